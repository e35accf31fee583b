/*
 * An adapter for a single-row section of special-sale products. The count becomes 1 once data is
 * set, and that row inflates a layout whose nested child groups are filled with products in order.
 * Each product slot gets an image at a fixed ratio with rounded corners, a title, a destination, a
 * formatted price, and a click listener bound to that product. With fewer than four products, only
 * the first group of the layout is used and later groups are hidden.
 */
package com.veltezo.selfdriving.ui.mainpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.image.RoundedCornerTransformation;
import com.veltezo.selfdriving.model.entity.mainpage.PhoneSpecialSellOutputItem;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

public class PhoneSpecialAdapter extends ContentViewAdapter {

    /**
     * Below this product count, every child group after the first is hidden.
     */
    private static final int ADVERTISE_COUNT_FOUR = 4;
    /**
     * The ratio passed to RatioImageView.setRatio for each product image.
     */
    private static final float ROUTE_IMAGE_PROPORTION = 0.75f;
    /**
     * 抢购产品列表数据
     */
    private List<PhoneSpecialSellOutputItem> mPhoneSpecialSellData;

    public PhoneSpecialAdapter(Context context, String title, String rightDesc) {
        super(context, title, rightDesc);
    }

    @Override
    public int getCount() {
        // Any set list, even an empty one, gives one row, and null gives none. With an empty list
        // the row is inflated but no slot is filled.
        return mPhoneSpecialSellData == null ? 0 : 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh layout is inflated on every call; convertView is not reused.
        View newView = LayoutInflater.from(mContext).inflate(R.layout.list_item_home_phone_special, null);
        initSpeiclSell(newView);
        return newView;
    }

    /**
     * 设置手机专享特卖数据
     *
     * @param phoneSpecialSellData 抢购产品列表数据
     */
    public void setPhoneSpecialSellData(List<PhoneSpecialSellOutputItem> phoneSpecialSellData) {
        // Stores the list by reference and does not call notifyDataSetChanged.
        mPhoneSpecialSellData = phoneSpecialSellData;
    }

    /**
     * 填充手机专享特卖区域，产品不足4个时只显示第一行
     *
     * @param view 特卖区域的根布局
     */
    private void initSpeiclSell(View view) {
        // Walks the root's direct children and skips those that are not ViewGroups. advertiseIndex
        // carries across groups, so slots are filled in order, group by group.
        if (mPhoneSpecialSellData != null && mPhoneSpecialSellData.size() > 0) {
            int advertiseIndex = 0;
            ViewGroup advertiseFramenLayout = (ViewGroup) view;
            for (int i = 0; i < advertiseFramenLayout.getChildCount(); i++) {
                View view1 = advertiseFramenLayout.getChildAt(i);
                if (!(view1 instanceof ViewGroup)) {
                    continue;
                } else {
                // i counts every child, not only groups, so this hides each group after child
                // index 0. For example, with 3 products only the first group's slots receive data.
                if (mPhoneSpecialSellData.size() < ADVERTISE_COUNT_FOUR && i > 0) {
                    view1.setVisibility(View.GONE);
                } else {
                        for (int j = 0; j < ((ViewGroup) view1).getChildCount(); j++) {
                            View view2 = ((ViewGroup) view1).getChildAt(j);
                            if (view2 instanceof ViewGroup) {
                                // Slots beyond the product count keep their layout contents. With
                                // 5 products and 6 slots, the last slot stays untouched.
                                if (mPhoneSpecialSellData.size() > advertiseIndex) {
                                    setPhoneSpecialItem(mPhoneSpecialSellData.get(advertiseIndex),
                                            (ViewGroup) view2);
                                    advertiseIndex++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * 设置单个产品的数据
     *
     * @param phoneSpecialSellOutputItem 抢购产品列表中单个产品
     * @param id                         单个产品的布局
     */
    private void setPhoneSpecialItem(PhoneSpecialSellOutputItem phoneSpecialSellOutputItem, ViewGroup id) {
        RatioImageView regionImage;
        // 标题
        TextView title;

        // 行程
        TextView destination;

        // 价格
        TextView price;
        // The slot must contain all four of these ids; findViewById returns null otherwise, and
        // the next call on that view throws NullPointerException.
        regionImage = (RatioImageView) id.findViewById(R.id.iv_home_special_sell_item_image);
        regionImage.setRatio(ROUTE_IMAGE_PROPORTION);
        title = (TextView) id.findViewById(R.id.tv_home_special_sell_item_title);
        destination = (TextView) id.findViewById(R.id.tv_home_special_sell_item_destination);
        price = (TextView) id.findViewById(R.id.tv_home_special_sell_item_price);

        if (!StringUtils.isEmpty(phoneSpecialSellOutputItem.getImageUrl())) {
            // The corner radius is 3dp converted to pixels for the device; the second argument is
            // passed as given.
            RoundedCornerTransformation cornerTransform =
                    new RoundedCornerTransformation(AppUtils.dpToPx(mContext, 3.0F), 15);
            // The fixed ratio is enabled on the transformation before the image load starts.
            cornerTransform.enableFixedRatio();
            PicassoUtilDelegate.loadImage(mContext, phoneSpecialSellOutputItem.getImageUrl(),
                    cornerTransform, regionImage);
        }

        title.setText(phoneSpecialSellOutputItem.getTitle());
        destination.setText(phoneSpecialSellOutputItem.getDestination());
        // The label is the original price formatted through the money_indicate string resource.
        String priceStr =
                mContext.getResources().getString(R.string.money_indicate, phoneSpecialSellOutputItem.getOriginalPrice());
        price.setText(priceStr);
        // Each slot gets its own listener holding its product, so a tap is tied to that slot's
        // item.
        id.setOnClickListener(new PhoneSpecialClickListener(this, phoneSpecialSellOutputItem));
    }
}
