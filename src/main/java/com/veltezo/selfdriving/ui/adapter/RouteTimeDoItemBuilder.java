/*
 * Builds or rebinds the view of one timed route entry. The view has a header, showing either a
 * plain title or a subtitle with a restaurant icon, followed by one photo-grid row for each detail
 * entry. A new view is inflated, its header views are stored as keyed tags, and detail rows are
 * appended. A reused view reads those tags back, rebinds its existing rows, hides extra rows and
 * appends missing ones. Each detail row keeps a PhotoGridHolder as its tag. bindDetailView fills
 * in a description and up to four named images, loaded at the outer adapter's itemWidth and
 * itemHeight, and image taps go to the ProductRouteAdapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.model.entity.productdetail.GroupRouteImageDetailInfo;
import com.veltezo.selfdriving.model.entity.productdetail.GroupRouteTimeDoDetailInfo;
import com.veltezo.selfdriving.model.entity.productdetail.GroupRouteTimeDoInfo;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * Builder help to build detail view of route time do item.
 */
final class RouteTimeDoItemBuilder {
    /**
     * Gives the image size used for loading, handles image taps, and is passed to every
     * PhotoGridHolder.
     */
    final ProductRouteAdapter outerAdapter;

    private Context context;

    public RouteTimeDoItemBuilder(ProductRouteAdapter outerAdapter, Context context) {
        this.outerAdapter = outerAdapter;
        this.context = context;
    }

