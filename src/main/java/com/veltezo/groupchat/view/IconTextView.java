/*
 * A vertical, centered LinearLayout that inflates layout_location_icon into itself and exposes the
 * icon image and label text as public fields for callers to fill.
 */
package com.veltezo.groupchat.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

public final class IconTextView extends LinearLayout {
	public ImageView icon;
	public TextView label;

	public IconTextView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setOrientation(LinearLayout.VERTICAL);
		View.inflate(getContext(), R.layout.layout_location_icon, this);
		icon = (ImageView)findViewById(R.id.icon);
		label = (TextView)findViewById(R.id.label);
	}
}
