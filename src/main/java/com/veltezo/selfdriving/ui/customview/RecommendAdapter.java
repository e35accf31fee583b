/*
 * Binds one row per entry of the OrderRecommendView's recommendData list, read directly; a null
 * list counts as no rows. Each row is built once, with a 60dp square image followed by a vertical
 * column of two texts, name and price, and is then recycled. Every bind either starts a Picasso
 * load with the view's imageLoader transformation or clears the image. It also stores the data
 * object as the row's tag, which the single shared click handler reads to open that product.
 */
package com.veltezo.selfdriving.ui.customview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.order.OrderRecommendData;
import com.veltezo.selfdriving.util.AppUtils;

/**
 * Rows of an OrderRecommendView: each recommended product's small picture with rounded corners,
 * its name and lowest price. A click opens the product.
 */
final class RecommendAdapter extends BaseAdapter implements View.OnClickListener {

    private static final int IMAGE_SIZE_DP = 60;

    private static final int PADDING_DP = 8;

    final OrderRecommendView view;

    RecommendAdapter(OrderRecommendView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        // Only this method checks for null; getItem and getView are reached only when the count is
        // above zero.
        return view.recommendData == null ? 0 : view.recommendData.size();
    }

    @Override
    public Object getItem(int position) {
        return view.recommendData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // The 8dp padding surrounds the row and separates the texts from the image; the 60dp
            // image is cropped to fill its square.
            int padding = AppUtils.dpToPx(view.context, PADDING_DP);
            int size = AppUtils.dpToPx(view.context, IMAGE_SIZE_DP);
            row = new LinearLayout(view.context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            ImageView image = new ImageView(view.context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(view.context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding, 0, 0, 0);
            texts.addView(new TextView(view.context));
            texts.addView(new TextView(view.context));
            // Zero width with weight 1 gives the texts all the width left after the image.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // One listener serves all rows, attached only at creation; which product it opens
            // comes from the tag set on each bind.
            row.setOnClickListener(this);
        }
        OrderRecommendData data = view.recommendData.get(position);
        ImageView image = (ImageView) row.getChildAt(0);
        String url = data.getSmallImage();
        if (url != null && url.length() > 0) {
            Picasso.with(view.context).load(url).transform(view.imageLoader).into(image);
        } else {
            // A recycled image view may still have a load running for its earlier row; cancelling
            // it keeps that image from arriving here after the clear.
            Picasso.with(view.context).cancelRequest(image);
            image.setImageDrawable(null);
        }
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        ((TextView) texts.getChildAt(0)).setText(data.getName());
        ((TextView) texts.getChildAt(1)).setText(view.context.getString(R.string.recommend_price,
                data.getLowestPrice()));
        // Replaced on every bind so a click on a recycled row opens the product it now shows.
        row.setTag(data);
        return row;
    }

    @Override
    public void onClick(View v) {
        // The tag is always an OrderRecommendData, since this listener is set only on rows that
        // getView tags.
        OrderRecommendData data = (OrderRecommendData) v.getTag();
        AppUtils.startProductDetail(view.context, data.getProductId(), data.getProductType());
    }
}
