/*
 * Lays out a set of named options as equal-width TextViews in wrapped rows and marks one as
 * selected. setTextColors sets the text size and unselected colors, and setBackgrounds can switch
 * coloring to background arrays used in a cycle. setItems computes each entry's dp position,
 * starting a new row when the next entry would pass maxRowWidth. selectItem sets the checked flags
 * and is the only method that builds the views. A click forwards the tagged item's fields to
 * OnPositionSelectedListener. The calls must run in this order: setTextColors, setItems, then
 * selectItem.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.DynamicChildInfo;
import com.veltezo.selfdriving.model.DynamicChildViewInfo;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多X身份View
 * 
 */
public class DynamicChildGroupView extends RelativeLayout implements View.OnClickListener {

    /**
     * Layout results from setItems; selectItem updates their checked flags and builds the views
     * from them.
     */
    private List<DynamicChildViewInfo> items = new ArrayList<DynamicChildViewInfo>();

    private int unselectedBackground;
    private int selectedBackground;
    /**
     * Indexed by item position when no background arrays are set, and by position modulo the
     * background array length when they are.
     */
    private int[] unselectedTextColors;
    private int selectedTextColor;
    private int[] backgroundArray;
    private int[] selectedBackgroundArray;
    /**
     * Set by setBackgrounds and never cleared; it switches selectItem to the cycling background
     * arrays.
     */
    private boolean useColorArray;
    /**
     * 单行最大长度
     */
    private int maxRowWidth = 210;
    /**
     * 横向边距
     */
    private int horizontalPadding = 9;
    /**
     * 向上内边距
     */
    private int paddingTop = 5;
    /**
     * 向下内边距
     */
    private int paddingBottom = 9;
    /**
     * 每行item相隔的间距
     */
    private int itemSpacing = 5;

    /**
     * 字体大小
     */
    private int textSize;

    /**
     * 字符数
     */
    private int charWidth = 5;
    /**
     * item的高度
     */
    private int itemHeight;

    /**
     * 点击监听
     */
    private OnPositionSelectedListener itemClickListener;

    private Context context;

    public DynamicChildGroupView(Context context) {
        super(context);
        this.context = context;
    }

    public DynamicChildGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DynamicChildGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Widens the spacing from 5 to 9; call it before setItems, which reads itemSpacing to place
     * entries.
     */
    public final void setDefaultSpacing() {
        itemSpacing = 9;
    }

    /**
     * Also fixes textSize at 12 and itemHeight at 5 + 9 + 3 + 12 = 29, so it must come before
     * setItems.
     */
    public final void setTextColors(int[] colors) {
        unselectedBackground = R.drawable.selector_color_background_question;
        unselectedTextColors = colors;
        // 颜色资源用作背景
        selectedBackground = 2131296382;
        selectedTextColor = R.color.white;
        textSize = 12;
        itemHeight = paddingTop + paddingBottom + 3 + textSize;
    }

    /**
     * Both arrays are indexed by the same position modulo backgrounds.length, so
     * selectedBackgrounds and the text colors need at least that many entries.
     */
    public final void setBackgrounds(int[] backgrounds, int[] selectedBackgrounds) {
        useColorArray = true;
        backgroundArray = backgrounds;
        selectedBackgroundArray = selectedBackgrounds;
    }

    public final void setMaxRowWidth(int widthPixels) {
        maxRowWidth = widthPixels;
    }

    public final void setItemClickListener(OnPositionSelectedListener listener) {
        itemClickListener = listener;
    }

