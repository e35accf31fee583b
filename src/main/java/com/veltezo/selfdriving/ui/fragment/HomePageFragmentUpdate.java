/*
 * Builds the home page from one cached home-recommendation request: onCreateView shows a loading
 * dialog and starts the request, whose result reaches a HomePageRecommendCallback that holds this
 * fragment, and setHomeRecommendData keeps non-null data in mData for the init*View methods to
 * render as the ad banner, the six-slot theme grid and the hot-sale specials. The theme count is
 * kept in a static field that initThemesView writes and initDownLineThemeView reads, so the two
 * must run in that order on the same data. Theme taps open the self-drive list for the tapped
 * theme, or call the ThemesMoreListener for the synthetic "更多" slot. The fragment registers with
 * EventBus in onAttach and unregisters in onDestroy, reissues the request in onResume when the
 * default city code has changed, and saves the default city name and code in onStop.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veltezo.groupchat.model.BubbleEvent;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.LayoutConstants;
import com.veltezo.selfdriving.model.entity.home.HomeRecommendData;
import com.veltezo.selfdriving.model.entity.home.HomeRecommendInputInfo;
import com.veltezo.selfdriving.model.entity.home.HomeRecommendThemeData;
import com.veltezo.selfdriving.processor.HomeRecommendProcessor;
import com.veltezo.selfdriving.processor.HomeRecommendTask;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.OneDetailActivity;
import com.veltezo.selfdriving.ui.activity.SelfDriveListActivity;
import com.veltezo.selfdriving.ui.activity.WeekendProductListActivity;
import com.veltezo.selfdriving.ui.mainpage.adapter.PhoneSpecialAdapter;
import com.veltezo.selfdriving.ui.view.scrollloop.AutoScrollPlayView;
import com.veltezo.groupchat.view.CirclePageIndicator;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 主页面
 *
 */
public class HomePageFragmentUpdate extends GeneralFragment implements View.OnClickListener {

    /**
     * Owned by this fragment: initProcessor replaces it on every call after destroying the
     * previous one, and onDestroy destroys the last one.
     */
    private HomeRecommendProcessor mHomeProcessor;

    /**
     * Inflated root returned from onCreateView; the inherited mRootView is pointed at its inner
     * container instead.
     */
    View mMainView;

	/**
	 * Source for every init*View method; setHomeRecommendData ignores null, so once set it only
	 * ever changes to other non-null data.
	 */
	private HomeRecommendData mData;

    /**
     * Null when the no-argument constructor was used, in which case onClick does nothing for the
     * "更多" slot.
     */
    private ThemesMoreListener mThemesMoreListener;
    /**
     * 显示的主题个数
     */
    private static int CATEGORY_THEME_SIZE = -1;
    /**
     * Slots at indexes 0 to 2 of the category array form the upper row and 3 to 5 the lower row,
     * so this is also the first index of the lower loop.
     */
    private static final int UP_LINE_CATEGORY_SIZE = 3;
    private static final int CATEGORY_SIZE_FOUR = 4;
    /**
     * Used both as the cap on the shown theme count and as the inclusive last index of the
     * lower-row loop, which reaches category[5], the sixth slot.
     */
    private static final int CATEGORY_SIZE_FIVE = 5;
    /**
     * Theme icons are a fixed fraction of the value from AppSettings.getScreenWidth(); the
     * constant equals 13/64.
     */
    private static final float CATEGORY_ICON_SIZE = 0.203125f;
    /**
     * Default city code captured in onAttach and after each reload; onResume compares it with the
     * current one to decide whether to fetch again.
     */
    private String mStartCity;
    /**
     * Square icon edge in pixels, computed once per instance from the screen width, e.g. a width
     * of 1080 gives (int)(1080 * 0.203125) = 219.
     */
    int mLength = (int) (AppSettings.getScreenWidth() * CATEGORY_ICON_SIZE);

    /**
     * The listener is called when the fixed "更多" slot is tapped; the no-argument constructor
     * used on re-creation leaves it null.
     */
    public HomePageFragmentUpdate(ThemesMoreListener themesMoreListener) {
        mThemesMoreListener = themesMoreListener;
    }

    public HomePageFragmentUpdate() {
    }