    /**
     * Builds or rebinds the view of one route item.
     *
     * @param timeDoInfo route item data
     * @param convertView view to reuse, or null
     * @return the route item view
     */
    public final View getRouteView(GroupRouteTimeDoInfo timeDoInfo, View convertView) {
        LinearLayout routeView;
        TextView titleText;
        TextView subtitleText;
        ImageView typeImage;
        // getRouteContents() must not be null, because both branches call size() on it without a
        // check.
        List<GroupRouteTimeDoDetailInfo> detailInfo = timeDoInfo.getRouteContents();
        if (convertView == null) {
            // inflate route list header
            routeView = (LinearLayout) LayoutInflater.from(context).inflate(
                    R.layout.product_group_detail_route_item, null);

            titleText = (TextView) routeView.findViewById(R.id.tv_product_detail_route_day_text);
            subtitleText = (TextView) routeView.findViewById(R.id.tv_product_detail_route_subtitle);
            typeImage = (ImageView) routeView.findViewById(R.id.iv_product_detail_route_type_image);

            String text = timeDoInfo.getRouteTitle();
            // A null or empty title hides all three header views and their parent layout.
            if (timeDoInfo.getRouteTitle() == null || timeDoInfo.getRouteTitle().length() == 0) {
                titleText.setVisibility(View.GONE);
                subtitleText.setVisibility(View.GONE);
                typeImage.setVisibility(View.GONE);
                // The shared parent is hidden so the header takes no space at all.
                View joinHotelLayout = (View) titleText.getParent();
                joinHotelLayout.setVisibility(View.GONE);
            } else {
                // flag to determine that whether it is title with icon
                String titleFlag = timeDoInfo.getRouteType();
                // Only the exact string "0" selects the plain title with a background. Any other
                // value, including null, shows the subtitle with the restaurant icon.
                if ("0".equals(titleFlag)) {
                    titleText.setBackgroundResource(R.drawable.bg_product_detail_route_title_text);
                    titleText.setText(text);
                    titleText.setVisibility(View.VISIBLE);
                    subtitleText.setVisibility(View.GONE);
                    typeImage.setVisibility(View.GONE);
                } else {
                    titleText.setVisibility(View.GONE);
                    subtitleText.setVisibility(View.VISIBLE);
                    subtitleText.setText(text);
                    typeImage.setVisibility(View.VISIBLE);
                    typeImage.setBackgroundResource(
                            R.drawable.icon_product_detail_route_restaurant);
                }
            }

            // Header views are stored as tags keyed by their own resource ids, so the reuse branch
            // can get them back without calling findViewById.
            routeView.setTag(R.id.tv_product_detail_route_day_text, titleText);
            routeView.setTag(R.id.tv_product_detail_route_subtitle, subtitleText);
            routeView.setTag(R.id.iv_product_detail_route_type_image, typeImage);
            // Child 0 of routeView is the header and detail rows follow it. The reuse branch
            // depends on this order when it indexes children with i + 1.
            for (int i = 0; i < detailInfo.size(); i++) {
                routeView.addView(createDetailView(detailInfo.get(i)));
            }
        } else {
            routeView = (LinearLayout) convertView;
            titleText = (TextView) routeView.getTag(R.id.tv_product_detail_route_day_text);
            subtitleText = (TextView) routeView.getTag(R.id.tv_product_detail_route_subtitle);
            typeImage = (ImageView) routeView.getTag(R.id.iv_product_detail_route_type_image);

            String text = timeDoInfo.getRouteTitle();
            if (timeDoInfo.getRouteTitle() == null || timeDoInfo.getRouteTitle().length() == 0) {
                // The parent layout must be set visible again in the other branch, because a
                // reused view may have had it hidden here.
                titleText.setText(null);
                subtitleText.setVisibility(View.GONE);
                View routeTitleLayout = (View) titleText.getParent();
                routeTitleLayout.setVisibility(View.GONE);
            } else {
                View routeTitleLayout = (View) titleText.getParent();
                routeTitleLayout.setVisibility(View.VISIBLE);
                // flag to determine that whether it is title with icon
                String titleFlag = timeDoInfo.getRouteType();
                if ("0".equals(titleFlag)) {
                    titleText.setBackgroundResource(R.drawable.bg_product_detail_route_title_text);
                    titleText.setText(text);
                    titleText.setVisibility(View.VISIBLE);
                    subtitleText.setVisibility(View.GONE);
                    typeImage.setVisibility(View.GONE);
                } else {
                    titleText.setVisibility(View.GONE);
                    subtitleText.setText(text);
                    subtitleText.setVisibility(View.VISIBLE);
                    typeImage.setVisibility(View.VISIBLE);
                    typeImage.setBackgroundResource(
                            R.drawable.icon_product_detail_route_restaurant);
                }
            }

            // This is the number of detail rows already present, not counting the header child.
            // For example, a reused view with 4 children has 3 rows. With 1 entry, row 1 is bound
            // and rows 2 and 3 are hidden. With 5 entries, 3 rows are rebound and 2 are appended.
            int size = routeView.getChildCount() - 1;
            int dataSize = detailInfo.size();
            int count = size > dataSize ? dataSize : size;
            for (int i = 0; i < count; i++) {
                GroupRouteTimeDoDetailInfo detail = detailInfo.get(i);
                bindDetailView(detail, ((LinearLayout) convertView).getChildAt(i + 1));
                // a recycled row may have been hidden by an earlier, shorter list
                ((LinearLayout) convertView).getChildAt(i + 1).setVisibility(View.VISIBLE);
            }
            // The else branch covers dataSize >= size. Each row it appends is bound inside
            // createDetailView.
            if (dataSize < size) {
                // view which have not been bind will not show
                for (int i = count; i < size; i++) {
                    ((LinearLayout) convertView).getChildAt(i + 1).setVisibility(View.GONE);
                }
            } else {
                // create new view
                for (int i = count; i < dataSize; i++) {
                    ((LinearLayout) convertView).addView(createDetailView(detailInfo.get(i)));
                }
            }
        }
        // The same LinearLayout is returned whether it was inflated here or reused.
        return routeView;
    }

