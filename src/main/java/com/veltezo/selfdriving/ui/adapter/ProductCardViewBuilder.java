/*
 * Builds or reuses one product card view and fills it from a ProductInfo. The smallMode flag
 * chooses between two layouts and between the small and large image URLs. Each inflated view
 * records its mode under the small_mode_flag tag, so a recycled view built in the other mode is
 * inflated again. Card views are cached in a ProductCardHolder kept as the view's default tag, and
 * the list position is stored under position_tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.model.entity.productlist.ProductInfo;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * build product card as destination style
 *
 */
public final class ProductCardViewBuilder {

    /**
     * No code in this class assigns this field, so it keeps its default false, and cards use the
     * large layout and large image.
     */
    private boolean smallMode;

    /**
     * get product card view
     *
     * @param context context
     * @param data data
     * @param position position
     * @param convertView view
     * @return view
     */
    public final View getView(Context context, ProductInfo data, int position, View convertView) {
        // A freshly inflated view has no default tag yet, so the holder check below always builds
        // a new holder for it.
        View view = convertView;
        ProductCardHolder holder;
        //if convertView is null or style changed, will re-build item
        if (convertView == null || (Boolean)convertView.getTag(R.id.small_mode_flag) != smallMode) {
            if (smallMode) {
                view = LayoutInflater.from(context).inflate(R.layout.item_product_card, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_search_product_large_card, null);
            }
            view.setTag(R.id.small_mode_flag, smallMode);
        }
        // Holder lookups run once per inflated view. The strike-through flag is OR-ed into the
        // paint here, so it stays on the original-price text for every later reuse.
        if (view.getTag() == null) {
            holder = new ProductCardHolder();
            holder.title = (TextView)view.findViewById(R.id.tv_destination_product_title);
            holder.image = (RatioImageView)view.findViewById(R.id.iv_destination_product);
            holder.price = (TextView)view.findViewById(R.id.tv_destination_product_price);
            holder.originalPrice = (TextView)view.findViewById(R.id.tv_destination_product_original_price);
            holder.originalPrice.getPaint().setFlags(holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.activityTag = (TextView)view.findViewById(R.id.tv_product_card_activity_tag);
            holder.niuLineIcon = (ImageView)view.findViewById(R.id.iv_product_card_niu_line_icon);
            holder.distanceIcon = (ImageView)view.findViewById(R.id.iv_product_distance);
            holder.travelCount = (TextView)view.findViewById(R.id.tv_product_travel_count);
            holder.satisfaction = (TextView)view.findViewById(R.id.tv_destination_product_satisfaction);
            holder.distance = (TextView)view.findViewById(R.id.tv_product_distance);
            holder.subtitle = (TextView)view.findViewById(R.id.tv_unger_distance);
            view.setTag(holder);
        } else {
            holder = (ProductCardHolder)view.getTag();
        }
        // With null data the view is returned unchanged and keeps the content of its last bind.
        if (data != null) {
            String priceText = context.getString(R.string.product_price, String.valueOf(data.getLowestPromoPrice()));
            holder.price.setText(priceText);
            holder.originalPrice.setText(context.getResources().getString(R.string.rmb_ico, data.getLowestPrice()));
            // The prices are compared exactly, so 199 against 199 hides the original price.
            // INVISIBLE keeps the space it takes, so the card layout does not shift.
            if (data.getLowestPrice() == data.getLowestPromoPrice()) {
                // 原价和现价相同，则隐藏原价
                holder.originalPrice.setVisibility(View.INVISIBLE);
            } else {
                // 原价和现价不相同，则显示原价
                holder.originalPrice.setVisibility(View.VISIBLE);
            }
            holder.title.setText(AppUtils.formatTitle(context, data.getName()));
            // A tag is shown for any activity type above 0 unless its description equals the
            // death_price string. Type 3 gets the flash-sale border, and any other type gets the
            // cut-price border. For those other types, a promo price above 99999 also hides the
            // original price; for example, a promo price of 120000 with type 2 hides it even when
            // the two prices differ.
            if (data.getActivityType() > 0
                && !data.getActivityTypeDesc().equals(context.getResources().getString(R.string.death_price))) {
                if (data.getActivityType() == 3) {
                    holder.activityTag.setVisibility(View.VISIBLE);
                    holder.activityTag.setBackgroundResource(R.drawable.flash_sale_border);
                } else {
                    holder.activityTag.setVisibility(View.VISIBLE);
                    holder.activityTag.setBackgroundResource(R.drawable.cut_price_border);
                    if (data.getLowestPromoPrice() > 99999) {
                        holder.originalPrice.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                holder.activityTag.setVisibility(View.GONE);
            }
            if (data.getTravelCount() > 0) {
                holder.travelCount.setText(context.getResources().getString(R.string.string_people_number,
                    data.getTravelCount()));
            } else {
                holder.travelCount.setText(context.getResources().getString(R.string.string_people_none));
            }
            // Set visible on every bind, since both branches above always write a text.
            holder.travelCount.setVisibility(View.VISIBLE);
            if (data.getSatisfaction() == 0) {
                holder.satisfaction.setText(R.string.string_product_no_satisfaction);
            } else {
                String satisfaction = context.getString(R.string.string_product_satisfaction, data.getSatisfaction());
                holder.satisfaction.setText(satisfaction);
            }
            // bringToFront lets the icon draw over the sibling views it overlaps in the card.
            if (data.getNiuLineFlag() == 1) {
                holder.niuLineIcon.setVisibility(View.VISIBLE);
                holder.niuLineIcon.setImageResource(R.drawable.onway_last_minute_tips_banner);
                holder.niuLineIcon.bringToFront();
            } else {
                holder.niuLineIcon.setVisibility(View.GONE);
            }

            String imageUrl = (smallMode) ? data.getSmallImage() : data.getLargeImage();
            PicassoUtilDelegate.loadImage(context, imageUrl, holder.image);

            // Stored only when data is present, so a null-data bind leaves the previous position
            // in the tag.
            view.setTag(R.id.position_tag, position);

            // 显示距离
            if (data.getDistanceValue() > 0 && !StringUtils.isEmpty(data.getDistance())) {
                holder.distance.setVisibility(View.VISIBLE);
                holder.distanceIcon.setVisibility(View.VISIBLE);
                holder.distance.setText(data.getDistance());
            } else {
                holder.distance.setVisibility(View.GONE);
                holder.distanceIcon.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
