/*
 * Shows the branch offices for the user's city and lets the user call or copy the address of one.
 * initData shows a progress dialog and asks SubBranchProcessor for branch data for the current
 * city. The result arrives in onGetBranchInfoSuccess or onGetBranchInfoFailed, and both dismiss
 * the dialog. On success the city names fill a selectable list. mCurrentIndex is set to the entry
 * whose city code matches the current city, and refreshInfo fills the name, hours, address, map
 * image and phone columns for that entry. The phone button disables itself until onResume, and the
 * address button copies the address to the clipboard.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.image.RoundedCornerTransformation;
import com.veltezo.selfdriving.model.entity.subbranch.SubBranchCityInfo;
import com.veltezo.selfdriving.model.entity.subbranch.SubBranchInfo;
import com.veltezo.selfdriving.model.entity.subbranch.SubBranchInputInfo;
import com.veltezo.selfdriving.processor.SubBranchListener;
import com.veltezo.selfdriving.processor.SubBranchProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.adapter.SelectableListAdapter;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分支机构位置信息 activity
 */
public class SubBranchInfoActivity extends BaseActivity implements View.OnClickListener, SubBranchListener {
    private static final String LOG_TAG = SubBranchInfoActivity.class.getSimpleName();
    private ListView mCityListView;
    private ImageView mSubAddressImage;
    private TextView mSubPhoneText;
    private TextView mSubAddressText;
    private TextView mSubTitleText;
    private TextView mBusinessTime;
    private Button mPhoneCallBtn;
    private Button mCopyAddressBtn;
    private TextView mBackText;
    private TextView mHeaderTitle;
    private RelativeLayout mEmptyRl;
    private TextView mRightPhone;
    private View mFirstDivider;
    private View mSecondDivider;
    private View mThirdDivider;
    SelectableListAdapter mBranchCityAdapter;

