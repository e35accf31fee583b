/*
 * A pop-up overlay that inflates a list layout into itself, tints its background translucent white
 * and fills the list from a CategoryAdapter built with this view. A tap on the overlay itself sets
 * it to GONE, while taps on list rows are left to the list.
 */
package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.veltezo.selfdriving.R;

/**
 * 搜索参数选择弹出view
 */
public class CategorySwitchView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private ListView listView;
    private CategoryAdapter adapter;
    private static final int[] CATEGORY_TYPES = {0, 1, 2, 3, 4, 8, 9, 10};

    public CategorySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CategorySwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // With attachToRoot true the returned view is this layout itself, so the background and
        // click listener apply to this view; this is why onClick compares the clicked view against
        // this.
        View categoryView = LayoutInflater.from(context).inflate(R.layout.view_list, this, true);
        categoryView.setBackgroundColor(context.getResources().getColor(R.color.white_transparent_70));
        categoryView.setOnClickListener(this);
        listView = (ListView) categoryView.findViewById(R.id.lv_switch);
        adapter = new CategoryAdapter(this, context);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        if (this.equals(view)) {
            this.setVisibility(GONE);
        }
    }
}
