/*
 * Binds list rows for three kinds of product, chosen in getBindView by the data's type.
 * ProductInfo with product type 1 uses the special-offer layout, any other ProductInfo uses the
 * small or large card, and WeekendProductInfo uses the weekend layout. All three bind paths share
 * getHolder, which caches a ProductListHolder in the row's tag, and each records the list position
 * under position_tag. The shared state is smallImageMode, selectedPosition, and a large-image size
 * derived from the screen width. The large image's height is width × 27 / 64, so a width of 1080
 * gives 455 by integer division.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.config.AppConfig;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.image.RoundedCornerTransformation;
import com.veltezo.selfdriving.model.entity.productlist.ProductInfo;
import com.veltezo.selfdriving.model.entity.weekend.WeekendProductInfo;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 产品列表item绑定
 *
 */
public final class ProductListBinder implements ViewBinder<Object> {

    // 上下文
    private Context context;
    // 当前选中
    private int selectedPosition = -1;
    // 是否小图模式
    private boolean smallImageMode = false;
    // 大尺寸图片宽度
    private int imageWidth = AppConfig.getScreenWidth();
    // 大尺寸图片高度
    private int imageHeight = imageWidth * 27 / 64;
    /**
     * Constructor
     *
     * @param context context
     */
    public ProductListBinder(Context context) {
        this.context = context;
        // Overrides the field's false initializer, so a new binder starts in small-image mode.
        smallImageMode = true;
    }

    /**
     * 获取holder
     *
     * @param view View
     * @return holder
     */
    private ProductListHolder getHolder(View view) {
        // Looks up every holder field once per view, the first time the view is bound. Because the
        // holder stays with the view, later binds reuse the same fields without searching the
        // hierarchy.
        ProductListHolder holder;
        if (view.getTag() == null) {
            holder = new ProductListHolder();
            holder.title = (TextView)view.findViewById(R.id.tv_destination_product_title);
            holder.travelIcon = (TextView)view.findViewById(R.id.iv_destination_product_travel_icon);
            holder.image = (RatioImageView)view.findViewById(R.id.iv_destination_product);
            holder.price = (TextView)view.findViewById(R.id.tv_destination_product_price);
            holder.originalPrice = (TextView)view.findViewById(R.id.tv_destination_product_original_price);
            holder.satisfaction = (TextView)view.findViewById(R.id.tv_destination_product_satisfaction);
            holder.satisfactionIcon = (ImageView)view.findViewById(2131427561);
            holder.travelCount = (TextView)view.findViewById(R.id.tv_product_travel_count);
            holder.activityTag = (TextView)view.findViewById(R.id.tv_product_card_activity_tag);
            holder.scenicAddress = (TextView)view.findViewById(R.id.tv_scenic_address);
            holder.scenicOpenTime = (TextView)view.findViewById(R.id.tv_scenic_open_time);
            holder.leftIcon = (ImageView)view.findViewById(R.id.iv_search_left_icon);
            holder.rightIcon = (ImageView)view.findViewById(R.id.iv_product_type_icon);
            holder.niuLineIcon = (ImageView)view.findViewById(R.id.iv_product_card_niu_line_icon);
            holder.distance = (TextView)view.findViewById(R.id.tv_product_distance);
            holder.distanceIcon = (ImageView)view.findViewById(R.id.iv_product_distance);
            view.setTag(holder);
        } else {
            holder = (ProductListHolder)view.getTag();
        }
        return holder;
    }

