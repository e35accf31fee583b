/*
 * Lays out home page themes in three row styles. getItemViewType gives position 0 style 0, then
 * odd positions style 2 and even ones style 1, so positions 0 to 4 get 0, 2, 1, 2, 1. getView
 * passes that style to bindView, which inflates the matching layout for a new row, sets a theme
 * image chosen by style and name length, fills the introduction, and loads the logo and cover
 * through Picasso.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.homepageTheme.HomePageTheme;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

public final class HomePageThemeAdapter extends BaseAdapter {
	/**
	 * Fractions of the screen width used to size the logo; at a width of 1080 the logo is resized
	 * to 464 by 410 pixels, the int casts truncating 464.4 and 410.4.
	 */
	private final float widthRatio = 0.43f;
    private final float heightRatio = 0.38f;
	private Context context;

	private List<HomePageTheme> themes;

	public HomePageThemeAdapter(Context context) {
		this.context = context;
	}

	private View bindView(View convertView, int viewType, HomePageTheme theme) {
		View view;
		HomePageThemeViewHolder holder;
		if (convertView == null) {
			switch (viewType) {
			case 0:
				convertView = View.inflate(context, R.layout.item_home_page_theme_single, null);
				break;
			case 1:
				convertView = View.inflate(context, R.layout.item_home_page_theme_double, null);
				break;
			case 2:
				convertView = View.inflate(context, R.layout.item_home_page_theme_surround, null);
				break;
			default:
				break;
			}

			// A view type other than 0, 1 or 2 inflates nothing, and the method returns null.
			if (convertView == null) {
				return null;
			}

			holder = new HomePageThemeViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.img_theme_name);
			
			holder.nameView = (TextView) convertView.findViewById(R.id.txv_theme_name);
			holder.introView = (TextView) convertView.findViewById(R.id.txv_theme_desc);
			holder.logoView = (ImageView) convertView.findViewById(R.id.img_theme_logo);
			holder.coverView = (ImageView) convertView.findViewById(R.id.img_theme_cover);
			// All three styles store the holder under the same tag key, so a recycled row of any
			// style finds it; the list only hands back a row of the same view type.
			convertView.setTag(R.layout.item_home_page_theme_single, holder);
		} else {
			holder = (HomePageThemeViewHolder) convertView.getTag(R.layout.item_home_page_theme_single);
		}

		holder.nameView.setText(theme.getName());
		// The image gets width AppSettings.getScreenWidth() and half that as height. A value of
		// 600 gives 600x300.
		ViewGroup.LayoutParams param = holder.imageView.getLayoutParams();
		param.width = AppSettings.getScreenWidth();
		param.height = AppSettings.getScreenWidth()/2;
		holder.imageView.setLayoutParams(param);
		switch (viewType) {
		case 0:
			// Names longer than two characters use the image ending in two and shorter names the
			// one ending in one; the surround style uses one image for any name.
			if(theme.getName().length()>2){
				holder.imageView.setImageResource(R.drawable.ic_theme_type_single_two);
			}else{
				holder.imageView.setImageResource(R.drawable.ic_theme_type_single_one);
			}
			
			break;
		case 1:
			if(theme.getName().length()>2){
				holder.imageView.setImageResource(R.drawable.ic_theme_type_two_two);
			}else{
				holder.imageView.setImageResource(R.drawable.ic_theme_type_two_one);
			}
			break;
		case 2:
			holder.imageView.setImageResource(R.drawable.ic_theme_type_surround);
			break;

		default:
			break;
		}

		// An empty introduction or URL clears that view.
		if(!StringUtils.isNullOrEmpty(theme.getIntroduction())){
			holder.introView.setText(theme.getIntroduction());
		} else {
			holder.introView.setText("");
		}
		if (!StringUtils.isNullOrEmpty(theme.getLogoUrl())) {
			Picasso.with(context).load(theme.getLogoUrl())
					.resize((int) (AppSettings.getScreenWidth() * widthRatio), (int) (AppSettings.getScreenWidth() * heightRatio))
					.into(holder.logoView);
		} else {
			// Cancelling the pending request before clearing stops an earlier load for a recycled
			// row from filling the view with another theme's logo.
			Picasso.with(context).cancelRequest(holder.logoView);
			holder.logoView.setImageDrawable(null);
		}
		if(!StringUtils.isNullOrEmpty(theme.getImageUrl())){
			// The cover is resized to full screen width by half that width, the same size as the
			// theme image.
			Picasso.with(context).load(theme.getImageUrl()).resize(AppSettings.getScreenWidth(), AppSettings.getScreenWidth()/2).into(holder.coverView);
		} else {
			Picasso.with(context).cancelRequest(holder.coverView);
			holder.coverView.setImageDrawable(null);
		}
		view = convertView;
		// The theme is stored on the row under the key ThemeListFragment's item click reads.
		view.setTag(R.id.iv_destination_image, theme);

		return view;
	}

	/**
	 * 获取主题
	 * 
	 * @param position
	 * @return
	 */
	private HomePageTheme getTheme(int position) {
		// Returns null for a position outside 0..count-1 rather than throwing.
		return (!(position < 0 || position >= getCount())) ? themes.get(position) : null;
	}

	/**
	 * 设置主题
	 * 
	 * @param themes
	 */
	public void setThemes(List<HomePageTheme> themes) {
		// Does not call notifyDataSetChanged, so the caller refreshes the list after setting
		// themes; a null list counts as empty.
		this.themes = themes;
	}

	@Override
	public int getCount() {
		return themes == null ? 0 : themes.size();
	}

	@Override
	public Object getItem(int position) {
		return getTheme(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		int viewType = 1;

		if (position == 0) {
			viewType = 0;
		} else {
			viewType = position % 2 == 1 ? 2 : 1;
		}

		return viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		switch (getItemViewType(position)) {
		case 0:
			view = bindView(convertView, 0, getTheme(position));
			break;
		case 1:
			view = bindView(convertView, 1, getTheme(position));
			break;
		case 2:
			view = bindView(convertView, 2, getTheme(position));
			break;
		default:
			break;
		}

		return view;
	}
}
