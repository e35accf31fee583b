/*
 * Binds a list of CollectInfo favourites into product rows for MyCollectActivity, filling title,
 * prices, activity label, rating, travel count, badge and image in getView. The activity supplies
 * the data through setCollects and switches editMode and animationEnabled. When animation is on,
 * each row's tagLayout scales down or up once per item, and the item's animation flag records that
 * it has already played. Row clicks outside edit mode open the product detail unless the item is
 * offline. cancelCollect builds a removal request, hands it to activity.startCancelCollect and
 * shows a progress dialog.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RatioImageView;
import com.veltezo.selfdriving.image.RoundedCornerTransformation;
import com.veltezo.selfdriving.model.entity.collect.AddOrRemoveCollectInputInfo;
import com.veltezo.selfdriving.model.entity.collect.CollectInfo;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.MyCollectActivity;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.List;

/**
 * 我的收藏adapter
 */
public final class CollectAdapter extends BaseAdapter implements View.OnClickListener {


    /**
     * Owning activity, used as the Context for inflation, resources and dialogs, and as the
     * receiver of cancellation requests.
     */
    private MyCollectActivity activity;
    private RoundedCornerTransformation imageTransformation;
    /**
     * When true, row clicks do nothing and getView plays the shrink animation instead of the grow
     * one; package-visible.
     */
    boolean editMode = false;
    RotateAnimation rotateAnimation = null;
    /**
     * 是否开启条目动画模式
     */
    private boolean animationEnabled = false;
    /**
     * Held by reference, not copied, and getView writes the animation flag back into these same
     * items.
     */
    private List<CollectInfo> collects;