    // create detail item view
    private View createDetailView(GroupRouteTimeDoDetailInfo routeTimeDoDetailInfo) {
        // Builds one detail row: a description title, then four image slots, each with its own
        // name title.
        PhotoGridHolder detailHolder = new PhotoGridHolder(outerAdapter);
        View detailLayout = LayoutInflater.from(context).inflate(R.layout.product_photo_grid_item,
                null);
        detailHolder.title1 = (TextView) detailLayout.
                findViewById(R.id.tv_product_route_detail_photo_title_1);
        detailHolder.image1 = (RatioImageView) detailLayout.
                findViewById(R.id.iv_product_route_detail_photo_image_1);
        detailHolder.image2 = (RatioImageView) detailLayout.
                findViewById(R.id.iv_product_route_detail_photo_image_2);
        detailHolder.image3 = (RatioImageView) detailLayout.
                findViewById(R.id.iv_product_route_detail_photo_image_3);
        detailHolder.image4 = (RatioImageView) detailLayout.
                findViewById(R.id.iv_product_route_detail_photo_image_4);
        detailHolder.title2 = (TextView) detailLayout.
                findViewById(R.id.tv_product_route_detail_photo_title_2);
        detailHolder.title3 = (TextView) detailLayout.
                findViewById(R.id.tv_product_route_detail_photo_title_3);
        detailHolder.title4 = (TextView) detailLayout.
                findViewById(R.id.tv_product_route_detail_photo_title_4);
        detailHolder.title5 = (TextView) detailLayout.
                findViewById(R.id.tv_product_route_detail_photo_title_5);
        // All four images use the same ratio, so the grid cells stay the same shape.
        detailHolder.image1.setRatio(0.61538464F);
        detailHolder.image2.setRatio(0.61538464F);
        detailHolder.image3.setRatio(0.61538464F);
        detailHolder.image4.setRatio(0.61538464F);
        // Taps on the images go to the outer adapter, which receives the tapped image view.
        detailHolder.image1.setOnClickListener(outerAdapter);
        detailHolder.image2.setOnClickListener(outerAdapter);
        detailHolder.image3.setOnClickListener(outerAdapter);
        detailHolder.image4.setOnClickListener(outerAdapter);
        // The holder must be set as the tag before binding, because bindDetailView reads it from
        // the tag.
        detailLayout.setTag(detailHolder);
        bindDetailView(routeTimeDoDetailInfo, detailLayout);
        return detailLayout;
    }

