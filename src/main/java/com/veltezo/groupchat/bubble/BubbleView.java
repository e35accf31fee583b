package com.veltezo.groupchat.bubble;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.groupchat.activity.GroupChatChannelListActivity;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.AppUtils;

/**
 * 气泡视图
 */
public class BubbleView extends FrameLayout {
	static final String tag = BubbleView.class.getSimpleName();

	/**
	 * 未读消息数
	 */
	public int unreadCount = 0;

	/**
	 * 浮动窗口布局属性
	 */
	public BubbleWindowParam layoutParams;

	public TouchState touchState;

	public int screenWidth;
	public int screenHeight;

	private Context context;
	private WindowManager windowManager;
	public boolean canOpen =true;
	

	private ImageView defaultIcon;
	private TextView countText;
	private ImageView countBadge;
	private ImageView overflowIcon;
	
	public BubbleView(Context context, WindowManager windowManager) {
		super(context);
		this.context = context;
		this.windowManager = windowManager;
		this.touchState = new TouchState();
		this.layoutParams = new BubbleWindowParam(this.context, AppUtils.dipToPx(this.context, 50f),
				AppUtils.dipToPx(this.context, 50f));
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = (int) (metrics.heightPixels - 25 * metrics.density);

		inflate(context, R.layout.view_chat_bubble, this);
		this.defaultIcon = (ImageView) this.findViewById(R.id.bubble_icon);
		this.countText = (TextView) this.findViewById(R.id.bubble_badge_number);
		this.countBadge = (ImageView) this.findViewById(R.id.bubble_badge);
		this.overflowIcon = (ImageView) this.findViewById(R.id.bubble_badge_overflow);
		this.refreshBadge();

	}

	public final void refreshBadge() {
		if (this.unreadCount > 0 && GroupChatSettings.isNotifyEnabled()) {
			// 如果未读消息大于0 显示气泡未读控件，隐藏默认控件。
			if (this.unreadCount > 99) {
				this.defaultIcon.setVisibility(View.GONE);
				this.countText.setVisibility(View.GONE);
				this.countBadge.setVisibility(View.GONE);
				this.overflowIcon.setVisibility(View.VISIBLE);
			} else {
				this.defaultIcon.setVisibility(View.GONE);
				this.countBadge.setVisibility(View.VISIBLE);
				this.countText.setVisibility(View.VISIBLE);
				this.countText.setText(this.unreadCount+"");
				this.overflowIcon.setVisibility(View.GONE);
			}
		} else {
			this.defaultIcon.setVisibility(View.VISIBLE);
			this.countText.setVisibility(View.GONE);
			this.countBadge.setVisibility(View.GONE);
			this.overflowIcon.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int deltaX = touchState.lastX - touchState.startX;
		int deltaY = touchState.lastY - touchState.startY;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchState.lastX = (int) event.getRawX();
			touchState.lastY = (int) event.getRawY();
			touchState.startX = touchState.lastX;
			touchState.startY = touchState.lastY;
			break;
		case MotionEvent.ACTION_UP:
			// 判断滑动事件，以及仅能响应一次。
			if (!touchState.moved && canOpen) {
				Intent intent = new Intent(context,
						GroupChatChannelListActivity.class);
				GroupChatSettings.setPendingKey("bubble");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				canOpen = false;
			}
			touchState.moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = (int) event.getRawX() - touchState.lastX;
			int dy = (int) event.getRawY() - touchState.lastY;
			touchState.lastX = (int) event.getRawX();
			touchState.lastY = (int) event.getRawY();
			// 滑动距离过小时不移动窗口
			if (touchState.moved || Math.abs(deltaX) >= 10 || Math.abs(deltaY) >= 10) {
				touchState.moved = true;
				// 刷新窗口
				if (event.getPointerCount() == 1) {
					layoutParams.x += dx;
					layoutParams.y += dy;

					if (layoutParams.x <= 0) {
						layoutParams.x = 0;
					}
					if (layoutParams.x >= screenWidth - getWidth()) {
						layoutParams.x = (screenWidth - getWidth());
					}
					if (layoutParams.y <= 0) {
						layoutParams.y = 0;
					}
					if (layoutParams.y >= screenHeight - getHeight()) {
						layoutParams.y = screenHeight - getHeight();
					}
				}
				windowManager.updateViewLayout(this, layoutParams);
			}
			break;
		default:
			break;
		}

		return true;
	}
}