    public CollectAdapter(MyCollectActivity activity) {
        this.activity = activity;

        // The cast needs R.anim.rotate to have a rotate element as its root; any other root type
        // makes this throw ClassCastException.
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this.activity, R.anim.rotate);
        imageTransformation = new RoundedCornerTransformation(AppUtils.dip2px(this.activity, 5.0F), 2);
    }

    /**
     * 设置收藏数据
     */
    public void setCollects(List<CollectInfo> collects) {
        // The adapter does not notify the list here, so the caller has to refresh the list after
        // replacing the data.
        this.collects = collects;
    }

    /**
     * 设置编辑状态是否可用
     */
    public void setEditMode(boolean editMode) {
        // Only stores the flag; rows change on the next getView, which needs a
        // notifyDataSetChanged from the caller.
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * 设置动画状态是否可用
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        // While true, getView animates any item whose animation flag is still false.
        this.animationEnabled = animationEnabled;
    }

    @Override
    public int getCount() {
        return collects == null ? 0 : collects.size();
    }

    @Override
    public Object getItem(int position) {
        return collects == null ? position : collects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup group) {
        View view = contentView;

        // A freshly inflated row looks up its views once and keeps them in a holder stored as the
        // default tag; a recycled row reuses that holder.
        ProductViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.fragment_product_list_item, null);
            holder = new ProductViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.productName);
            holder.imageView = (RatioImageView) view.findViewById(R.id.productImage);
            holder.subtitleView = (TextView) view.findViewById(R.id.productAmount);
            holder.ratingView = (TextView) view.findViewById(R.id.productPreferentially);
            // 给价格添加中划线
            holder.ratingView.getPaint().setFlags(holder.ratingView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.dateView = (TextView) view.findViewById(R.id.start_date);
            holder.badgeView = (ImageView) view.findViewById(R.id.productFlag);
            holder.tagView = (TextView) view.findViewById(R.id.sailPeople);
            //分数或者点评次数
            holder.originalPriceView = (TextView) view.findViewById(R.id.productOriginalPrice);

            holder.priceView = (TextView) view.findViewById(R.id.productPrice);
            holder.tagLayout = (LinearLayout) view.findViewById(R.id.ll_type);
            holder.countView = (TextView) view.findViewById(R.id.tv_count_no);
            // The adapter itself handles row clicks, and onClick finds the item through the
            // R.id.tag_first tag set further down.
            view.setOnClickListener(this);
            // 设置tag保存
            view.setTag(holder);
        } else {
            holder = (ProductViewHolder) view.getTag();
        }

        // With no data the row is returned with its views unfilled.
        if(collects == null || collects.isEmpty()){
            return view;
        }

        final CollectInfo collectInfo = collects.get(position);
        // Set again on every bind because recycled rows move between positions, and onClick
        // depends on this tag matching the row.
        view.setTag(R.id.tag_first, collectInfo);
        //标题行数
        int nameLines = 0;
        // Types 1, 2, 3 and 8 get a two-line title; 4, 6, 9, 10 and any other value get one line.
        switch (collectInfo.getProductType()) {
            case 1:
            case 2:
            case 3:
            case 8:
                nameLines = 2;
                break;
            case 4:
            case 6:
            case 9:
            case 10:
            default:
                nameLines = 1;
                break;
        }

        final String amountString = activity.getString(R.string.product_amount, String.valueOf(collectInfo.getLowestPromoPrice()));
        holder.subtitleView.setText(amountString);
        holder.ratingView.setText(activity.getResources().getString(R.string.price, collectInfo.getLowestPrice()));
        // ratingView shows the struck-through lowest price and is made INVISIBLE, keeping its
        // space, when it equals the promo price; for example, 1299 against 1299 hides it, while
        // 1599 against 1299 shows it.
        if (collectInfo.getLowestPrice() == collectInfo.getLowestPromoPrice()) {
            holder.ratingView.setVisibility(View.INVISIBLE);
        } else {
            holder.ratingView.setVisibility(View.VISIBLE);
        }
        // Types 2 and 3 never show the struck-through price, which overrides the comparison above.
        if (collectInfo.getProductType() == 2
            || collectInfo.getProductType() == 3) {
            holder.ratingView.setVisibility(View.INVISIBLE);
        }
        holder.titleView.setLines(nameLines);
        holder.titleView.setText(AppUtils.formatName(activity,
            collectInfo.getName()));
        // The activity label shows only for a positive activity type whose description is exactly
        // four characters long and differs from the no_activity string.
        if (collectInfo.getActivityType() > 0 && collectInfo.getActivityTypeDesc()
            .length() == 4 && !collectInfo.getActivityTypeDesc()
            .equals(activity.getResources().getString(R.string.no_activity))) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(collectInfo.getActivityTypeDesc());
            // When the label shows, a promo price above 99999 also hides the struck-through price.
            if (collectInfo.getLowestPromoPrice() > 99999) {
                holder.ratingView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.dateView.setVisibility(View.GONE);
        }
        // Each bind resets tagView's left drawable to the satisfaction icon, because a recycled
        // row may still carry the no-travel icon set below; setCompoundDrawables uses the
        // drawable's bounds, so they are set first.
        Drawable top = activity.getResources().getDrawable(R.drawable.satisfied_selector);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        holder.tagView.setCompoundDrawables(top, null, null, null);
        holder.originalPriceView.setText(String.valueOf(collectInfo.getSatisfaction()));
        if (collectInfo.getRemarkCount() > 0) {
            holder.originalPriceView.setText(
                activity.getResources().getString(R.string.evaluate_count,
                    collectInfo.getRemarkCount()));
        } else {
            holder.originalPriceView.setText(
                activity.getResources().getString(R.string.no_evaluate));
        }

        // A positive travel count is formatted into tv_count; zero or less swaps in the no-travel
        // icon and the no_sailpeople text.
        if (collectInfo.getTravelCount() > 0) {
            holder.tagView.setText(
                activity.getResources().getString(R.string.tv_count,
                    collectInfo.getTravelCount()));
        } else {
            //没有旅行时
            Drawable top2 = activity.getResources().getDrawable(R.drawable.mcollect_sailpeople);
            top2.setBounds(0, 0, top2.getMinimumWidth(), top2.getMinimumHeight());
            holder.tagView.setCompoundDrawables(top2, null, null, null);
            holder.tagView.setText(activity.getResources().getString(R.string.no_sailpeople));
        }
        holder.tagView.setVisibility(View.VISIBLE);

        if (collectInfo.getSatisfaction() == 0) {
            holder.originalPriceView.setText(R.string.no_evaluate);
        } else {
            holder.originalPriceView.setText(
                activity.getString(R.string.satisfied_value, collectInfo.getSatisfaction()));
        }


        // Flag 1 shows the niu badge; the offline check below runs after this and can replace it.
        if (collectInfo.getNiuLineFlag() == 1) {
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setImageResource(R.drawable.new_icn_ziyoutu_niu);
            holder.badgeView.bringToFront();
        } else {
            holder.badgeView.setVisibility(View.GONE);
        }

        // An offline item shows the xiaxian badge even when flag 1 set the niu icon. Otherwise the
        // badge is hidden only for flag 0, so flag 1 keeps its icon and any other flag keeps the
        // GONE state set above.
        if (collectInfo.getIsOffline() == 1) {
            // 显示下线标签
            holder.badgeView.setVisibility(View.VISIBLE);
            holder.badgeView.setImageResource(R.drawable.xiaxian);
            holder.badgeView.bringToFront();
        } else {
            if (collectInfo.getNiuLineFlag() == 0) {
                holder.badgeView.setVisibility(View.GONE);
            }
        }

        // The image gets a 3 dp rounded-corner transformation created on each bind.
        PicassoUtilDelegate.loadImage(activity, collectInfo.getSmallImage(), new RoundedCornerTransformation(AppUtils.dip2px(activity, 3.0F), 15), holder.imageView);
        //每个条目只播放一次编辑状态切换动画
        if (animationEnabled && !collectInfo.isAnimationMode()) {
            // Entering edit mode shrinks tagLayout and leaving it grows it; setFillAfter keeps the
            // end scale once the animation finishes.
            if (editMode) {
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.scale_to_small);
                anim.setFillAfter(true);
                holder.tagLayout.startAnimation(anim);
            } else {
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.scale_to_big);
                anim.setFillAfter(true);
                holder.tagLayout.startAnimation(anim);
            }
            // Marks the item so that later binds, for example while scrolling, don't replay it;
            // the animation plays again only for items whose flag has been set back to false.
            collects.get(position).setAnimationMode(true);
        }
        // The count view carries the item as its own tag and gets a new CollectClickListener built
        // with this adapter on every bind.
        holder.countView.setTag(collectInfo);
        holder.countView.setOnClickListener(new CollectClickListener(this));

        return view;
    }

    @Override
    public void onClick(View v) {
        // Outside edit mode this reads the item stored by getView; offline items are ignored, and
        // the rest open the product detail by id and type.
        if (!editMode) {
            CollectInfo collectInfo = (CollectInfo) v.getTag(R.id.tag_first);
            if (collectInfo.getIsOffline() == 1) {
                return;
            }
            AppUtils.startProductDetail(activity, collectInfo.getProductId(), collectInfo.getProductType());
        }
    }

    /**
     * 取消收藏
     */
    void cancelCollect(CollectInfo collect) {
        // The request carries action 2, device type 1, and the app key and token from AppSettings.
        final AddOrRemoveCollectInputInfo inputInfo = new AddOrRemoveCollectInputInfo();
        inputInfo.setSessionID(AppSettings.getAppKey());
        inputInfo.setDeviceType(1);
        inputInfo.setToken(AppSettings.getToken());
        inputInfo.setAction(2);
        inputInfo.setItemId(collect.getProductId());
        // Product type 1 maps to item type 2, type 2 maps to 3, and type 8 maps to 8; any other
        // type leaves itemType at the input class's default.
        if (collect.getProductType() == 1) {
            inputInfo.setItemType(2);
        } else if (collect.getProductType() == 2) {
            inputInfo.setItemType(3);
        } else if (collect.getProductType() == 8) {
            inputInfo.setItemType(8);
        }

        inputInfo.setProductId(collect.getProductId());
        inputInfo.setProductType(collect.getProductType());

        // The network call and its result belong to the activity, and the progress dialog opens
        // right after the request is handed off.
        activity.startCancelCollect(inputInfo);

        DialogHelper.showProgressDialog2(activity, R.string.select_delete);
    }
}