    private SubBranchInfo mSubBranchInfo;
    private SubBranchProcessor mSubBranchProcessor;
    /**
     * Position in the branch list of the entry on screen; refreshInfo and the address button use
     * it only when it is below the list size.
     */
    int mCurrentIndex = 0;
    /**
     * City names kept in branch-list order, so row n of the city list matches branch entry n.
     */
    private List<String> mCityList = new ArrayList<String>();
    /**
     * Phones of the branch on screen, set by refreshInfo and read by initialPhone and the phone
     * button.
     */
    private List<String> mCurrentPhoneInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_subbranchinfo;
    }

    /**
     * Builds a new request object on each call: a fixed device type of 1, the current city code
     * and token from AppSettings, and the screen height and width.
     */
    public SubBranchInputInfo getInputInfo() {
        SubBranchInputInfo info = new SubBranchInputInfo();
        info.setDeviceType(1);
        info.setCityCode(AppSettings.getCurrentCityCode());
        info.setToken(AppSettings.getToken());
        info.setHeight(AppSettings.getScreenHeight());
        info.setWidth(AppSettings.getScreenWidth());

        return info;
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        mBackText = (TextView) mRootLayout.findViewById(R.id.tv_back);
        mHeaderTitle = (TextView) mRootLayout.findViewById(R.id.tv_header_title);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mEmptyRl = (RelativeLayout) mRootLayout.findViewById(R.id.rl_empty);
        mCityListView = (ListView) mRootLayout.findViewById(R.id.lv_city_list_);
        mSubTitleText = (TextView) mRootLayout.findViewById(R.id.tv_sub_title);
        mBusinessTime = (TextView) mRootLayout.findViewById(R.id.tv_bus_time);
        mSubPhoneText = (TextView) mRootLayout.findViewById(R.id.tv_sub_phone);
        mSubAddressText = (TextView) mRootLayout.findViewById(R.id.tv_address);
        mSubAddressImage = (ImageView) mRootLayout.findViewById(R.id.iv_map_address);
        mPhoneCallBtn = (Button) mRootLayout.findViewById(R.id.phone_button);
        mCopyAddressBtn = (Button) mRootLayout.findViewById(R.id.address_button);
        mRightPhone = (TextView) mRootLayout.findViewById(R.id.tv_right_phone);
        mFirstDivider = mRootLayout.findViewById(R.id.v_divider_leftright);
        mSecondDivider = mRootLayout.findViewById(R.id.v_divider_leftright2);
        mThirdDivider = mRootLayout.findViewById(R.id.v_divider_leftright3);
        mPhoneCallBtn.setOnClickListener(this);
        mCopyAddressBtn.setOnClickListener(this);
    }

    @Override
    protected void initFooterView() {
        super.initFooterView();
    }

    @Override
    protected void initData() {
        super.initData();
        // The progress dialog stays up until onGetBranchInfoSuccess or onGetBranchInfoFailed dismisses it.
        DialogHelper.showProgressDialog2(this, R.string.loading);
        mHeaderTitle.setText(getString(R.string.sub_branch_info));

        // The processor is created once and reused; the activity registers as its listener before
        // the query so the result reaches the callbacks below.
        if (mSubBranchProcessor == null) {

            mSubBranchProcessor = new SubBranchProcessor(this);
        }
        mSubBranchProcessor.registerListener(this);
        mSubBranchProcessor.queryBranchInfo(getInputInfo());

    }

    private AdapterView.OnItemClickListener mCityListItemListener = new SubBranchInfoItemClickListener(this);

    // 更新数据
    public void refreshInfo() {
        // Leaves every view untouched when no data has loaded or the index is out of range, e.g.
        // two entries and index 2.
        if (mSubBranchInfo == null || mSubBranchInfo.getSubbranchList() == null
                || mSubBranchInfo.getSubbranchList().size() <= mCurrentIndex) {
            return;
        }

        // The placeholder goes in before the load so the previous branch's map does not stay
        // visible while the new image downloads.
        mSubAddressImage.setImageResource(R.drawable.small_travel_background);

        SubBranchCityInfo info = mSubBranchInfo.getSubbranchList().get(mCurrentIndex);
        // Stored in a field so initialPhone and the phone button both read the same list.
        mCurrentPhoneInfo = info.getTelephones();
        mSubTitleText.setText(info.getSubbranchName());
        // 营业时间
        mBusinessTime.setText(info.getBusinessTime());
        // 地址
        mSubAddressText.setText(info.getAddress());
        initialPhone();
        // Loads the map URL with corners rounded to 8dp converted to pixels; the second argument,
        // 15, goes to the transformation unchanged.
        PicassoUtilDelegate.loadImage(SubBranchInfoActivity.this, info.getMapImageUrl(),
                new RoundedCornerTransformation(AppUtils.dpToPx(this, 8.0F), 15), mSubAddressImage);
    }

    // 初始化电话
    public void initialPhone() {
        // Both columns are cleared first so a branch with fewer phones does not keep numbers from
        // the branch shown before.
        mSubPhoneText.setText("");
        mRightPhone.setText("");
        List<String> listLeft = new ArrayList<String>();
        List<String> listRight = new ArrayList<String>();
        int i = 1;
        // 判断是否为空
        if (mCurrentPhoneInfo == null || mCurrentPhoneInfo.size() == 0
                || StringUtils.isEmpty(mCurrentPhoneInfo.get(0))) {

            // A null list, an empty list or a blank first entry all count as no phone. The left
            // column shows the no-phone text, the right column stays cleared, and divider
            // visibility is left as it was.
            mSubPhoneText.setText(getString(R.string.no_phone));
            return;

        }
        // With six or more phones, the first three go left and the next three go right, and
        // entries past the sixth are not shown. For 8 phones, the left column gets 1–3 and the
        // right gets 4–6, with all three dividers visible.
        if (mCurrentPhoneInfo.size() >= 6) {
            mFirstDivider.setVisibility(View.VISIBLE);
            mSecondDivider.setVisibility(View.VISIBLE);
            mThirdDivider.setVisibility(View.VISIBLE);
            for (i = 0; i < 3; i++) {
                listLeft.add(mCurrentPhoneInfo.get(i));
            }
            for (i = 3; i < 6; i++) {

                listRight.add(mCurrentPhoneInfo.get(i));

            }
        }

        else {
            // With fewer than six phones, dividers follow the count: 4 or 5 phones show two, 2 or
            // 3 show one, and a single phone shows none.
            if (mCurrentPhoneInfo.size() >= 4) {
                mFirstDivider.setVisibility(View.VISIBLE);
                mSecondDivider.setVisibility(View.VISIBLE);
                mThirdDivider.setVisibility(View.GONE);
            }
            else if (mCurrentPhoneInfo.size() >= 2) {
                mFirstDivider.setVisibility(View.VISIBLE);
                mSecondDivider.setVisibility(View.GONE);
                mThirdDivider.setVisibility(View.GONE);
            }
            else {
                mFirstDivider.setVisibility(View.GONE);
                mSecondDivider.setVisibility(View.GONE);
                mThirdDivider.setVisibility(View.GONE);
            }
            // Phones alternate by position starting at 1, odd to the left and even to the right.
            // For five phones a..e, the left column gets a, c, e and the right gets b, d.
            i = 1;
            for (String phone : mCurrentPhoneInfo) {
                if ((i % 2) == 1) {
                    listLeft.add(phone);
                }
                else {
                    listRight.add(phone);
                }
                i++;
            }

        }
        // Each column is joined with a newline between entries and none after the last, so [a, c,
        // e] becomes "a\nc\ne".
        String leftStr = "";
        String rightStr = "";
        i = 1;
        for (String s : listLeft) {
            leftStr += s;
            if (i < listLeft.size()) {
                leftStr += "\n";
            }
            i++;
        }
        i = 1;
        for (String s : listRight) {
            rightStr += s;
            if (i < listRight.size()) {
                rightStr += "\n";
            }
            i++;
        }
        mSubPhoneText.setText(leftStr);
        mRightPhone.setText(rightStr);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;

            case R.id.phone_button:
                // This is the same emptiness test initialPhone uses, so the phone screen opens
                // only when the first number is non-blank.
                if (mCurrentPhoneInfo != null && mCurrentPhoneInfo.size() != 0
                        && !StringUtils.isEmpty(mCurrentPhoneInfo.get(0))) {
                    // The button is disabled so repeated taps during launch cannot start several
                    // phone screens; onResume enables it again.
                    mPhoneCallBtn.setClickable(false);
                    // 启动打电话页面
                    List<String> list = new ArrayList<String>();

                    Intent intent = new Intent(this, PublicPhoneActivity.class);
                    // Sends publicphone as 0 and a copy of the phone list as a Serializable
                    // ArrayList under subbranchphonelist.
                    intent.putExtra("publicphone", 0);
                    for (String phoneNumber : mCurrentPhoneInfo) {
                        list.add(phoneNumber);
                    }

                    intent.putExtra("subbranchphonelist", (Serializable) list);
                    this.startActivity(intent);
                    // Passing zero for both animation resources turns off the transition.
                    this.overridePendingTransition(0, 0);
                }
                else {
                    DialogHelper.showShortToast(this, getString(R.string.no_phone_uc));
                }
                break;
            case R.id.address_button:
                // Uses the same bounds check as refreshInfo before copying the shown branch's
                // address. With no loaded data it shows the request-failed toast instead.
                if (mSubBranchInfo != null && mSubBranchInfo.getSubbranchList() != null
                        && mSubBranchInfo.getSubbranchList().size() > mCurrentIndex) {
                    SubBranchCityInfo info = mSubBranchInfo.getSubbranchList().get(mCurrentIndex);
                    String address = info.getAddress();
                    AppUtils.copyToClipboard(address, SubBranchInfoActivity.this);
                }
                else {
                    DialogHelper.showShortToastRes(this, R.string.request_failed);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSubBranchProcessor = null;
    }

    /**
     * 获取分支机构信息失败
     */
    @Override
    public void onGetBranchInfoFailed() {
        // Dismisses the dialog opened in initData before showing the no-connection toast.
        DialogHelper.dismissProgressDialog2(this);
        DialogHelper.showShortToastRes(this, R.string.no_connection);
    }

    /**
     * 获取分支机构信息成功
     */
    @Override
    public void onGetBranchInfoSuccess(SubBranchInfo mSubBranchInfo) {
        // The empty layout is hidden on every success callback, even when the argument or its
        // branch list is null.
        mEmptyRl.setVisibility(View.GONE);
        DialogHelper.dismissProgressDialog2(SubBranchInfoActivity.this);
        if (mSubBranchInfo != null) {
            // The parameter shadows the field, so this. is what stores it.
            this.mSubBranchInfo = mSubBranchInfo;
            if (this.mSubBranchInfo.getSubbranchList() == null) {
                return;
            }
            boolean find = false;

            // Every city name is appended to mCurrentIndex's list. The index counts the entries
            // before the first one whose code equals the current city code. For codes [A, B, C]
            // with current city B, the index ends at 1.
            for (SubBranchCityInfo csi : this.mSubBranchInfo.getSubbranchList()) {
                mCityList.add(csi.getCityName());
                if (!find) {
                    if (!csi.getCityCode().equals(AppSettings.getCurrentCityCode())) {
                        mCurrentIndex += 1;
                    }
                    else {
                        find = true;
                    }
                }
            }

            // With no match, the index would have counted past every entry, so it is reset to 0
            // and the first branch is shown.
            if (!find) {
                mCurrentIndex = 0;
            }

            // 加载locationlistview
            if (mBranchCityAdapter == null) {
                mBranchCityAdapter = new SelectableListAdapter(this);
            }

            // 取得城市list

            mBranchCityAdapter.setItems(mCityList);
            // Adapter selection and list scroll use the same index, so the highlighted row matches
            // the details refreshInfo fills.
            mBranchCityAdapter.setSelectedIndex(mCurrentIndex);
            mCityListView.setAdapter(mBranchCityAdapter);
            mCityListView.setSelection(mCurrentIndex);
            // 列表设置上点击事件
            mCityListView.setOnItemClickListener(mCityListItemListener);

            refreshInfo();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the phone button that onClick disabled, once the user comes back from the
        // phone screen.
        mPhoneCallBtn.setClickable(true);
    }

}