    /**
     * 获取产品item
     *
     * @param view item view
     * @param position item位置
     * @param data 数据
     * @return 产品item
     */
    public View getProductView(View view, int position, ProductInfo data) {
        View convertView = view;
        ProductListHolder holder;
        //if convertView is null or style changed, will re-build item
        if (convertView == null || (Boolean)convertView.getTag(R.id.small_mode_flag) != smallImageMode) {
            if (smallImageMode) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_product_card, null);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_search_product_large_card, null);
            }
            convertView.setTag(R.id.small_mode_flag, smallImageMode);
        }
        holder = getHolder(convertView);
        String img = "";
        if (data != null) {
            holder.title.setText(data.getName());

            // 活动信息
            if (data.getActivityType() > 0 && data.getActivityTypeDesc().length() == 4
                && !context.getString(R.string.death_price).equals(data.getActivityTypeDesc())) {
                holder.activityTag.setVisibility(View.VISIBLE);
                StringBuilder promotion = new StringBuilder(data.getActivityTypeDesc());
                holder.activityTag.setText(promotion);
                holder.activityTag.setBackgroundResource(R.drawable.cut_card_product_background);
            } else {
                holder.activityTag.setVisibility(View.GONE);
            }

            // 最低折后价
            String priceText = context.getString(R.string.product_price, String.valueOf(data.getLowestPromoPrice()));
            holder.price.setText(priceText);

            // A positive remark count shows the formatted count with a left icon that depends on
            // the mode. Bounds must be set because setCompoundDrawables draws with the drawable's
            // own bounds. Without a count, the icon is cleared and the satisfaction views are
            // hidden, so a reused row does not keep the old icon.
            if (data.getRemarkCount() > 0) {
                holder.travelCount.setText(AppUtils.formatRemarkCount(context,data.getRemarkCount()));
                Drawable drawable;
                if (smallImageMode) {
                    drawable = context.getResources().getDrawable(R.drawable.satisfy_status_icon);
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.home_best_hotels_icon_comment);
                }
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.travelCount.setCompoundDrawables(drawable, null, null, null);
                holder.satisfactionIcon.setVisibility(View.VISIBLE);
                holder.satisfaction.setVisibility(View.VISIBLE);
            } else {
                holder.travelCount.setText(R.string.string_people_none);
                holder.travelCount.setCompoundDrawables(null, null, null, null);
                holder.satisfactionIcon.setVisibility(View.GONE);
                holder.satisfaction.setVisibility(View.GONE);
            }

            String satisfaction = "";
            if (data.getSatisfaction() > 0) {
                satisfaction = context.getResources().getString(R.string.string_product_satisfaction, data.getSatisfaction());
            } else {
                satisfaction = context.getResources().getString(R.string.string_product_no_satisfaction);
            }
            holder.satisfaction.setText(satisfaction);

            if (smallImageMode) {
                img = data.getSmallImage();
            } else {
                img = data.getLargeImage();
            }

            // In large mode, the ratio is fixed from the precomputed width and height before
            // loading, and the image is requested at that same size.
            if (smallImageMode) {
                PicassoUtilDelegate.loadImage(context, img, holder.image);
            } else {
                holder.image.setRatioFromSize(imageWidth, imageHeight);
                PicassoUtilDelegate.loadImage(context, img, null, holder.image, imageWidth,imageHeight);
            }

            convertView.setTag(R.id.position_tag, position);

            // This card type never shows the niu-line icon or the original price, whatever the
            // data holds.
            holder.niuLineIcon.setVisibility(View.GONE);
            holder.originalPrice.setVisibility(View.GONE);

            // 显示距离
            if (data.getDistanceValue() > 0 && !StringUtils.isEmpty(data.getDistance())) {
                holder.distance.setText(data.getDistance());
            } else if (data.getDistanceValue() == 0) {
                holder.distance.setText(R.string.string_mine_distance);
            }
        }

        // Marks the row pressed only at the stored selected position. With the initial −1, no row
        // matches.
        convertView.setPressed((selectedPosition == position));
        convertView.setTag(R.id.product_type_key, 8);
        return convertView;
    }

    /**
     * 获取周末游/周边游产品view
     *
     * @param view 视图
     * @param position 位置
     * @param data 数据
     * @return 包含产品item数据的view
     */
    public View getWeekendProductView(View view, int position, WeekendProductInfo data) {
        // Inflated only when there is no view at all; unlike getProductView, a recycled view is
        // reused without any layout check.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.item_weekend_product, null);
        }
        ProductListHolder holder = getHolder(view);

        if (null != data) {
            holder.title.setText(AppUtils.formatTitle(context,data.getProductName()));
            // These three views are hidden first and revealed again only by the branches that need
            // them, so a reused row never carries over a previous row's address, open time or
            // count.
            holder.scenicAddress.setVisibility(View.GONE);
            holder.scenicOpenTime.setVisibility(View.GONE);
            holder.travelCount.setVisibility(View.GONE);
            // Types 1 and 8 allow three title lines with their own category icon. Type 4 allows
            // one line and adds the address and open time when they are non-empty. Any other type
            // clears the icon background by passing 0.
            switch (data.getProductType()) {
                case 1:
                    holder.travelIcon.setBackgroundResource(R.drawable.category_day_trip_orange);
                    holder.title.setMaxLines(3);
                    break;
                case 4:
                    holder.travelIcon.setBackgroundResource(R.drawable.category_scenic_list_orange);
                    holder.title.setMaxLines(1);
                    if(!StringUtils.isAnyEmpty(new String[]{data.getScenicAddress()})){
                        holder.scenicAddress.setVisibility(View.VISIBLE);
                        holder.scenicAddress.setText(context.getResources().getString(R.string.scenic_address, data.getScenicAddress()));
                    }
                    if(!StringUtils.isAnyEmpty(new String[]{data.getScenicOpenTime()})){
                        holder.scenicOpenTime.setVisibility(View.VISIBLE);
                        holder.scenicOpenTime.setText(context.getResources().getString(R.string.scenic_open_time, data.getScenicOpenTime()));
                    }
                    break;
                case 8:
                    holder.travelIcon.setBackgroundResource(R.drawable.category_local_backpack_orange);
                    holder.title.setMaxLines(3);
                    break;
                default:
                    holder.travelIcon.setBackgroundResource(0);
                    holder.title.setMaxLines(3);
                    break;
            }

            //活动标签
            holder.activityTag.setVisibility(View.GONE);

            //价格样式
            String price = context.getString(2131099728, String.valueOf(data.getPrice()));
            // The range from one character before the index returned for the number up to the end
            // index is enlarged to 24 dip; the true argument makes the size in dip. The final
            // character of the string is coloured all_text_color.
            Spannable span = new SpannableString(price);
            span.setSpan(new AbsoluteSizeSpan(24, true), AppUtils.getNumberIndex(price, 0, true) - 1, AppUtils.getNumberIndex(price, 0, false), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.all_text_color)), price.length() - 1, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.price.setText(span);

            //原价样式
            holder.originalPrice.setText(context.getResources().getString(R.string.rmb_ico, data.getOriginalPrice()));
            // The original price is visible only when it is strictly higher than the current
            // price, so equal prices hide it.
            if (data.getOriginalPrice() <= data.getPrice()) {
                holder.originalPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.originalPrice.setVisibility(View.VISIBLE);
            }

            //距离
            holder.satisfaction.setVisibility(View.VISIBLE);
            if(!StringUtils.isEmpty(data.getDistanceDesc())) {
                holder.satisfaction.setHeight(AppUtils.dip2px(context, 28.0f));
                holder.satisfaction.setPadding(AppUtils.dip2px(context, 7.0f), 0, AppUtils.dip2px(context, 7.0f), 0);
                Drawable drawable = context.getResources().getDrawable(R.drawable.distance_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.satisfaction.setCompoundDrawables(drawable, null, null, null);
                holder.satisfaction.setText(data.getDistanceDesc());
            }else{
                holder.travelCount.setVisibility(View.VISIBLE);
                if (data.getTravelCount() > 0) {
                    holder.travelCount.setText(context.getString(R.string.string_people_number, data.getTravelCount()));
                } else {
                    holder.travelCount.setText(R.string.string_people_none);
                }
                holder.satisfaction.setHeight(AppUtils.dip2px(context,15.0f));
                holder.satisfaction.setPadding(0, 0, 0, 0);
                holder.satisfaction.setCompoundDrawables(null, null, null, null);
                if(data.getRemarkCount()>0){
                    holder.satisfaction.setText(context.getString(R.string.satisfaction_format, data.getRemarkCount()));
                }else{
                    holder.satisfaction.setText(R.string.string_product_no_satisfaction);
                }
            }

            // The corner radius is 8dp, converted to pixels for the current screen density.
            PicassoUtilDelegate.loadImage(context, data.getImageUrl(), new RoundedCornerTransformation(AppUtils.dip2px(context, 8.0f),15), holder.image);

            //设置标签
            view.setTag(R.id.position_tag, position);
        }
        return view;
    }

    /**
     * Only stores the value. getProductView applies it as the pressed state on the next bind of
     * each row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * set small image mode
     *
     * @param smallImageMode 是否小图模式
     */
    public void setSmallImageMode(boolean smallImageMode) {
        // After a change, getProductView sees a mismatched small_mode_flag on recycled rows and
        // inflates the other layout for them.
        this.smallImageMode = smallImageMode;
    }

    /**
     * 获取特价产品item
     *
     * @param view item view
     * @param position item位置
     * @param data 数据
     * @return 特价产品item
     */
    public View getSpecialProductView(View view, int position, ProductInfo data) {
        View convertView = view;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_special_page_item, null);
        }
        ProductListHolder holder = getHolder(convertView);
        String img = "";
        if (data != null) {
            holder.title.setText(data.getName());

            // 特价产品(直降)
            if (data.getActivityType() == 1) {
                holder.activityTag.setBackgroundResource(R.drawable.cut_price_border);
                holder.activityTag.setText(null);
                holder.activityTag.setVisibility(View.VISIBLE);
            } else {
                holder.activityTag.setVisibility(View.GONE);
            }

            // 最低折后价
            String priceText = context.getString(R.string.one_product_price, String.valueOf(data.getLowestPromoPrice()));
            Spannable span = new SpannableString(priceText);
            // The span ends at the index returned for the number, and the text up to that index is
            // set to 17 dip and bold. The last character gets the all_text_color foreground.
            int lengthLast = AppUtils.getNumberIndex(priceText, 0, false);
            span.setSpan(new AbsoluteSizeSpan(17, true), 0, lengthLast, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 0, lengthLast, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.all_text_color)), priceText.length() - 1, priceText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.price.setText(span);

            // 如果是特价产品（直降）且价格大于100000，或原价不高于折后价，则将原价隐藏。
            if (data.getLowestPromoPrice() > 100000 && data.getActivityType() == 1
                || data.getLowestPrice() <= data.getLowestPromoPrice()) {
                // 隐藏原价
                holder.originalPrice.setVisibility(View.GONE);
            } else {
                // 显示原价并加中划线
                holder.originalPrice.getPaint().setFlags(holder.originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                // Reached only when the original price is higher and the first test fails; &&
                // binds before ||. For example, a promo price of 120000 with activity type 2 and a
                // lowest price of 150000 still shows the struck-through ¥150000 here.
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.originalPrice.setText(context.getResources().getString(R.string.rmb_ico, data.getLowestPrice()));
            }

            // setCompoundDrawablesWithIntrinsicBounds sizes the icon itself, so no setBounds call
            // is needed here, unlike in getProductView.
            if (data.getTravelCount() > 0) {
                holder.travelCount.setText(AppUtils.formatTravelCount(context, data.getTravelCount()));
                holder.travelCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.product_has_travel_mark), null, null, null);
            } else {
                holder.travelCount.setText(context.getResources().getString(R.string.string_people_none));
                holder.travelCount.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(2130838175), null, null, null);
            }

            String satisfaction = "";
            if (data.getSatisfaction() > 0) {
                satisfaction = context.getResources().getString(R.string.string_product_satisfaction_first, data.getSatisfaction());
            } else {
                satisfaction = context.getResources().getString(R.string.string_product_no_satisfaction);
            }
            holder.satisfaction.setText(satisfaction);

            if (data.getNiuLineFlag() == 1) {
                holder.niuLineIcon.setVisibility(View.VISIBLE);
            } else {
                holder.niuLineIcon.setVisibility(View.GONE);
            }

            // This layout always uses the small image, loaded with 3dp rounded corners.
            img = data.getSmallImage();
            PicassoUtilDelegate.loadImage(context, img, new RoundedCornerTransformation(AppUtils.dip2px(context, 3.0f),15), holder.image);

            convertView.setTag(R.id.position_tag, position);

            // Written only inside the data-present block, unlike getProductView, which writes its
            // type key even for null data.
            convertView.setTag(R.id.product_type_key, 1);
        }

        return convertView;
    }

    /**
     * Dispatches on the runtime type of the data. Null or any other type returns null without
     * binding.
     */
    @Override
    public View getBindView(View view, int position, Object data) {
        View itemView = null;
        if (data instanceof ProductInfo) {
            // 特价产品
            if (((ProductInfo)data).getProductType() == 1) {
                itemView = getSpecialProductView(view, position, (ProductInfo)data);
            } else {
                itemView = getProductView(view, position, (ProductInfo)data);
            }
        } else if (data instanceof WeekendProductInfo) {
            itemView = getWeekendProductView(view, position, (WeekendProductInfo)data);
        }
        return itemView;
    }
}
