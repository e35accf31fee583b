/*
 * Lists PurchaseProduct items with an image, a description and a subscribe button whose text and
 * style follow each product's subscribed flag. A button click records the row in selectedPosition,
 * shows a progress dialog and sends a subscribe or cancel request through a
 * LastMinuteSubscribeProcessor that reports back to this adapter. A successful result flips that
 * product's flag and redraws the list. A failed result shows a toast, and an HTTP error only
 * closes the dialog.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RoundedCornerTransformation;
import com.veltezo.selfdriving.model.entity.lastminutesubscribe.LastMinuteSubscribeInputInfo;
import com.veltezo.selfdriving.model.entity.purchaseproduct.PurchaseProduct;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.LastMinuteSubscribeListener;
import com.veltezo.selfdriving.processor.LastMinuteSubscribeProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.List;

/**
 * 扫货爽 商品列表
 */
public final class PurchaseProductAdapter extends BaseAdapter implements View.OnClickListener, LastMinuteSubscribeListener {

    private List<PurchaseProduct> products;

    private Context context;
    /**
     * Created with each adapter and given this adapter as its listener, so results come back in
     * the two callbacks at the end.
     */
    private LastMinuteSubscribeProcessor subscribeProcessor;
    private RoundedCornerTransformation imageTransformation;

    /**
     * Row of the latest subscribe click, -1 before the first one; the success callback reads it to
     * find the product to toggle.
     */
    private int selectedPosition = -1;

    public PurchaseProductAdapter(Context context) {
        this.context = context;
        subscribeProcessor = new LastMinuteSubscribeProcessor(this.context);
        subscribeProcessor.registerListener(this);
        imageTransformation = new RoundedCornerTransformation(
            AppUtils.dip2px(this.context, 3.0F), 15);
    }

    public PurchaseProduct getProduct(int position) {
        // Returns null for positions outside 0 to count-1, which covers every position while no
        // list is set, because getCount is then 0.
        return position >= 0 && position < getCount() ? products.get(position) : null;
    }

    public void setProducts(List<PurchaseProduct> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        return getProduct(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup group) {
        View contentView = view;
        PurchaseProductHolder holder;

        if (contentView == null) {
            holder = new PurchaseProductHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_purchase_product, null);
            holder.imageView = (ImageView) contentView.findViewById(R.id.productImgView);
            holder.descView = (TextView) contentView.findViewById(R.id.productDescView);
            holder.subscribeButton = (Button)contentView.
                findViewById(R.id.productSubscribeButton);
            // A single listener, the adapter, serves every button, and the row is recovered from
            // the button's tag.
            holder.subscribeButton.setOnClickListener(this);
            contentView.setBackgroundResource(R.color.list_white_content_selector);
            contentView.setTag(R.id.tag_first, position);
            contentView.setTag(holder);
        } else {
            holder = (PurchaseProductHolder) contentView.getTag();
        }

        // Set on every bind because recycled rows change position, and onClick reads this tag to
        // find the product.
        holder.subscribeButton.setTag(R.id.tag_first, position);

        if (products != null) {

            PurchaseProduct product = products.get(position);
            if (product != null) {

                PicassoUtilDelegate.loadImage(context, product.getPicUrl(), imageTransformation, holder.imageView);
                holder.descView.setText(product.getItemDesc());

                // Subscribed products show the has_subscribe text in white on the subscribed
                // background; others show the subscribe text in blue.
                if (product.getIsSubscribed()) {
                    holder.subscribeButton.setText(R.string.has_subscribe_last_notice);
                    holder.subscribeButton.setBackgroundResource(R.drawable.btn_lmo_subscribedselector);
                    holder.subscribeButton.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    holder.subscribeButton.setText(R.string.subscribe_last_notice);
                    holder.subscribeButton.setBackgroundResource(R.drawable.btn_lmo_subscribeselector);
                    holder.subscribeButton.setTextColor(context.getResources().getColor(R.color.textcolor_blue));
                }
            }
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.productSubscribeButton :
                // The position comes from the tag set in getView.
                int position = (Integer) v.getTag(R.id.tag_first);
                PurchaseProduct product = products.get(position);
                if (product != null) {
                    selectedPosition = position;
                    LastMinuteSubscribeInputInfo inputInfo = new LastMinuteSubscribeInputInfo();
                    inputInfo.setItemId(product.getItemId());
                    inputInfo.setItemType(product.getItemType());
                    inputInfo.setDeviceType(1);
                    inputInfo.setSessionId(AppSettings.getAppKey());
                    inputInfo.setToken(AppSettings.getToken());
                    // An already subscribed product sends action 2 and any other sends action 1,
                    // each with its own progress message.
                    if(product.getIsSubscribed()){
                        inputInfo.setAction(2);
                        DialogHelper.showProgressDialog2(context, R.string.current_cancel_last_notice);
                    }else {
                        inputInfo.setAction(1);
                        DialogHelper.showProgressDialog2(context, R.string.current_subscribe_last_notice);
                    }

                    subscribeProcessor.subscribeLastMinute(inputInfo);
                }
                break;
            default:break;
        }
    }

    @Override
    public void onLastMinuteSubscribeLoaded(boolean isSuccess) {
        // The dialog opened in onClick is closed whatever the result.
        DialogHelper.dismissProgressDialog2(context);
        if(isSuccess){
            PurchaseProduct product = products.get(selectedPosition);
            // Flipping the local flag and calling notifyDataSetChanged makes getView redraw the
            // button in its new state without reloading the list.
            product.setIsSubscribed(!product.getIsSubscribed());
            notifyDataSetChanged();
        }else{
            DialogHelper.showShortToastRes(context, R.string.subscribe_last_notice_fail);
        }
    }

    @Override
    public void onLastMinuteSubscribeLoadedFailed(HttpException exception) {
        DialogHelper.dismissProgressDialog2(context);
    }
}