    // bind detail view
    private void bindDetailView(GroupRouteTimeDoDetailInfo routeTimeDoDetailInfo,
           View detailConvertView) {
        // A null image list is shown as an empty one.
        if (detailConvertView == null || routeTimeDoDetailInfo == null) {
            return;
        }
        // Views passed here must carry a PhotoGridHolder tag, as rows built by createDetailView
        // do.
        PhotoGridHolder detailHolder = (PhotoGridHolder) detailConvertView.getTag();
        // The description fills title1, which is hidden when the description is null or empty.
        if (routeTimeDoDetailInfo.getDescription() == null ||
                routeTimeDoDetailInfo.getDescription().length() == 0) {
            detailHolder.title1.setText(null);
            detailHolder.title1.setVisibility(View.GONE);
        } else {
            detailHolder.title1.setText(routeTimeDoDetailInfo.getDescription());
            detailHolder.title1.setVisibility(View.VISIBLE);
        }
        // Limits the image count to the range 0 to 4. Entries after the fourth are ignored.
        int size = routeTimeDoDetailInfo.getDetail() == null ? 0
                : (routeTimeDoDetailInfo.getDetail().size() > 4)
                ? 4 : routeTimeDoDetailInfo.getDetail().size();
        List<GroupRouteImageDetailInfo> routeImageDetail
                = routeTimeDoDetailInfo.getDetail();
        GroupRouteImageDetailInfo routeImageDetailInfo;
        for (int j = 0; j < size; j++) {
            routeImageDetailInfo = routeImageDetail.get(j);
            switch (j) {
                // Slot j fills title(j + 2) and image(j + 1). The name text is set even when it is
                // empty, and the title is then hidden.
                case 0:
                    detailHolder.title2
                            .setText(routeImageDetailInfo.getName());
                    if (StringUtils.isEmpty(routeImageDetailInfo.getName())) {
                        detailHolder.title2.setVisibility(View.GONE);
                    } else {
                        detailHolder.title2.setVisibility(View.VISIBLE);
                    }
                    PicassoUtilDelegate.loadImage(context, routeImageDetailInfo
                                    .getImgUrl(), null, detailHolder.image1,
                            outerAdapter.itemWidth,
                            outerAdapter.itemHeight, null);
                    detailHolder.image1.setVisibility(View.VISIBLE);
                    // The large image URL is stored on the image view, which the click listener
                    // receives on a tap.
                    detailHolder.image1.setTag(routeImageDetailInfo
                            .getBigImgUrl());
                    break;
                case 1:
                    detailHolder.title3
                            .setText(routeImageDetailInfo.getName());
                    if (StringUtils.isEmpty(routeImageDetailInfo.getName())) {
                        detailHolder.title3.setVisibility(View.GONE);
                    } else {
                        detailHolder.title3.setVisibility(View.VISIBLE);
                    }
                    PicassoUtilDelegate.loadImage(context, routeImageDetailInfo
                                    .getImgUrl(), null, detailHolder.image2,
                            outerAdapter.itemWidth,
                            outerAdapter.itemHeight, null);
                    detailHolder.image2.setVisibility(View.VISIBLE);
                    detailHolder.image2.setTag(routeImageDetailInfo
                            .getBigImgUrl());
                    break;
                case 2:
                    detailHolder.title4
                            .setText(routeImageDetailInfo.getName());
                    if (StringUtils.isEmpty(routeImageDetailInfo.getName())) {
                        detailHolder.title4.setVisibility(View.GONE);
                    } else {
                        detailHolder.title4.setVisibility(View.VISIBLE);
                    }
                    PicassoUtilDelegate.loadImage(context, routeImageDetailInfo
                                    .getImgUrl(), null, detailHolder.image3,
                            outerAdapter.itemWidth,
                            outerAdapter.itemHeight, null);
                    detailHolder.image3.setVisibility(View.VISIBLE);
                    detailHolder.image3.setTag(routeImageDetailInfo
                            .getBigImgUrl());
                    break;
                case 3:
                    detailHolder.title5
                            .setText(routeImageDetailInfo.getName());
                    if (StringUtils.isEmpty(routeImageDetailInfo.getName())) {
                        detailHolder.title5.setVisibility(View.GONE);
                    } else {
                        detailHolder.title5.setVisibility(View.VISIBLE);
                    }
                    PicassoUtilDelegate.loadImage(context, routeImageDetailInfo
                                    .getImgUrl(), null, detailHolder.image4,
                            outerAdapter.itemWidth,
                            outerAdapter.itemHeight, null);
                    detailHolder.image4.setVisibility(View.VISIBLE);
                    detailHolder.image4.setTag(routeImageDetailInfo
                            .getBigImgUrl());
                    break;
                default:
                    break;
            }
        }

        // These checks hide the trailing slots in turn. For example, size 2 hides slot 3 (title4
        // and image3) and slot 4 (title5 and image4), and keeps slots 1 and 2. A reused row
        // therefore never shows images left from earlier data.
        if (size < 4) {
            detailHolder.title5.setVisibility(View.GONE);
            detailHolder.image4.setVisibility(View.GONE);
        }
        if (size < 3) {
            detailHolder.title4.setVisibility(View.GONE);
            detailHolder.image3.setVisibility(View.GONE);
        }
        if (size < 2) {
            detailHolder.title3.setVisibility(View.GONE);
            detailHolder.image2.setVisibility(View.GONE);
        }
        // With no images, even the first slot is hidden, and only the description can stay
        // visible.
        if (size <= 0) {
            detailHolder.title2.setVisibility(View.GONE);
            detailHolder.image1.setVisibility(View.GONE);
        }
    }
}
