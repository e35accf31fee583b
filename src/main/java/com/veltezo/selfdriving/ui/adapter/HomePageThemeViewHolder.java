/*
 * Caches the theme image, name, introduction, logo and cover views of a theme row, plus its owning
 * adapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HomePageThemeViewHolder {
	ImageView imageView;

	TextView nameView;

	TextView introView;

	ImageView logoView;

	ImageView coverView;

	final HomePageThemeAdapter adapter;

	HomePageThemeViewHolder(HomePageThemeAdapter adapter) {
		this.adapter = adapter;
	}
}
