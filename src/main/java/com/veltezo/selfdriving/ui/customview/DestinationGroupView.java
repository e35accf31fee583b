/*
 * Lays out destination names as tag-like TextViews placed in wrapped rows by absolute margins.
 * setDestinations estimates each tag's width in dp from the name's length and the text size, and
 * gives it an x and y, starting a new row when the next tag would pass maxRowWidth. renderItems
 * turns those dp values into pixels with AppUtils.dip2px and adds one TextView per tag, colored by
 * its checked state. A click sends statistics, then posts a message to handler if one is set, or
 * otherwise calls clickListener. initStyle and setMaxRowWidth must come before setDestinations,
 * and setDestinations must come before renderItems.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.destination.DestinationData;
import com.veltezo.selfdriving.model.entity.destination.DestinationViewInfo;
import com.veltezo.selfdriving.ui.view.DestinationClickListener;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地View组
 *
 */
public class DestinationGroupView extends RelativeLayout implements View.OnClickListener {

    /**
     * Layout results from setDestinations, read by renderItems; widths and positions are in dp.
     */
    private List<DestinationViewInfo> viewInfos = new ArrayList<DestinationViewInfo>();

    private int unselectedBackground;
    private int selectedBackground;
    private int unselectedTextColor;
    private int selectedTextColor;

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
     * item的高度
     */
    private int itemHeight;

    /**
     * 点击监听
     */
    private DestinationClickListener clickListener;


    private Context context;
    /**
     * When set, clicks are posted to it as messages and clickListener is not called.
     */
    Handler handler = null;

    public DestinationGroupView(Context context) {
        super(context);
        this.context = context;
    }

    public DestinationGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DestinationGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Must run before setDestinations: textSize and itemHeight start at 0, so widths and row
     * heights would shrink to padding alone. With the defaults, itemHeight is 5 + 9 + 3 + 14 = 31.
     */
    public final void initStyle() {
        // 颜色资源用作背景
        unselectedBackground = 2131296326;
        unselectedTextColor = R.color.text_primary_black;
        selectedBackground = 2131296326;
        selectedTextColor = R.color.destinations_selected_color;
        textSize = 14;
        itemHeight = paddingTop + paddingBottom + 3 + textSize;
    }

    /**
     * Only setDestinations reads this value, so set it before calling that method.
     */
    public final void setMaxRowWidth(int widthPixels) {
        maxRowWidth = widthPixels;
    }

    public final void setClickListener(DestinationClickListener listener) {
        clickListener = listener;
    }

    /**
     * Gives each destination a width and a row position. Example with the initStyle defaults and
     * maxRowWidth 210: a four-character name is 5 + 56 + 18 = 79 wide. The first tag goes at x 10,
     * since 10 + 79 + 5 = 94 fits. The second goes at x 94, since 94 + 79 + 5 = 178 fits. The
     * third would reach 262, so it moves to row 1 at x 10 and y 36.
     */
    public final void setDestinations(List<DestinationData> destinations) {
        // A null list simply leaves the layout empty.
        viewInfos.clear();
        if (destinations != null) {
            int currentXStartPos = 10;
            int currentRow = 0;
            for (DestinationData item : destinations) {
                // 创建ViewInfo对象
                DestinationViewInfo viewInfo = new DestinationViewInfo();

                // 设置Item的宽度
                final String name = item.getClassificationName();
                // Each character is estimated as textSize units wide.
                final int textWidth = name.length() * textSize;
                final int length = 5 + textWidth + (horizontalPadding * 2);
                viewInfo.setWidth(length);

                // 设置DestinationData对象
                viewInfo.setDestinationData(item);

                // 判断是否超出指定的距离
                final int tempLength = currentXStartPos + length + itemSpacing;
                // The trailing itemSpacing counts toward the limit, so a tag wraps as soon as its
                // end comes within itemSpacing of maxRowWidth.
                if (tempLength > maxRowWidth) {
                    // 超过，换行
                    currentRow = currentRow + 1;
                    // Wrapping can happen even for the first tag, so a tag wider than the row
                    // lands on row 1 and leaves row 0 empty.
                    viewInfo.setLinestartXPosition(10);
                    viewInfo.setLinestartYPosition(currentRow * (itemHeight + itemSpacing));

                    // The next free x on the new row is just past this tag and its spacing.
                    currentXStartPos = 10 + length + itemSpacing;
                } else {
                    // 没超过
                    viewInfo.setLinestartXPosition(currentXStartPos);
                    viewInfo.setLinestartYPosition(currentRow * (itemHeight + itemSpacing));

                    currentXStartPos = currentXStartPos + itemSpacing + length;
                }

                // 设置位置并加入集合
                viewInfos.add(viewInfo);
            }
        }
    }

