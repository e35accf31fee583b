/*
 * Shows a two-button popup menu over an anchor view and turns button taps into ActionPopupListener
 * callbacks. The constructor inflates the layout and wires clicks; showAt stores the mode and
 * position, applies the base window settings, labels the buttons and places the window centered on
 * the anchor, above it when there is room and below otherwise. onClick maps the tapped button and
 * stored mode to one callback and dismisses, so showAt must run first.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.AppUtils;

/**
 * 
 * 带两个操作按钮的弹出菜单
 * 
 */
public final class ActionPopupWindow extends BasePopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

	/** popup窗口边缘到anchor的距离 */
	private int edgeMargin = 0;

	/**
	 * May be null; onClick then makes no callback but still dismisses the window.
	 */
	private ActionPopupListener listener;

	/**
	 * 箭头控件向上
	 */
	private ImageView upArrow;
	/**
	 * 控件向下
	 */
	private ImageView downArrow;
	/** 第一个选项*/
	private TextView firstButton;
	/**第二个选项*/
	private TextView secondButton;
	/**popu的类型*/
	private int mode = 1;
	/** 回调的position值*/
	private int position = -1;

	/** 默认宽度 */
	private final int defaultWidth = 110;

	/**
	 * 构造方法
	 * 
	 * @param _context
	 * @param _listener
	 */
	public ActionPopupWindow(Context _context, ActionPopupListener _listener) {
		super(_context);

		// Must stay equal to defaultWidth, because the window is sized from width while showAt
		// centers it using defaultWidth.
		setDefaultWidth();

		// Inflated here because applyPopupSettings throws IllegalStateException when contentView
		// is null.
		contentView = LayoutInflater.from(context).inflate(R.layout.layout_action_popup, null);
        upArrow = (ImageView)contentView.findViewById(R.id.iv_arrow_top);
        downArrow = (ImageView)contentView.findViewById(R.id.iv_arrow_bottom);
        firstButton = (TextView)contentView.findViewById(R.id.tv_first_button);
        secondButton = (TextView)contentView.findViewById(R.id.tv_second_button);

        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
		setDismissListener(this);

		edgeMargin = AppUtils.dpToPx(context, 50f);

		listener = _listener;
	}

	/**
	 * 显示
	 *
	 * @param _anchor
	 * @return void
	 *
	 */
	@SuppressWarnings("deprecation")
	public void showAt(View _anchor,int _mode,int _position) {
		// Stored for onClick, which reads them after the popup is shown.
		this.mode = _mode;
		this.position = _position;
			applyPopupSettings();
		// A mode other than 1, 2 or 3 keeps the labels from the previous call.
		switch (mode){
			case 1:
				firstButton.setText(R.string.group_chat_group_member);
				secondButton.setText(R.string.group_chat_copy_message);
				break;
			case 2:
				firstButton.setText(R.string.group_chat_group_notice);
				secondButton.setText(R.string.group_chat_copy_message);
				break;
			case 3:
				firstButton.setText(R.string.group_chat_copy_message);
				secondButton.setText(R.string.group_chat_cancel);
				break;
		}

		int[] location = new int[2];
        _anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(
            location[0],
            location[1],
            location[0] + _anchor.getWidth(),
            location[1] + _anchor.getHeight());

        // 计算弹出框的高度和宽度，并获取屏幕宽度
        contentView.setLayoutParams(new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentView.measure(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        int popupWidth = AppUtils.dpToPx(context, defaultWidth);
        int popupHeight = contentView.getMeasuredHeight();
        int screenWidth = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay().getWidth();
        // Centers the popup on the anchor, then clamps it to the screen; e.g. anchor 100..300 with
        // popupWidth 330 gives 35, and anchor 900..1060 on a 1080 screen gives 815, clamped to
        // 750.
        int xPos = (anchorRect.left + anchorRect.right - popupWidth) / 2;
        if (xPos < 0) {
            xPos = 0;
        } else if (xPos + popupWidth > screenWidth) {
            xPos = screenWidth - popupWidth;
        }

        int yPos = anchorRect.top - popupHeight;
        boolean onTop = true;
        // Moves the popup below the anchor when its height exceeds the space above the anchor less
        // edgeMargin and the AppSettings.getLoginCount() value; e.g. top 200, margin 150, count 0
        // leaves 50, so a popup 150 high goes below.
        if (popupHeight > anchorRect.top - edgeMargin - AppSettings.getLoginCount()) {
            yPos = anchorRect.bottom;
            onTop = false;
        }

        // When the popup sits above the anchor, the bottom arrow image is shown, otherwise the top
        // one; the other arrow stays INVISIBLE so its space is kept.
        int arrowId = onTop ? R.id.iv_arrow_bottom : R.id.iv_arrow_top;
		View showArrow = (arrowId == R.id.iv_arrow_bottom) ?
            downArrow : upArrow;
        View hideArrow = (arrowId == R.id.iv_arrow_bottom) ?
            upArrow : downArrow;

        showArrow.setVisibility(View.VISIBLE);
        hideArrow.setVisibility(View.INVISIBLE);
        popupWindow.showAtLocation(_anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}

	public void onClick(View v) {
		// First button: mode 1 calls onActionTwo, mode 2 onActionOne, mode 3 onActionThree; second
		// button: mode 3 (cancel) calls nothing, other modes call onActionThree.
		switch (v.getId()) {
		case R.id.tv_first_button:
			if (listener != null){
				if (mode == 1){
					listener.onActionTwo(position);
				}else if (mode == 2){
					listener.onActionOne(position);
				}else if (mode == 3){
					listener.onActionThree(position);
				}
			}

			break;
		case R.id.tv_second_button:
			if (listener != null){
				if (mode == 3){
				dismissPopup();
				}else {

					listener.onActionThree(position);
				}
			}

			break;
		default:
			break;
		}
		// Every tap, handled or not, closes the window.
		dismissPopup();

	}

	public void onDismiss() {

	}

}