    /**
     * dynamicChildInfos must not be null. Every entry gets the same width, 5 + charWidth *
     * textSize + 2 * horizontalPadding, which is 5 + 60 + 18 = 83 with textSize 12. With
     * maxRowWidth 210 and spacing 5, the first entry sits at x 10, since 10 + 83 + 5 = 98 fits.
     * The second sits at x 98, since 98 + 83 + 5 = 186 fits. The third wraps to row 1 at y 34.
     */
    public final void setItems(List<DynamicChildInfo> dynamicChildInfos) {
        items.clear();
        int currentXStartPos = 10;
        int currentRow = 0;
        for (DynamicChildInfo item : dynamicChildInfos) {
            // 创建ViewInfo对象
            DynamicChildViewInfo viewInfo = new DynamicChildViewInfo();

            // 设置Item的宽度，按固定字符数计算
            final int length = 5 + charWidth * textSize + (horizontalPadding * 2);
            viewInfo.setWidth(length);

            // 设置DestinationData对象
            viewInfo.setInfo(item);

            // 判断是否超出指定的距离
            final int tempLength = currentXStartPos + length + itemSpacing;
            if (tempLength > maxRowWidth) {
                // 超过，换行
                currentRow = currentRow + 1;
                viewInfo.setLinestartXPosition(10);
                viewInfo.setLinestartYPosition(currentRow * (itemHeight + itemSpacing));

                // The next free x on the new row is just past this entry and its spacing.
                currentXStartPos = 10 + length + itemSpacing;
            } else {
                // 没超过
                viewInfo.setLinestartXPosition(currentXStartPos);
                viewInfo.setLinestartYPosition(currentRow * (itemHeight + itemSpacing));

                currentXStartPos = currentXStartPos + itemSpacing + length;
            }

            // 设置位置并加入集合
            items.add(viewInfo);
        }
    }

    /**
     * Checks only the entries whose id equals dynamicChildId, so an unknown id clears the
     * selection. It then rebuilds every TextView, and since views are created only here, it must
     * be called after setItems even to show the initial state.
     */
    public final void selectItem(int dynamicChildId) {
        for (DynamicChildViewInfo item : items) {
            item.setChecked(false);
            if (item.getInfo().getId() == dynamicChildId) {
                item.setChecked(true);
            }
        }
        if (items != null) {
            if (getChildCount() > 0) {
                removeAllViews();
            }
            for (int position = 0; position < items.size(); position++) {
                DynamicChildViewInfo item = items.get(position);

                TextView textView = new TextView(context);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                textView.setMaxEms(9);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(item.getInfo().getName());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.height = AppUtils.dip2px(context, itemHeight);
                params.width = AppUtils.dip2px(context, item.getWidth());
                params.topMargin = AppUtils.dip2px(context, item.getLinestartYPosition());
                params.leftMargin = AppUtils.dip2px(context, item.getLinestartXPosition());
                textView.setLayoutParams(params);

                textView.setGravity(Gravity.CENTER);

                if (useColorArray) {
                    if (backgroundArray != null && backgroundArray.length > 0) {
                        // 选中背景按数组长度循环取用
                        int posMod = position % backgroundArray.length;

                        // With background arrays, posMod picks the style for each position.
                        // Example: with three backgrounds, position 4 gives posMod 1, so the view
                        // uses backgroundArray[1] (or selectedBackgroundArray[1] when checked) and
                        // unselectedTextColors[1]. A null or empty backgroundArray leaves both
                        // background and text color at their defaults.
                        textView.setBackgroundResource(backgroundArray[posMod]);
                        if (item.isChecked()) {
                            textView.setTextColor(getContext().getResources().getColor(selectedTextColor));
                            // Replaces the unselected background set just above.
                            textView.setBackgroundResource(selectedBackgroundArray[posMod]);
                        } else {
                            textView.setTextColor(getContext().getResources().getColor(unselectedTextColors[posMod]));
                        }
                    }
                } else {
                    if (item.isChecked()) {
                        textView.setTextColor(getContext().getResources().getColor(selectedTextColor));
                        textView.setBackgroundResource(selectedBackground);
                    } else {
                        // Without background arrays, unselectedTextColors is indexed by position
                        // directly, so it needs one entry per item.
                        textView.setTextColor(getContext().getResources().getColor(unselectedTextColors[position]));
                        textView.setBackgroundResource(unselectedBackground);
                    }
                }

                textView.setPadding(AppUtils.dip2px(context, horizontalPadding), AppUtils.dip2px(context, paddingTop),
                        AppUtils.dip2px(context, horizontalPadding), AppUtils.dip2px(context, paddingBottom));
                textView.setOnClickListener(this);
                // The tags let onClick get the item's data straight from the tapped view.
                textView.setTag(R.id.data_id, item.getInfo());
                textView.setTag(R.id.child_data_isselected, item.isChecked());

                addView(textView);
            }
        }
    }

    /**
     * Forwards the tagged item's id, name, extra id and extra name. The checked tag is not read
     * and nothing is reselected here, so it is up to the listener to call selectItem.
     */
    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.data_id);
        if (tag != null) {
            DynamicChildInfo data = (DynamicChildInfo) tag;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data.getId(), data.getName(), data.getExtraId(), data.getExtraName());
            }
        }
    }
}
