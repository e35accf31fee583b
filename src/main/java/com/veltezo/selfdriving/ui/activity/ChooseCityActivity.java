/*
 * Lets the user pick a departure city from a server-loaded list, with a header row that locates
 * the device and offers its current city. initHeaderView loads the enter and exit animations,
 * initContentView builds the list and its GPS header, and initData requests the cities and plays
 * the enter animation, so initHeaderView must have run before initData. When the cities arrive,
 * refreshGPSView arms a 30-second timeout on mHandler and starts the LocationClient. onLocationed
 * then either asks CurrentCityProcessor to resolve the city or shows the failure state, and the
 * processor callbacks cancel the timeout and set mCurrentCityState. Picking a city saves it in
 * AppSettings, posts a StringPair on EventBus and starts the exit animation.
 */
package com.veltezo.selfdriving.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.CurrentCityData;
import com.veltezo.selfdriving.model.GPSInputInfo;
import com.veltezo.selfdriving.model.entity.city.CityInfo;
import com.veltezo.selfdriving.model.entity.city.CityInfoWrapper;
import com.veltezo.selfdriving.model.entity.city.DepartureCitiesData;
import com.veltezo.selfdriving.model.entity.city.DepartureCity;
import com.veltezo.selfdriving.model.entity.city.DepartureCityWrapper;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.CurrentCityListener;
import com.veltezo.selfdriving.processor.CurrentCityProcessor;
import com.veltezo.selfdriving.processor.DepartureCitiesListener;
import com.veltezo.selfdriving.processor.DepartureCitiesProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.state.StringPair;
import com.veltezo.selfdriving.ui.adapter.CityClickListener;
import com.veltezo.selfdriving.ui.adapter.DepartureCityAdapter;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.LocationCallback;
import com.veltezo.selfdriving.util.LocationHelper;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.log.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择出发地城市
 *
 */
