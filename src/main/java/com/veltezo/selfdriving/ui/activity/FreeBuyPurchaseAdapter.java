/*
 * Backs a list of the user's free-buy purchases by reading directly from the activity's
 * mMyFreeBuyPurchaseInfoList, so the activity owns the data and the adapter keeps no copy of it.
 * getCount and getItemAt both read that list, and getView fills a recycled or newly inflated row
 * through a FreeBuyViewHolder stored as the row's tag. Each row shows a square Picasso-loaded
 * image, the title, the finish description, an optional participant count and a button whose
 * clicks go to the activity.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoUtilDelegate;
import com.squareup.picasso.Transformation;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.model.entity.freebuy.MyFreeBuyPurchaseInfo;
import com.veltezo.selfdriving.ui.view.CountdownChronometer;
import com.veltezo.selfdriving.ui.view.ImageTransformBuilder;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

/**
 * 我的免费购列表adapter
 */
final class FreeBuyPurchaseAdapter extends BaseAdapter
{

    private MyFreeBuyPurchaseActivity mActivity;

    FreeBuyPurchaseAdapter(MyFreeBuyPurchaseActivity myFreeBuyPurchaseActivity)
    {
        this.mActivity = myFreeBuyPurchaseActivity;
    }

    public MyFreeBuyPurchaseInfo getItemAt(int position)
    {
        // Returns null for any position outside 0..size-1. With 3 items, position 3 gives null
        // because 3 > 2, and so does -1.
        return position < 0 || position > mActivity.mMyFreeBuyPurchaseInfoList.size() - 1 ? null
            : (MyFreeBuyPurchaseInfo) mActivity.mMyFreeBuyPurchaseInfoList.get(position);
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows.
        return mActivity.mMyFreeBuyPurchaseInfoList == null ? 0 : mActivity.mMyFreeBuyPurchaseInfoList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position itself serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        MyFreeBuyPurchaseInfo freeBuyPurchaseInfo = getItemAt(position);
        // A position with no item yields null instead of a row.
        if (freeBuyPurchaseInfo == null)
        {
            return null;
        }
        FreeBuyViewHolder viewHolder;
        View productItemView = convertView;
        // New rows are inflated once and their child views looked up into a holder. Recycled rows
        // take the holder back from their tag, which skips the lookups.
        if (productItemView == null)
        {
            productItemView = LayoutInflater.from(mActivity).inflate(2130903335, null);
            viewHolder = new FreeBuyViewHolder();
            viewHolder.imageView = (RatioImageView) productItemView
                    .findViewById(R.id.my_free_buy_purchase_img);
            // A 1:1 ratio keeps the product image square.
            viewHolder.imageView.setRatioFromSize(1, 1);
            viewHolder.titleView = (TextView) productItemView.findViewById(R.id.product_title);
            viewHolder.countdownView = (CountdownChronometer) productItemView
                    .findViewById(R.id.countdown_view);
            viewHolder.participantsView = (TextView) productItemView
                    .findViewById(R.id.purchase_participants_num);
            viewHolder.buyButton = (TextView) productItemView
                    .findViewById(R.id.purchase_check_winners_btn);
            viewHolder.buyButton.setTag(position);
            // The activity itself is the button's click listener and receives the tagged button
            // view.
            viewHolder.buyButton.setOnClickListener(mActivity);
            productItemView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (FreeBuyViewHolder) productItemView.getTag();
        }
        // Both target sizes are 60dp converted to pixels for the screen density, so the image is
        // requested at that square size.
        int height = AppUtils.dip2px(mActivity, 60.0f);
        int width = AppUtils.dip2px(mActivity, 60.0f);
        String productImageUrl = freeBuyPurchaseInfo.getImageUrl();
        Transformation transformation = new ImageTransformBuilder().prepare().configure().build();
        viewHolder.titleView.setText(freeBuyPurchaseInfo.getTitle());
        if (!StringUtils.isNullOrEmpty(productImageUrl))
        {
            PicassoUtilDelegate.loadImage(mActivity,
                productImageUrl,
                transformation,
                viewHolder.imageView,
                height,
                width);
        }
        else
        {
            // Without a URL, any pending Picasso request on this possibly recycled view is
            // cancelled and its drawable cleared. This stops an image from a previous row staying
            // visible or arriving late.
            Picasso.with(mActivity).cancelRequest(viewHolder.imageView);
            viewHolder.imageView.setImageDrawable(null);
        }
        viewHolder.countdownView.setText(freeBuyPurchaseInfo.getFinishDesc());
        String participateNum = freeBuyPurchaseInfo.getParticipateNum();
        if (!StringUtils.isNullOrEmpty(participateNum))
        {
            viewHolder.participantsView.setVisibility(View.VISIBLE);
            viewHolder.participantsView.setText(participateNum);
        }
        else
        {
            // GONE rather than INVISIBLE, so an empty count takes up no space in the row.
            viewHolder.participantsView.setVisibility(View.GONE);
        }
        // The button is always shown with the same text and background resources.
        viewHolder.buyButton.setVisibility(View.VISIBLE);
        viewHolder.buyButton.setText(2131101840);
        viewHolder.buyButton.setBackgroundResource(2130837706);
        return productItemView;
    }

}
