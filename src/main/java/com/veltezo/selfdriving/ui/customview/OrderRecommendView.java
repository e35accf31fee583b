/*
 * Shows recommendations for an order in a list. init inflates the layout and binds a
 * RecommendAdapter created with this view. requestRecommend opens a progress dialog, creates a
 * processor that reports back to this view, and asks it for recommendations matching the order id
 * and product type. onRecommendationsLoaded closes the dialog, stores the list in recommendData
 * and refreshes the adapter. destroy releases the processor if a request was ever made.
 */
package com.veltezo.selfdriving.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.veltezo.selfdriving.image.RoundedCornerTransformation;
import com.veltezo.selfdriving.model.entity.order.OrderRecommendData;
import com.veltezo.selfdriving.model.entity.order.OrderRecommendInputInfo;
import com.veltezo.selfdriving.processor.OrderRecommendListener;
import com.veltezo.selfdriving.processor.OrderRecommendProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.List;

/**
 * A View for displaying recommendations
 */
@SuppressLint("NewApi")
public class OrderRecommendView extends LinearLayout implements OrderRecommendListener
{
    static final String TAG = OrderRecommendView.class.getSimpleName();

    Context context;

    /**
     * Stays null until a non-null result arrives in onRecommendationsLoaded.
     */
    List<OrderRecommendData> recommendData;

    RoundedCornerTransformation imageLoader;

    private View rootView;

    private OrderRecommendProcessor recommendProcessor;

    private CustomerListView customerList;

    private RecommendAdapter adapter;

    public OrderRecommendView(Context context)
    {
        super(context);
        init(context);
    }

    public OrderRecommendView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public OrderRecommendView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        // dpToPx turns 2dp into pixels for the current screen density; it is passed together with
        // the value 15.
        imageLoader = new RoundedCornerTransformation(AppUtils.dpToPx(this.context, 2.0F),
                15);
        rootView = LayoutInflater.from(this.context).inflate(R.layout.order_recommend, this);
        customerList = (CustomerListView) rootView.findViewById(R.id.lv_list);
        adapter = new RecommendAdapter(this);
        customerList.setAdapter(adapter);
    }

    public final void destroy()
    {
        // The null check covers a view that was destroyed without ever calling requestRecommend.
        if (recommendProcessor != null)
        {
            recommendProcessor.destroy();
        }
    }

    public final void requestRecommend(int orderId, int productType)
    {
        DialogHelper.showProgressDialog2(context, R.string.processing);
        // Each call replaces recommendProcessor with a new processor registered to this view.
        recommendProcessor = new OrderRecommendProcessor(context);
        recommendProcessor.registerListener(this);
        OrderRecommendInputInfo info = new OrderRecommendInputInfo();
        info.setOrderId(orderId);
        info.setProductType(productType);
        info.setSessionID(AppSettings.getAppKey());
        recommendProcessor.loadRecommendations(info);
    }

    @Override
    public final void onRecommendationsLoaded(List<OrderRecommendData> recommendationList)
    {
        DialogHelper.dismissProgressDialog2(context);
        // A null result leaves the visibility and the old data unchanged, although the dialog is
        // dismissed either way; any non-null list, even an empty one, makes the view visible.
        if (recommendationList != null)
        {
            this.setVisibility(View.VISIBLE);
            this.recommendData = recommendationList;
            adapter.notifyDataSetChanged();
        }
    }
}