    /**
     * 销毁HomeProcessor
     */
    private void destroyProcessor() {
    	if (mHomeProcessor != null) {
			mHomeProcessor.destroy();
		}
    }

    /**
     * Feeds mData to the auto-scrolling banner and colours its page indicator; the view passed in
     * must contain both the adpager and indicator ids.
     */
    final void initAdView(View view) {
		AutoScrollPlayView adpager = (AutoScrollPlayView) view.findViewById(R.id.adpager);
		CirclePageIndicator mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		adpager.setData(mData);
		mIndicator.setPageColor(getActivity().getResources().getColor(R.color.ad_page_color));
		mIndicator.setStrokeColor(getActivity().getResources().getColor(R.color.ad_page_color_stroke));
		mIndicator.enableSnap();
		// Banner height is a plain subtraction, e.g. getScreenHeight() 400 minus itemSpacing 20
		// minus getLoginCount() 60 gives 320.
		adpager.getLayoutParams().height = AppSettings.getScreenHeight() - LayoutConstants.itemSpacing
				- AppSettings.getLoginCount();
	}

	/**
	 * Binds the save and toggle buttons of the server-setting panel and shows the server address
	 * kept in the "user_app_server_settings" preferences.
	 */
	private void initDebugView(View view) {
		Button save_setting = (Button) view.findViewById(R.id.save_setting);
		save_setting.setOnClickListener(new HomeServerSettingSaveClickListener(this, view));

		Button btnServerChange = (Button) view.findViewById(R.id.tp_setting_switch);
		btnServerChange.setOnClickListener(new HomeServerSettingToggleClickListener(this, view));

		SharedPreferences p = getActivity().getSharedPreferences("user_app_server_settings", Context.MODE_PRIVATE);
		// The stored value is a view id; when it does not resolve to a RadioButton in this layout,
		// including when nothing has been stored, the else branch resets the choice to the dynamic
		// option with the default URL.
		int userSettingsResId = p.getInt("app_server_setting_method", 0);
		View vServerSetting = view.findViewById(userSettingsResId);

		if (vServerSetting != null && vServerSetting instanceof RadioButton) {
			((RadioButton) vServerSetting).setChecked(true);
		} else {
			Editor editor_setting = p.edit();
			editor_setting.putInt("app_server_setting_method", R.id.tp_setting_dynamic);
			editor_setting.putString("user_app_server_dynamic_setting",
					getResources().getString(R.string.config_server_default_url));
			// commit() writes synchronously and updates the in-memory preferences, so the reads
			// just below already see the values reset here.
			editor_setting.commit();
		}
		String setting = "当前服务器的的地址是：";
		setting += p.getString("user_app_server_dynamic_setting", "");
		// An empty stored URL makes the label fall back to the default URL, so it never ends with
		// the address missing.
		if (StringUtils.isEmpty(p.getString("user_app_server_dynamic_setting", ""))) {
			setting += getResources().getString(R.string.config_server_default_url);
		}
		TextView tvServerSetting = (TextView) view.findViewById(R.id.tp_setting_text);
		tvServerSetting.setText(setting);
	}

    /**
     * 初始化数据
     */
    private void initProcessor() {
    	// Destroying the earlier processor first means a reload after a city change leaves only
    	// the new processor running.
    	destroyProcessor();
    	mHomeProcessor = new HomeRecommendProcessor(getActivity());
		HomeRecommendInputInfo inputInfo = new HomeRecommendInputInfo();
		// The request carries the default city code and the full screen size, which the server can
		// use to size the returned images.
		inputInfo.setStartCity(AppSettings.getDefaultCityCode());
		inputInfo.setImageWidth(AppSettings.getScreenWidth());
		inputInfo.setImageHeight(AppSettings.getScreenHeight());
		HomeRecommendTask task = new HomeRecommendTask(mHomeProcessor);
		// The fallback city code is applied after the task is created but before it runs, so the
		// request never goes out with an empty city.
		if (StringUtils.isEmpty(inputInfo.getStartCity())) {
			inputInfo.setStartCity("2500");
		}
		// Responses are cached in a file under the "home_data" key for 60 * 60 * 1000 = 3,600,000
		// ms, that is one hour.
		task.enableFileCache("home_data", "home_data", 60 * 60 * 1000);
		task.executeWithCache(inputInfo);

		// Results are delivered to this fragment through the callback, which is given a reference
		// to it.
		mHomeProcessor.registerListener(new HomePageRecommendCallback(this, (byte) 0));
    }

