/*
 * Lists payment types in a ListView. setPayListener creates the PayTypeAdapter and installs it as
 * both the list's adapter and its item-click handler. setPayTypes does nothing until that has
 * happened, so callers must set the listener first. Enabling or disabling this view is passed on
 * to the inner list.
 */
package com.veltezo.selfdriving.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.veltezo.selfdriving.model.entity.pay.PayType;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.adapter.PayActionListener;
import com.veltezo.selfdriving.ui.adapter.PayTypeAdapter;

import java.util.List;

/**
 * Pay options.
 */
@SuppressLint("NewApi")
public class PayView extends LinearLayout
{
    private View rootView;

    private ListView payList;

    private PayTypeAdapter adapter;

    private Context context;

    public PayView(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }

    public PayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PayView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView()
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.pay_view, this);
        payList = (ListView) rootView.findViewById(R.id.lv_pay_type);
    }

    public final void setPayListener(PayActionListener payActionListener)
    {
        // Calling this again installs a new adapter, and pay types given to the old adapter are
        // not carried over.
        adapter = new PayTypeAdapter(context, payActionListener);
        payList.setAdapter(adapter);
        payList.setOnItemClickListener(adapter);
    }

    public final void setPayTypes(List<PayType> payTypes)
    {
        if (adapter != null)
        {
            adapter.setPayTypes(payTypes);
        }
    }

    /**
     * Only the inner list changes; super is not called, so this view's own enabled flag stays as
     * it was.
     */
    @Override
    public void setEnabled(boolean enabled)
    {
        payList.setEnabled(enabled);
    }
}
