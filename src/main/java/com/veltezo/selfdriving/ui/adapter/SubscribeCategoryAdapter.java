/*
 * Shows subscribable destination categories as centered text cells styled as subscribed or not,
 * and can serve as the item click listener of the view it backs. A click changes no state here:
 * onItemClick posts a message to the Handler given at construction, and the subscription flag
 * changes only in toggleSubscription, which flips one category or subscribes all and refreshes the
 * view. setCategories does not refresh, so callers call notifyDataSetChanged after it.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.subscribecities.SubscribeDestinationCategoryItem;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.List;

public final class SubscribeCategoryAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    private Context context;

    /**
     * 订阅目的地标签列表数据
     */
    private List<SubscribeDestinationCategoryItem> categories;

    /**
     * Receives click messages from onItemClick; it must be non-null before any click arrives.
     */
    Handler handler = null;

    /**
     * 获取订阅目的地标签项
     * 
     * @param position
     * @return
     */
    private SubscribeDestinationCategoryItem getCategoryAt(int position) {
        return (!(position < 0 || position >= getCount())) ? categories
                .get(position) : null;
    }

    public SubscribeCategoryAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 设置数据源
     * 
     * @param categories
     */
    public void setCategories(List<SubscribeDestinationCategoryItem> categories) {
        this.categories = categories;
    }

    /**
     * 切换单个标签的订阅状态，catId 为 -1 时全部订阅
     * 
     * @param catId
     * @return
     */
    public boolean toggleSubscription(int catId) {
        // Returns true only when a category becomes subscribed. For a catId other than -1, the
        // first matching category is flipped: subscribed becomes unsubscribed and returns false,
        // unsubscribed becomes subscribed and returns true; no match or a null list returns false.
        // With the list set, a catId of -1 marks every category subscribed and returns true, even
        // if all already were.
        boolean isChanged = false;
        if (categories != null) {
            if (catId != -1) {
                for (SubscribeDestinationCategoryItem item : categories) {
                    if (item.getCatId() == catId) {
                        boolean isSubscribed = item.getIsSubscribed();
                        item.setIsSubscribed(!isSubscribed);
                        notifyDataSetChanged();
                        if (isSubscribed) {
                            isChanged = false;
                        } else {
                            isChanged = true;
                        }
                        break;
                    }
                }
            } else {
                isChanged = true;
                for (SubscribeDestinationCategoryItem item : categories) {
                    item.setIsSubscribed(true);
                }
                notifyDataSetChanged();
            }

        }
        return isChanged;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategoryAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final SubscribeDestinationCategoryItem item = getCategoryAt(position);

        if (view == null) {
            // A new cell is built in code as a full-width, content-height TextView with centered
            // 14sp gray_7 text; recycled cells reuse it as is.
            TextView textView = new TextView(context);
            // 一般情况下，都是用泛指的LayoutParams，这也就是为什么在外部加载View的时候要指定parent，
            // 其实原因最大的是LayoutParams的关系，不同的ViewGroup所具备的LayoutParams是不同的。
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(context.getResources().getColor(
                    R.color.gray_7));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setLayoutParams(lp);
            view = textView;
        }

        TextView textView = ((TextView) view);
        textView.setText(item.getCatDesc() == null ? "" : item.getCatDesc());
        // Background and text color are set in both branches so a recycled cell never keeps the
        // other state.
        if (item.getIsSubscribed()) {
            textView.setBackgroundResource(R.drawable.bg_hot_city_selected);
            textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {

            textView.setBackgroundResource(R.drawable.bg_hot_city_bg);
            textView.setTextColor(context.getResources().getColor(
                    R.color.blue_1));

        }

        // 5dp converted to pixels, applied as padding on every side.
        int w = AppUtils.dip2px(context, 5.0f);
        textView.setPadding(w, w, w, w);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        SubscribeDestinationCategoryItem item = getCategoryAt(position);
        if (item != null) {
            boolean isSubscribe = item.getIsSubscribed(); // 订阅状态
            Message msg = handler.obtainMessage();
            msg.what = 1; // 点击订阅标签
            msg.arg1 = item.getCatId(); // 标签ID
            // arg2 asks for the opposite of the current state: 1 when the category is
            // unsubscribed, 0 when it is subscribed.
            msg.arg2 = isSubscribe ? 0 : 1; // 订阅状态 0-取消订阅,1-订阅
            handler.sendMessage(msg);
        }
    }
}