    /**
     * Fills the theme grid from mData, or hides it when the themes are missing or fewer than
     * three, then sets the more icon.
     */
    final void initThemesView(View view) {
        View llHomeCattegroupLayout = view.findViewById(R.id.home_cattegroup_layout);
        // 217 of 255 leaves the grid background about 85% opaque.
        llHomeCattegroupLayout.getBackground().setAlpha(217);
        llHomeCattegroupLayout.setOnClickListener(this);

        int[] category = { R.id.home_cattagory_1, R.id.home_cattagory_2, R.id.home_cattagory_3,
                R.id.home_cattagory_4, R.id.home_cattagory_5, R.id.home_cattagory_6 };

		// With mData still null, the grid keeps its layout defaults and only the more icon below
		// is loaded.
		if (mData != null) {
			List<HomeRecommendThemeData> homeRecommendThemeList = mData.getRecommendThemes();
			if (null == homeRecommendThemeList) {
				llHomeCattegroupLayout.setVisibility(View.GONE);
				return;
			} else {
				// The count is static and therefore shared by every instance; e.g. 2 themes hide
				// the grid, 4 stay 4, and 7 are capped to 5 before either row is filled.
				HomePageFragmentUpdate.CATEGORY_THEME_SIZE = homeRecommendThemeList.size();
				if (CATEGORY_THEME_SIZE < 3) {
	                llHomeCattegroupLayout.setVisibility(View.GONE);
	                return;
	            } else if (CATEGORY_THEME_SIZE > 5) {
	                CATEGORY_THEME_SIZE = 5;
	            }
				// Both row methods run only after the count has been checked and capped, so the
				// lower row sees only 3, 4 or 5.
				initUpLineThemeView(llHomeCattegroupLayout, homeRecommendThemeList, category);
				initDownLineThemeView(llHomeCattegroupLayout, homeRecommendThemeList, category);
			}
		}

        // Reached whenever no early return happened, so the more image is set even when mData is
        // null.
        ImageView ivTourismHomeMore = (ImageView) llHomeCattegroupLayout.findViewById(R.id.cattagory_1_5_imageview);
        Picasso.with(getActivity()).load(R.drawable.home_more).into(ivTourismHomeMore);

    }