public class ChooseCityActivity extends BaseActivity implements LocationCallback, CurrentCityListener,
        DepartureCitiesListener, CityClickListener {

    private final String LOG_TAG = ChooseCityActivity.class.getSimpleName();

    /**
     * 返回按钮
     */
    private TextView mBackView;

    /**
     * 定位按钮
     */
    private ImageView mCurrentCityIcon;
    /**
     * Clickable GPS area inside the list header; its clicks reach onClick under
     * R.id.rl_position_area, where mCurrentCityState decides what a tap does.
     */
    private View mCurrentCityView;

    /**
     * 定位按钮包裹布局
     */
    private View mCurrentCityContainerView;

    /**
     * 当前选中的城市
     */
    private ImageView mSelectedCityIcon;

    /**
     * 当前城市
     */
    private TextView mCurrentCityTextView;

    /**
     * States of the GPS row: IDLE and FAILED let a tap start locating again, SUCCEED lets a tap
     * pick the located city, and GETTING makes taps do nothing while a request is running.
     */
    private static final int STATE_CURRENT_CITY_IDLE = 0;
    private static final int STATE_CURRENT_CITY_GETTING = 1;
    private static final int STATE_CURRENT_CITY_SUCCEED = 2;
    private static final int STATE_CURRENT_CITY_FAILED = 3;

    /**
     * 定位状态
     */
    private int mCurrentCityState = STATE_CURRENT_CITY_IDLE;

    private ListView mCityListView;
    /**
     * Created with an empty list in initContentView and filled by onCityLoaded once the server
     * answers.
     */
    private DepartureCityAdapter mCityAdapter;

    /**
     * 入场动画
     */
    private Animation mInAnimation;

    /**
     * 出场动画
     */
    private Animation mOutAnimation;

    /**
     * 定位旋转动画
     */
    private Animation mRotateAnimation;

    /**
     * 获取当前城市
     */
    private CurrentCityProcessor mCurrentCityProcessor;

    /**
     * 获取出发城市
     */
    private DepartureCitiesProcessor mDepartureCitiesProcessor;

    /**
     * 百度地图定位客户端
     */
    private LocationClient mLocationClient;

    /**
     * 当前选择城市ID(定位城市)
     */
    private String mGPSCityCode;

    /**
     * Set together with mGPSCityCode, and only when the located city is supported and has a
     * non-empty code; onClick passes both to OnItemClick.
     */
    private String mGPSCityName;

    /**
     * Built by convertToDepartureCityWrapperInfo: popular cities at index 0, the letter-index
     * section at index 1, then one group per letter.
     */
    private List<DepartureCityWrapper> mConvertData;

    /**
     * 城市是否在列表中
     */
    private boolean isCityInList;

    /**
     * This static field hides Activity.RESULT_OK, so setResult in OnItemClick reports 1 rather
     * than the platform's -1.
     */
    public static final int RESULT_OK = 1;

    /**
     * Message code for the location timeout. refreshGPSView posts it with LOCATION_FAIL_DELAYED
     * (30 * 1000 = 30000 ms), and both current-city callbacks remove it.
     */
    private final int HANDLER_LOCATION_FAIL = 1; // 定位失败
    private final int LOCATION_FAIL_DELAYED = 30 * 1000;//请求定位时间超过30秒自动失败

    /**
     * 定位流程是否已结束
     */
    boolean hasEndLocation = false;

    /**
     * 处理定位相关异步操作
     */
    private Handler mHandler = new ChooseCityLocationHandler(this);


    /**
     * 将list<cityInfo>转换成list<DepartureCityWrapper>
     */
    private List<DepartureCityWrapper> convertToDepartureCityWrapperInfo(DepartureCitiesData data) {
        // getPopularCities and getDepartureCities must not be null, or the for-each loops throw.
        // Example: groups "A" (2 cities) and "B" (1 city) give [popular, index with headers A and
        // B, A group, B group].
        List<DepartureCityWrapper> convertData = new ArrayList<DepartureCityWrapper>();

        //热门城市
        List<CityInfo> publicCities = data.getPopularCities();

        DepartureCityWrapper convertCityPairInfo = new DepartureCityWrapper();
        List<CityInfoWrapper> cityArray = new ArrayList<CityInfoWrapper>();

        for (CityInfo city : publicCities) {
            CityInfoWrapper cityInfo = new CityInfoWrapper();
            cityInfo.setCityName(city.getCityName());
            cityInfo.setCityCapital(city.getCityCapital());
            cityInfo.setCityCode(city.getCityCode());
            cityInfo.setCityPingYin(city.getCityPingYin());
            // Type 1 marks a selectable city; OnItemClick treats type 1 as choosing a city and
            // type 2 as a letter-index jump.
            cityInfo.setType(1);
            cityArray.add(cityInfo);
        }

        convertCityPairInfo.setTagName(getResources().getString(R.string.popular_city));
        convertCityPairInfo.setCityArray(cityArray);

        convertData.add(convertCityPairInfo);

        //出发城市 将DepartureCity转换成DepartureCityWrapper
        List<DepartureCity> departureCities = data.getDepartureCities();
        DepartureCityWrapper convertDepartureCityInfo = new DepartureCityWrapper();
        List<CityInfoWrapper> departureCityPairInfos = new ArrayList<CityInfoWrapper>();
        convertDepartureCityInfo.setTagName(getResources().getString(R.string.choose_departure));


        for (DepartureCity departureCity : departureCities) {
            //AZ快速索引
            DepartureCityWrapper departureCityWrapper = new DepartureCityWrapper();
            List<CityInfoWrapper> cityArrayWrapper = new ArrayList<CityInfoWrapper>();

            CityInfoWrapper cityInfoHeader = new CityInfoWrapper();
            cityInfoHeader.setCityName(departureCity.getTagName());
            // Type 2 entries carry only the letter name and serve as index headers, not as cities.
            cityInfoHeader.setType(2);
            departureCityPairInfos.add(cityInfoHeader);

            List<CityInfo> departureCityList = departureCity.getCityArray();
            departureCityWrapper.setTagName(departureCity.getTagName());//设置CityWrapper中的TagName
            for (CityInfo city : departureCityList) {
                CityInfoWrapper cityInfo = new CityInfoWrapper();
                cityInfo.setCityName(city.getCityName());
                cityInfo.setCityPingYin(city.getCityPingYin());
                cityInfo.setCityCode(city.getCityCode());
                cityInfo.setCityCapital(city.getCityCapital());
                cityInfo.setType(1);
                cityArrayWrapper.add(cityInfo);

            }
            departureCityWrapper.setCityArray(cityArrayWrapper);
            convertData.add(departureCityWrapper);

        }

        convertDepartureCityInfo.setCityArray(departureCityPairInfos);
        // Inserting at 1 places the index section between the popular group and the letter groups
        // that the loop already appended.
        convertData.add(1, convertDepartureCityInfo);

        return convertData;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        mRotateAnimation = AnimationUtils.loadAnimation(this, R.anim.animate_rotate);
        // Inflated with no parent and added as a list header, so it takes list row 0 ahead of
        // every adapter item.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_choose_city, null);
        ((TextView) headerView.findViewById(R.id.tv_item_name)).setText(R.string.current_city);
        mCurrentCityContainerView = headerView.findViewById(R.id.ll_gps_container);
        mCurrentCityView = headerView.findViewById(R.id.rl_position_area);
        mCurrentCityIcon = (ImageView) headerView.findViewById(R.id.iv_city_hint);
        mCurrentCityTextView = (TextView) headerView.findViewById(R.id.tv_city);
        mSelectedCityIcon = (ImageView) headerView.findViewById(R.id.iv_point);
        mCurrentCityView.setOnClickListener(this);
        mCityListView = (ListView) findViewById(R.id.lv_all_city);
        mCityListView.addHeaderView(headerView);
        mCityAdapter = new DepartureCityAdapter(this, new ArrayList<>());
        mCityAdapter.setCityClickListener(this);
        mCityAdapter.setSearchKey(AppSettings.getDefaultCityCode());
        mCityListView.setAdapter(mCityAdapter);
    }


    @Override
    protected void initData() {
        super.initData();

        mDepartureCitiesProcessor = new DepartureCitiesProcessor(this);
        mDepartureCitiesProcessor.registerListener(this);
        mDepartureCitiesProcessor.loadDepartureCities();
        // Uses mInAnimation, which is loaded in initHeaderView.
        mRootLayout.startAnimation(mInAnimation);
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        ((TextView) findViewById(R.id.tv_module_name)).setText(R.string.choose_city);

        mBackView = (TextView) findViewById(R.id.tv_left);
        mBackView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back, 0, 0, 0);
        mBackView.setVisibility(View.VISIBLE);
        mBackView.setOnClickListener(this);

        mInAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_left_in);
        mOutAnimation = AnimationUtils.loadAnimation(this, R.anim.activity_right_out);
        // The back button, the back key and a city pick all start mOutAnimation, so this listener
        // handles what follows the exit animation.
        mOutAnimation.setAnimationListener(new ChooseCityAnimationListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource is null-checked because the current-city processor and the location client
        // exist only after locating has started.
        if (mCurrentCityProcessor != null) {
            mCurrentCityProcessor.destroy();
        }
        if (mDepartureCitiesProcessor != null) {
            mDepartureCitiesProcessor.destroy();
        }
        if (mLocationClient != null) {
            LocationHelper.removeLocationListener(mLocationClient);
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                mRootLayout.clearAnimation();
                mRootLayout.startAnimation(mOutAnimation);
                break;
            case R.id.rl_position_area:
                // A tap while GETTING matches no case and does nothing, so a second request cannot
                // start while one is running.
                switch (mCurrentCityState) {
                    case STATE_CURRENT_CITY_FAILED:
                        refreshGPSView();
                        break;
                    case STATE_CURRENT_CITY_IDLE:
                        refreshGPSView();
                        break;
                    case STATE_CURRENT_CITY_SUCCEED:
                        if (isCityInList) {
                            // A type 1 pick ignores position, so 0 is passed; a located city that
                            // is not supported is never picked from here.
                            OnItemClick(mGPSCityCode, mGPSCityName, 1, 0);
                        }
                    default:
                        break;

                }
                break;
            default:
                super.onClick(v);
        }
    }

    /**
     * 设置定位模块是否展示
     */
    public void setCurrentCityVisibility(boolean isVisibility) {
        if (isVisibility) {
            mCurrentCityContainerView.setVisibility(View.VISIBLE);
        } else {
            mCurrentCityContainerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLocationed(boolean isGpsFinish) {
        // Either result ends this location round, so the listener is removed and the client
        // stopped after the first callback.
        if (isGpsFinish) {
            onLoadingCurrentCity();
        } else {
            onLocationFailed();
        }

        if (mLocationClient != null) {
            LocationHelper.removeLocationListener(mLocationClient);
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }
    }

    /**
     * 加载当前城市
     */
    private void onLoadingCurrentCity() {

        setCurrentCityVisibility(true);

        mCurrentCityView.setEnabled(true);

        // A new processor is built for each successful fix and resolves the city from the
        // coordinates held in AppSettings.
        mCurrentCityProcessor = new CurrentCityProcessor(this, this);
        GPSInputInfo gpsInputInfo = new GPSInputInfo();
        gpsInputInfo.setLat(AppSettings.latitude);
        gpsInputInfo.setLng(AppSettings.longitude);
        mCurrentCityProcessor.loadCurrentCity(gpsInputInfo);

        // GETTING makes taps on the row do nothing, and the spinner keeps turning until a success
        // or failure path clears it.
        mCurrentCityState = STATE_CURRENT_CITY_GETTING;
        mCurrentCityIcon.setImageResource(R.drawable.img_point_current_city);
        mCurrentCityTextView.setText(R.string.city_is_getting);
        mCurrentCityTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mCurrentCityIcon.startAnimation(mRotateAnimation);

    }

    final void onLocationFailed() {
        setCurrentCityVisibility(true);
        // The GPS block stays enabled here, so a tap can retry location.
        mCurrentCityView.setEnabled(true);
        mCurrentCityState = STATE_CURRENT_CITY_FAILED;
        mCurrentCityIcon.clearAnimation();
        mCurrentCityIcon.setImageResource(R.drawable.ic_gift_padding);
        mCurrentCityTextView.setText(R.string.locate_failed);
        mCurrentCityTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }

    /**
     * 定位当前城市成功
     */
    private void onLoadCurrentCitySuccess(CurrentCityData data) {
        // An empty city name is handled the same way as a failed request.
        if (StringUtils.isEmpty(data.getCityName())) {
            onLoadCurrentCityFailed();
            return;
        }
        //取出GPS 当前城市设置进AppSettings
        AppSettings.setGpsCityName(data.getCityName());

        mCurrentCityState = STATE_CURRENT_CITY_SUCCEED;
        mCurrentCityIcon.clearAnimation();
        mCurrentCityIcon.setImageResource(R.drawable.ic_current_city);

        mCurrentCityTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//重置文字大小16

        //当前选择的城市为GPS定位的城市
        if (!StringUtils.isEmpty(data.getCityCode())
                && data.getCityCode().equalsIgnoreCase(AppSettings.getDefaultCityCode())) {
            mSelectedCityIcon.setVisibility(View.VISIBLE);
        }

        // A supportedType of 1 means the city is in the list. Any other value leaves the tap in
        // onClick with no effect.
        isCityInList = data.getSupportedType() == 1;

        // If the city is supported but its code is empty, the hint text is shown and mGPSCityCode
        // keeps its earlier value; OnItemClick skips saving when that value is null but still
        // closes.
        if (isCityInList && !StringUtils.isEmpty(data.getCityCode())) {
            mCurrentCityTextView.setText(data.getCityName());

            //记住该点
            mGPSCityCode = data.getCityCode();
            mGPSCityName = data.getCityName();
        } else {//定位到不在列表的城市
            mCurrentCityTextView.setText(getResources().getString(R.string.current_city_support));
        }
    }

    /**
     * 获取当前城市失败
     */
    private void onLoadCurrentCityFailed() {
        mCurrentCityState = STATE_CURRENT_CITY_FAILED;
        mCurrentCityIcon.clearAnimation();
        mCurrentCityIcon.setImageResource(0);
        mCurrentCityTextView.setText(R.string.choose_current_city_failed);
        mCurrentCityTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//重置文字大小

        setOnClickEnable(mBackView);
    }

    @Override
    public void onCurrentCityLoadFailed(HttpException error) {
        // Cancels the pending timeout; hasEndLocation records that this location round is over.
        mHandler.removeMessages(HANDLER_LOCATION_FAIL);
        this.hasEndLocation = true;
        onLoadCurrentCityFailed();
    }

    @Override
    public void onCurrentCityLoaded(CurrentCityData currentCityData) {
        this.hasEndLocation = true;
        mHandler.removeMessages(HANDLER_LOCATION_FAIL);
        if (currentCityData != null) {
            onLoadCurrentCitySuccess(currentCityData);
        } else {
            onLoadCurrentCityFailed();
        }
    }

    /**
     * 加载出发城市数据成功
     */
    @Override
    public void onCityLoaded(DepartureCitiesData departureCitiesData) {

        // Locating starts only after the city list loads; onCityLoadFailed does not start it. Null
        // data dismisses the dialog and leaves the list empty.
        refreshGPSView();

        DialogHelper.dismissProgressDialog2(this);
        if (departureCitiesData != null) {
            mConvertData = convertToDepartureCityWrapperInfo(departureCitiesData);
            mCityAdapter.setCities(mConvertData);
        }

    }

    @Override
    public void onCityLoadFailed(HttpException error) {
        setOnClickEnable(mBackView);
    }

    /**
     * 刷新 GPS 定位
     */
    private void refreshGPSView() {

        // The client is created once and reused on each retry. The flag is reset and the timeout
        // armed before locating starts; removeMessages clears every pending timeout at once.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(this);
        }
        this.hasEndLocation = false;
        mHandler.sendEmptyMessageDelayed(HANDLER_LOCATION_FAIL, LOCATION_FAIL_DELAYED);

        LocationHelper.startLocation(this, mLocationClient);
    }

    @Override
    @SuppressLint("NewApi")
    public void OnItemClick(String cityCode, String cityName, int itemType, int position) {
        switch (itemType) {
            case 1://设置城市
                // Saving and the EventBus post happen only for a non-null code that differs from
                // the saved default; picking the same city still closes the screen with a result.
                if (cityCode != null && !cityCode.equals(AppSettings.getDefaultCityCode())) {
                    AppSettings.setDefaultCityCode(cityCode);
                    AppSettings.setDefaultCity(cityName);
                    EventBus.getDefault().post(new StringPair(cityCode, cityName));
                }
                mRootLayout.clearAnimation();
                mRootLayout.startAnimation(mOutAnimation);
                setResult(RESULT_OK);
                break;

            case 2://AZ快速索引
                // The header, the popular group and the index section come before the letter
                // groups, so letter n (counting from 0) is at list row n + 3, and the first letter
                // is at row 3.
                mCityListView.setSelection(position + 3);//3——GPS定位 热门以及出发城市
                break;

            default:
                Logger.warn(LOG_TAG, "OnClick:invalid type = " + itemType);
                break;
        }
    }

    /**
     * Left empty, so this screen does no gesture handling of its own.
     */
    @Override
    protected void gestureTouchEvent(MotionEvent event) {
    }

    /**
     * 返回键时播放退出动画
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the exit animation plays first; other keys return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mRootLayout.clearAnimation();
            mRootLayout.startAnimation(mOutAnimation);
            return true;
        }
        return false;
    }
}
