/*
 * Shows a two-tab strip in which the selected tab gets a highlight background color and the other
 * tab the normal color. initView inflates layout_emotion_group_tag, starts with the first tab
 * highlighted and registers this view as the click handler for both tabs. A tab click is reported
 * through indexChangeListener as 1 or 2, and the strip is then repainted by selectTab.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.veltezo.selfdriving.R;

public class EmotionGroupTagView extends RelativeLayout implements View.OnClickListener {

    // 第一个tab
    View        firstTab;

    // 第二个tab
    View        secondTab;

    // 未选时的背景颜色
    int         normalColor;

    // 选中时的背景颜色
    int         selectedColor;

    // 分割线
    View        dividerView;

    IndexChangeListener indexChangeListener = null;

    /**
     * 构造函数
     * @param context 上下文
     * @param attrs 属性
     */
    public EmotionGroupTagView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public EmotionGroupTagView(Context context) {
        super(context);
        initView();
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public EmotionGroupTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Both colors are read once here and reused by every selectTab call.
        normalColor = getResources().getColor(R.color.emotion_group_tab_bg);
        selectedColor = getResources().getColor(R.color.group_tab_selected);

        View.inflate(getContext(), R.layout.layout_emotion_group_tag, this);

        firstTab = findViewById(R.id.emotion_group_first_tag);
        firstTab.setBackgroundColor(selectedColor);
        firstTab.setOnClickListener(this);

        secondTab = findViewById(R.id.emotion_group_second_tag);
        secondTab.setOnClickListener(this);

        dividerView = findViewById(R.id.emotion_group_divideline);

    }

    /**
     * 切换不同tab，显示不同的颜色
     * @param position 所选标签
     */
    public final void selectTab(int position) {
        // Both tabs are reset first, so exactly one is highlighted for 1 or 2 and neither for any
        // other value. The divider color is reapplied on every call.
        firstTab.setBackgroundColor(normalColor);
        secondTab.setBackgroundColor(normalColor);
        switch (position) {
            case 1:
                firstTab.setBackgroundColor(selectedColor);
                break;
            case 2:
                secondTab.setBackgroundColor(selectedColor);
                break;
            default:
        }

        dividerView.setBackgroundColor(getResources().getColor(R.color.content_line));
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // With no listener set, clicks are ignored and the highlight stays where it was.
        if (indexChangeListener != null) {
            // 1为普通表情，2为高顶，-1为非法选择
            int position = -1;
            if (v == firstTab) {
                position = 1;
            } else if (v == secondTab) {
                position = 2;
            }

            // The listener hears the new index before the tabs are repainted.
            if (position != -1) {
                // 触发事件
                indexChangeListener.onIndexChanged(position);
                selectTab(position);
            }
        }
    }

}