    /**
     * Fills slots 4 to 6 from themes 3 and 4 according to the count: with 3 themes slots 4 and 5
     * show fallback icons, with 4 slot 4 shows theme 3 and slot 5 an empty icon, with 5 both show
     * themes; slot 6 is always the more entry.
     */
    private void initDownLineThemeView(View llHomeCattegroup, List<HomeRecommendThemeData> homeRecommendThemeList,
            int[] category) {
        // i takes 3, 4 and 5, so list index i maps the fourth and fifth themes onto slots 4 and 5.
        for (int i = UP_LINE_CATEGORY_SIZE; i <= CATEGORY_SIZE_FIVE; i++) {
            View category_view = llHomeCattegroup.findViewById(category[i]);
            category_view.setOnClickListener(this);
            TextView textView = (TextView) category_view.findViewById(R.id.textview);
            ImageView imageView = (ImageView) category_view.findViewById(R.id.imageview);

            // In this three-theme branch slots 4 and 5 get no tag here, and onClick does nothing
            // for a slot without a tag.
            if (CATEGORY_THEME_SIZE == UP_LINE_CATEGORY_SIZE) {
                Picasso.with(getActivity()).load(R.drawable.default_photo).placeholder(R.drawable.include_default_icon)
                        .resize(mLength, mLength).into(imageView);
                if (category[i] == R.id.home_cattagory_4) {
                    llHomeCattegroup.findViewById(category[i]).findViewById(R.id.imageview)
                            .setVisibility(View.INVISIBLE);
                    llHomeCattegroup.findViewById(category[i]).findViewById(R.id.cattagory_4_icon)
                            .setVisibility(View.VISIBLE);
                } else if (category[i] == R.id.home_cattagory_5) {
                    llHomeCattegroup.findViewById(category[i]).findViewById(R.id.imageview)
                            .setVisibility(View.INVISIBLE);
                    llHomeCattegroup.findViewById(category[i]).findViewById(R.id.cattagory_5_empty_icon)
                            .setVisibility(View.VISIBLE);
                }
            } else if (CATEGORY_THEME_SIZE == CATEGORY_SIZE_FOUR) {
                if (category[i] == R.id.home_cattagory_4) {
                    llHomeCattegroup.findViewById(category[i]).findViewById(R.id.cattagory_4_5_icon)
                            .setVisibility(View.VISIBLE);
                    // i is 3 for slot 4, so this shows the fourth theme, which exists because the
                    // count is at least 4.
                    initOneThemeView(textView, imageView, homeRecommendThemeList.get(i));
                    category_view.setTag(R.id.holiday_strategy, homeRecommendThemeList.get(i));
                } else if (category[i] == R.id.home_cattagory_5) {
                    Picasso.with(getActivity()).load(R.drawable.default_photo).placeholder(R.drawable.include_default_icon)
                            .resize(mLength, mLength).into(imageView);
                    llHomeCattegroup.findViewById(category[i]).findViewById(R.id.imageview)
                            .setVisibility(View.INVISIBLE);
                    llHomeCattegroup.findViewById(category[i]).findViewById(R.id.cattagory_5_empty_icon)
                            .setVisibility(View.VISIBLE);
                }
            } else if (CATEGORY_THEME_SIZE == CATEGORY_SIZE_FIVE) {
                if (category[i] == R.id.home_cattagory_4) {
                    llHomeCattegroup.findViewById(category[i]).findViewById(R.id.cattagory_4_5_icon)
                            .setVisibility(View.VISIBLE);
                    initOneThemeView(textView, imageView, homeRecommendThemeList.get(i));
                    category_view.setTag(R.id.holiday_strategy, homeRecommendThemeList.get(i));
                } else if (category[i] == R.id.home_cattagory_5) {
                    llHomeCattegroup.findViewById(category[i]).findViewById(R.id.cattagory_5_icon)
                            .setVisibility(View.VISIBLE);
                    llHomeCattegroup.findViewById(category[i]).findViewById(R.id.cattagory_4_5_icon)
                            .setVisibility(View.VISIBLE);
                    initOneThemeView(textView, imageView, homeRecommendThemeList.get(i));
                    category_view.setTag(R.id.holiday_strategy, homeRecommendThemeList.get(i));
                }
            }
            // Slot 6 is tagged with a synthetic theme named "更多"; onClick matches that name to
            // call the more listener instead of opening the list.
            if (category[i] == R.id.home_cattagory_6) {
                textView.setText(R.string.holiday_more);
                Picasso.with(getActivity()).load(R.drawable.home_themes_more).resize(mLength, mLength)
                        .into(imageView);
                HomeRecommendThemeData homeRecommendThemeData = new HomeRecommendThemeData();
                homeRecommendThemeData.setName("更多");
                category_view.setTag(R.id.holiday_strategy, homeRecommendThemeData);
                llHomeCattegroup.findViewById(R.id.home_cattagory_6).findViewById(R.id.cattagory_5_icon)
                        .setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the phone-only specials of the recommend data (the last-minute deals among them) as
     * the hot-sale section under its title; without specials the section stays empty.
     */
    final void initSpecialView(View view) {
        ViewGroup specialLayout = (ViewGroup) view.findViewById(R.id.layout_home_special);
        // Clearing first means calling this again replaces the section instead of adding a second
        // copy.
        specialLayout.removeAllViews();
        if (mData != null && mData.getSpecials() != null && !mData.getSpecials().isEmpty()) {
            PhoneSpecialAdapter specialAdapter = new PhoneSpecialAdapter(getActivity(),
                    getString(R.string.sub_module_hot_sale), null);
            specialAdapter.setPhoneSpecialSellData(mData.getSpecials());
            specialLayout.addView(specialAdapter.getHeaderView());
            // Only adapter position 0 is added below the header, so the section is the header plus
            // that one row.
            specialLayout.addView(specialAdapter.getView(0, null, specialLayout));
        }
    }

    /**
     * Sets one slot's name and icon, using the logo URL when present and the default photo
     * otherwise; a null theme leaves the slot unchanged.
     */
    private void initOneThemeView(TextView textView, ImageView imageView, HomeRecommendThemeData homeRecommendThemeData) {
        if (homeRecommendThemeData != null) {
            textView.setText(homeRecommendThemeData.getName());
            if (!StringUtils.isEmpty(homeRecommendThemeData.getLogoUrl())) {
                Picasso.with(getActivity()).load(homeRecommendThemeData.getLogoUrl())
                        .placeholder(R.drawable.include_default_icon).resize(mLength, mLength).into(imageView);
            } else {
                Picasso.with(getActivity()).load(R.drawable.default_photo).placeholder(R.drawable.include_default_icon)
                        .resize(mLength, mLength).into(imageView);
            }
        }
    }

    /**
     * Fills slots 1 to 3 with themes 0 to 2 and tags each slot with its theme so onClick can read
     * it back.
     */
    private void initUpLineThemeView(View llHomeCattegroup, List<HomeRecommendThemeData> homeRecommendThemeList,
            int[] category) {
        for (int i = 0; i < UP_LINE_CATEGORY_SIZE; i++) {
            // Stops at the first null entry; the later upper slots then keep whatever they showed
            // before.
            if (homeRecommendThemeList.get(i) == null) {
                break;
            }
            View category_view = llHomeCattegroup.findViewById(category[i]);
            category_view.setOnClickListener(this);
            category_view.setTag(R.id.holiday_strategy, homeRecommendThemeList.get(i));
            TextView textView = (TextView) category_view.findViewById(R.id.textview);
            textView.setText(homeRecommendThemeList.get(i).getName());
            ImageView imageView = (ImageView) category_view.findViewById(R.id.imageview);
            if (!StringUtils.isEmpty(homeRecommendThemeList.get(i).getLogoUrl())) {
                Picasso.with(getActivity()).load(homeRecommendThemeList.get(i).getLogoUrl())
                        .placeholder(R.drawable.include_default_icon).resize(mLength, mLength).into(imageView);
            } else {
                Picasso.with(getActivity()).load(R.drawable.default_photo).placeholder(R.drawable.include_default_icon)
                        .resize(mLength, mLength).into(imageView);
            }
            // Each upper slot shows its own set of overlay icons: slot 1 only cattagory_4_5_icon,
            // slot 2 both icons, slot 3 only cattagory_5_icon.
            if (category[i] == R.id.home_cattagory_1) {
                llHomeCattegroup.findViewById(category[i]).findViewById(R.id.cattagory_4_5_icon)
                        .setVisibility(View.VISIBLE);
            } else if (category[i] == R.id.home_cattagory_2) {
                llHomeCattegroup.findViewById(category[i]).findViewById(R.id.cattagory_5_icon)
                        .setVisibility(View.VISIBLE);
                llHomeCattegroup.findViewById(category[i]).findViewById(R.id.cattagory_4_5_icon)
                        .setVisibility(View.VISIBLE);
            } else {
                // Only i = 2 reaches this branch, so looking up home_cattagory_3 by id finds the
                // same slot as category[i].
                llHomeCattegroup.findViewById(R.id.home_cattagory_3).findViewById(R.id.cattagory_5_icon)
                        .setVisibility(View.VISIBLE);
            }
        }
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Gives onResume its first city code to compare against.
		mStartCity = AppSettings.getDefaultCityCode();
		// Registration here is paired with unregistration in onDestroy.
		EventBus.getDefault().register(this);
		sendTrack();
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_cattagory_1:
            case R.id.home_cattagory_2:
            case R.id.home_cattagory_3:
            case R.id.home_cattagory_4:
            case R.id.home_cattagory_5:
            case R.id.home_cattagory_6:
                if (v.getTag(R.id.holiday_strategy) != null) {
                    HomeRecommendThemeData mHomeRecommendThemeData = (HomeRecommendThemeData) v
                            .getTag(R.id.holiday_strategy);
					if (mHomeRecommendThemeData != null) {
						// The synthetic "更多" tag from initDownLineThemeView is recognised by name
						// only.
						if (mHomeRecommendThemeData.getName().equals("更多")) {
                            if (mThemesMoreListener != null) {
                                mThemesMoreListener.shoMoreTheme();
                            }
						} else {
							Intent intent = new Intent(getActivity(), SelfDriveListActivity.class);
							// A theme id of 0 is treated as no theme, so classify_id is left out
							// of the intent.
							if (mHomeRecommendThemeData.getThemeId() != 0) {
								// 主题ID
								intent.putExtra("classify_id", mHomeRecommendThemeData.getThemeId());
							}
							// Fixed search-type values are sent along with the theme name for the
							// list screen to read.
							intent.putExtra("search_options_type", 6);
							intent.putExtra("selfdrive_search_type", 4);
							intent.putExtra("selefdrive_search_name", mHomeRecommendThemeData.getName());
							getActivity().startActivity(intent);
						}
					}
                }
                break;
            case R.id.tv_home_one_daily:
                startActivity(new Intent(getActivity(), OneDetailActivity.class));
                break;
            case R.id.tv_home_weekend:
                // the weekend trips around the located city, which MainFragmentActivity shows
                // this entry for
                Intent weekend = new Intent(getActivity(), WeekendProductListActivity.class);
                // The weekend list is keyed by the current city code and the stored coordinates,
                // not by the default city.
                weekend.putExtra(WeekendProductListActivity.WEEKEND_LIST_CITY_CODE, AppSettings.getCurrentCityCode());
                weekend.putExtra(WeekendProductListActivity.WEEKEND_LIST_LAT, AppSettings.latitude);
                weekend.putExtra(WeekendProductListActivity.WEEKEND_LIST_LNG, AppSettings.longitude);
                startActivity(weekend);
                break;
            default:
                break;
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The loading dialog and the request start here, so every new view starts its own fetch.
		mMainView = inflater.inflate(R.layout.main_pager_recommend0, container, false);
		mRootView = mMainView.findViewById(R.id.main_pager_recommend_container);
		mMainView.findViewById(R.id.tv_home_one_daily).setOnClickListener(this);
		mMainView.findViewById(R.id.tv_home_weekend).setOnClickListener(this);
		showProgressDialog(R.string.loading);
		initProcessor();
		return mMainView;
	}

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onAttach.
        EventBus.getDefault().unregister(this);
        destroyProcessor();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity();
        ToastUtils.trackPageEnd("homepage");
        if (AppSettings.analyticsEnabled) {
            EventBus.getDefault().postSticky(new BubbleEvent(false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ToastUtils.cancelToast();
        ToastUtils.showToast(R.string.homepage_track_hint);
        getActivity();
        ToastUtils.trackPageStart("homepage");
        if (AppSettings.analyticsEnabled) {
            // Sticky posting keeps the latest event for subscribers that register later.
            EventBus.getDefault().postSticky(new BubbleEvent(true));
        }

        // Fetches again only when the default city changed since onAttach or the last reload, then
        // records the new code so the same change does not trigger again.
        if (!mStartCity.equals(AppSettings.getDefaultCityCode())) {
            showProgressDialog(R.string.loading);
            initProcessor();
            mStartCity = AppSettings.getDefaultCityCode();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 存入默认城市
        PreferenceUtils.saveString("default_city", AppSettings.getDefaultCity(), getActivity());
        PreferenceUtils.saveString("default_city_code", AppSettings.getDefaultCityCode(), getActivity());

    }

    @Override
	public void sendTrack() {
		super.sendTrack();
		ToastUtils.cancelToast();
		ToastUtils.showToast(getActivity(), R.string.homepage_track_hint);
    }

	/**
	 * Only stores the data; the views change when an init*View method runs again.
	 */
	public void setHomeRecommendData(HomeRecommendData mData) {
		if (mData != null) {
			this.mData = mData;
		}
	}

    /**
     * 配置主题更多listenter
     *
     */
    public interface ThemesMoreListener {

        /**
         * 点击更多显示更多主题
         */
       public void shoMoreTheme();
    }

}