    /**
     * Replaces all children with one TextView per entry from setDestinations, turning the dp sizes
     * and offsets into pixels; each view is placed only by its top and left margins inside this
     * RelativeLayout.
     */
    public final void renderItems() {
        if (getChildCount() > 0) {
            removeAllViews();
        }

        for (DestinationViewInfo item : viewInfos) {
            TextView cityTexView = new TextView(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // All tags share one height; each width comes from the estimate made in
            // setDestinations.
            params.height = AppUtils.dip2px(context, itemHeight);
            params.width = AppUtils.dip2px(context, item.getWidth());
            params.topMargin = AppUtils.dip2px(context, item.getLinestartYPosition());
            params.leftMargin = AppUtils.dip2px(context, item.getLinestartXPosition());
            cityTexView.setLayoutParams(params);
            cityTexView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            // Long names are capped at nine ems and cut off with an ellipsis.
            cityTexView.setMaxEms(9);
            cityTexView.setEllipsize(TextUtils.TruncateAt.END);
            cityTexView.setText(item.getDestinationData().getClassificationName());
            cityTexView.setGravity(Gravity.CENTER);

            // Text colors are color resource ids looked up here, and both backgrounds come from
            // initStyle.
            if (item.isChecked()) {
                cityTexView.setTextColor(getContext().getResources().getColor(selectedTextColor));
                cityTexView.setBackgroundResource(selectedBackground);
            } else {
                cityTexView.setTextColor(getContext().getResources().getColor(unselectedTextColor));
                cityTexView.setBackgroundResource(unselectedBackground);
            }
            cityTexView.setPadding(AppUtils.dip2px(context, horizontalPadding), AppUtils.dip2px(context, paddingTop),
                    AppUtils.dip2px(context, horizontalPadding), AppUtils.dip2px(context, paddingBottom));
            cityTexView.setOnClickListener(this);
            // The data and checked state ride on the view's tags, so onClick can read them without
            // looking up a position.
            cityTexView.setTag(R.id.data_id, item.getDestinationData());
            cityTexView.setTag(R.id.child_data_isselected, item.isChecked());

            addView(cityTexView);
        }
    }

    @Override
    public void onClick(View v) {
        // Views without a data tag are ignored.
        Object tag = v.getTag(R.id.data_id);
        if (tag != null) {
            DestinationData data = (DestinationData) tag;
            String parentName = data.getClassificationName();
            int parentId = data.getClassificationId();
            // 处理统计逻辑
            AppUtils.sendClassificationStatistics(String.valueOf(data.getClassificationId()), parentName, context);
            if (handler != null) {
                boolean isChecked = (Boolean) v.getTag(R.id.child_data_isselected);
                Message message = handler.obtainMessage();
                message.what = 1;
                message.arg1 = parentId;
                // what is 1, arg1 is the classification id, and arg2 is the inverse of the checked
                // tag: 0 when the tag was checked and 1 when it was not.
                message.arg2 = isChecked ? 0 : 1;
                handler.sendMessage(message);
            } else if (this.clickListener != null) {
                // Used only when no handler is set, and it always passes true as the last
                // argument.
                this.clickListener.selectDestination(parentId, data.getClassificationList(),
                        v, true);
            }
        }
    }
}
