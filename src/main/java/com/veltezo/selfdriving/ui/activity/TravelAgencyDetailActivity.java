/*
 * Shows a travel agency's name, satisfaction, traveller count, licence and address, taken from
 * intent extras under the KEY_ constants. getIntentData copies the extras into a
 * TravelAgencyDetailInfo. initContentView then reads that object into five text views, so it
 * depends on getIntentData having already filled the field. String extras that are missing reach
 * the views as null, and missing numbers as 0.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.TravelAgencyDetailInfo;

/**
 * 旅行社信息页面
 */
public class TravelAgencyDetailActivity extends BaseActivity {
    /**
     * 旅行社名字
     */
    public static final String KEY_NAME = "name";
    /**
     * 旅行社满意度
     */
    public static final String KEY_SATISFACTION = "satisfaction";
    /**
     * 旅行社出行人数
     */
    public static final String KEY_COUNT = "count";
    /**
     * 旅行社旅行社经营许可证号
     */
    public static final String KEY_LICENSE = "license";
    /**
     * 旅行社旅行社地址
     */
    public static final String KEY_ADDRESS = "address";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_restauration_travel_agency;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        Intent intent = getIntent();
        mTravelAgencyDetailInfo = new TravelAgencyDetailInfo();
        mTravelAgencyDetailInfo.setAgencyName(intent.getStringExtra(KEY_NAME));
        // Both numeric extras default to 0 when absent.
        mTravelAgencyDetailInfo.setAgencySatisfaction(intent.getIntExtra(KEY_SATISFACTION, 0));
        mTravelAgencyDetailInfo.setAgencyTravelCount(intent.getIntExtra(KEY_COUNT, 0));
        mTravelAgencyDetailInfo.setAgencyLicense(intent.getStringExtra(KEY_LICENSE));
        mTravelAgencyDetailInfo.setAgencyAddress(intent.getStringExtra(KEY_ADDRESS));
    }

    @Override
    protected void initContentView() {
        super.initContentView();

        TextView agencyNameTextView = (TextView) mRootLayout.findViewById(R.id.tv_agency_name);
        TextView agencySatisfactionTextView = (TextView) mRootLayout.findViewById(R.id.tv_agency_satisfaction);
        TextView agencyCountTextView = (TextView) mRootLayout.findViewById(R.id.tv_agency_count);
        TextView agencyLicenseTextView = (TextView) mRootLayout.findViewById(R.id.tv_agency_license);
        TextView agencyAddressTextView = (TextView) mRootLayout.findViewById(R.id.tv_agency_address);

        agencyNameTextView.setText(mTravelAgencyDetailInfo.getAgencyName());

        int agencySatisfaction = mTravelAgencyDetailInfo.getAgencySatisfaction();
        // A zero or negative rating, including the default 0, shows the default-satisfaction text;
        // otherwise 95 shows as "95%".
        if (agencySatisfaction <= 0) {
            agencySatisfactionTextView.setText(R.string.default_satisfaction);
        } else {
            agencySatisfactionTextView.setText(String.valueOf(agencySatisfaction) + "%");
        }

        // The count is formatted into the string resource as its argument, so a missing extra
        // shows 0.
        agencyCountTextView.setText(getString(
                R.string.travel_agency_number_of_travelers, mTravelAgencyDetailInfo.getAgencyTravelCount()));

        agencyLicenseTextView.setText(mTravelAgencyDetailInfo.getAgencyLicense());
        agencyAddressTextView.setText(mTravelAgencyDetailInfo.getAgencyAddress());
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();

        TextView headerTextView = (TextView) mRootLayout.findViewById(R.id.tv_title);
        headerTextView.setText(R.string.travel_agency_detail_title);
    }

    /**
     * Filled by getIntentData and null until then.
     */
    private TravelAgencyDetailInfo mTravelAgencyDetailInfo;
}
