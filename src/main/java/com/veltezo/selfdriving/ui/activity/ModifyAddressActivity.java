/*
 * Edits a user's address by province and city spinners plus a free-text detail field, and returns
 * the chosen values to the caller. The province list first comes from a local cache file read in
 * the background. Once that read ends, the server is asked for the address data with the stored
 * version. The server reply rebinds and recaches the list only when its version differs from the
 * stored one or no province is bound yet. The selected ids live in currentProvinceId and
 * currentCityId, which the spinner listeners update. The header save button checks that the names
 * and ids are all present and then hands the save to AddressSaveClickListener.
 * modifyUserInfoSuccess returns all five values as a RESULT_OK result.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.user.AddressBaseInfo;
import com.veltezo.selfdriving.model.entity.user.AddressInfo;
import com.veltezo.selfdriving.model.entity.user.Cities;
import com.veltezo.selfdriving.model.entity.user.GetAddressInputInfo;
import com.veltezo.selfdriving.processor.AddressListener;
import com.veltezo.selfdriving.processor.AddressProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.FileUtil;

public class ModifyAddressActivity extends ModifyUserInfoBaseActivity implements AddressListener {
	/**
	 * These keys are read from the starting intent for the ids and detail, and all five are
	 * written back in the result; the name keys appear only in the result.
	 */
	public static final String INTENT_PROVINCE_NAME = "intent_province_name";
	public static final String INTENT_PROVINCE_ID = "intent_province_id";
	public static final String INTENT_CITY_NAME = "intent_city_name";
	public static final String INTENT_CITY_ID = "intent_city_id";
	public static final String INTENT_ADDRESS_DETAIL = "intent_address_detail";

	AddressProcessor _getAddressInfoProcessor;
	ProvinceAdapter provinceAdapter;
	CityAdapter cityAdapter;
	String currentProvinceName;
	String currentProvinceId;
	String currentCityName;
	String currentCityId;
	private String currentAddressDetail;
	EditText addressDetail;
	private Spinner provinceSpinner;
	Spinner citySpinner;
	private TextView errorPromptView;

	String LOG_TAG = getClass().getName();
	String dirName = "province_to_city";
	/**
	 * File name used by FileUtil both to write and to read the cached address data.
	 */
	String mCacheFileName = "address_info";

	@Override
	public void getAddressInfoSuccess(AddressBaseInfo addressBaseInfo) {
		// Rebinds and rewrites the cache only when the version differs from the stored one or no
		// province list is bound yet. The stored version is updated before the background cache
		// write runs.
		if (addressBaseInfo != null && (!AppSettings.getAddressVersion().equals(addressBaseInfo.getAddressVersion())
				|| provinceAdapter.getCount() == 0)) {
			// The new version is stored before the background write, so the next request sends
			// this version even if the write fails.
			AppSettings.setAddressVersion(addressBaseInfo.getAddressVersion());
			bindData(addressBaseInfo);
			saveDataToFile(addressBaseInfo);
		}
	}

	private void requestRemoteUpdate() {
		// sends the locally known address version so the server can tell whether it changed
		GetAddressInputInfo getMobilePhoneVerifyInputInfo = new GetAddressInputInfo();
		getMobilePhoneVerifyInputInfo.setAddressVersion(AppSettings.getAddressVersion());
		_getAddressInfoProcessor.loadAddressInfo(getMobilePhoneVerifyInputInfo);
	}

	@Override
	public void getAddressInfoFailed() {
		// Do nothing as us get content from cache file if failed
	}

	@Override
	protected int getContentLayout() {
		return R.layout.activity_modify_addres;
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		Intent intent = getIntent();
		// The ids pick the first spinner selections in bindData; when an extra is absent, its id
		// stays null.
		currentProvinceId = intent.getStringExtra(INTENT_PROVINCE_ID);
		currentCityId = intent.getStringExtra(INTENT_CITY_ID);
		currentAddressDetail = intent.getStringExtra(INTENT_ADDRESS_DETAIL);
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		provinceSpinner = (Spinner) findViewById(R.id.spinner_province);
		provinceAdapter = new ProvinceAdapter(this, this);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new com.veltezo.selfdriving.ui.activity.ProvinceSelectedListener(this, (byte) 0));

		citySpinner = (Spinner) findViewById(R.id.spinner_city);
		cityAdapter = new CityAdapter(this, this);
		citySpinner.setAdapter(cityAdapter);
		citySpinner.setOnItemSelectedListener(new com.veltezo.selfdriving.ui.activity.CitySelectedListener(this, (byte) 0));

		addressDetail = (EditText) findViewById(R.id.edittext_address);
		// With no detail passed in, only a hint is shown; otherwise the text is set and the cursor
		// goes to its end.
		if (currentAddressDetail == null) {
			addressDetail.setHint(getString(R.string.addresss_detail_prompt));
		} else {
			addressDetail.setText(currentAddressDetail);
			addressDetail.setSelection(currentAddressDetail.length());
		}

		errorPromptView = (TextView) findViewById(R.id.text_address_error);
	}

	/**
	 * Text longer than 30 characters shows a toast and returns false: 30 characters pass, 31 fail.
	 */
	final boolean isValid(String text) {
		if (text.length() > 30) {
			Toast.makeText(this, getString(R.string.modify_address_length_warning), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		TextView title = (TextView) findViewById(R.id.text_title);
		title.setText(getString(R.string.modify_title_prefix_address));

		((TextView) findViewById(R.id.text_header_right_desc)).setOnClickListener(new AddressSaveClickListener());
	}

	@Override
	protected void initData() {
		super.initData();
		_getAddressInfoProcessor = new AddressProcessor(this);
		_getAddressInfoProcessor.registerListener(this);
		// The remote request is sent once the asynchronous cache load finishes, so bindData may run
		// twice, cache first.
		loadLocalData();
	}


	@Override
	public void modifyUserInfoSuccess() {
		super.modifyUserInfoSuccess();
		Intent result = new Intent();
		result.putExtra(INTENT_PROVINCE_NAME, currentProvinceName);
		result.putExtra(INTENT_PROVINCE_ID, currentProvinceId);
		result.putExtra(INTENT_CITY_NAME, currentCityName);
		result.putExtra(INTENT_CITY_ID, currentCityId);
		// A null editor text is returned as an empty string.
		result.putExtra(INTENT_ADDRESS_DETAIL, addressDetail.getText() == null ? "" : addressDetail.getText().toString());
		setResult(RESULT_OK, result);
		finish();
	}

	@Override
	public void modifyUserInfoFailed(int msgId) {
		super.modifyUserInfoFailed(msgId);
	}

	private class ProvinceSelectedListener implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The city id to keep is currentCityId, or, when that is null, the city shown before
			// the list is replaced; the new province's cities are then loaded and the same id is
			// looked up in them.
			currentProvinceId = provinceAdapter.getProvince(position).getProvinceId();
			String cityId = currentCityId;
			if (cityId == null) {
				cityId = cityAdapter.getCity(citySpinner.getSelectedItemPosition()).getCityId();
			}
			cityAdapter.setCities(provinceAdapter.getProvince(position).getCities());
			int cityPosition = cityAdapter.indexOfCityId(cityId);
			citySpinner.setSelection(cityPosition, true);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	private class AddressSaveClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			currentProvinceName = ((AddressInfo) provinceAdapter.getItem(provinceSpinner.getSelectedItemPosition()))
					.getProvinceName();
			currentCityName = ((Cities) cityAdapter.getItem(citySpinner.getSelectedItemPosition())).getCityName();
			// All four of province name, city name, province id and city id must be non-empty;
			// otherwise the error text shows and nothing is saved.
			if (TextUtils.isEmpty(currentProvinceName) || TextUtils.isEmpty(currentCityName)
					|| TextUtils.isEmpty(currentProvinceId) || TextUtils.isEmpty(currentCityId)) {
				// province or city is empty
				errorPromptView.setText(getString(R.string.address_modify_profile_error));
				errorPromptView.setVisibility(View.VISIBLE);
				return;
			}
			errorPromptView.setVisibility(View.GONE);
			// Once the checks pass, the save is delegated to the top-level
			// AddressSaveClickListener, which receives this activity.
			new com.veltezo.selfdriving.ui.activity.AddressSaveClickListener(ModifyAddressActivity.this, (byte) 0)
					.onClick(v);
		}

	}

	private class CitySelectedListener implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			currentCityId = cityAdapter.getCity(position).getCityId();
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	}

	public void bindData(AddressBaseInfo addressBaseInfo) {
		// After each rebind, whether from the cache or from the server, the province whose id
		// equals currentProvinceId is selected again.
		provinceAdapter.setProvinces(addressBaseInfo.getAddressInfo());
		int provincePost = provinceAdapter.indexOfProvinceId(currentProvinceId);
		provinceSpinner.setSelection(provincePost, true);
	}


	public void loadLocalData() {
		new CachedAddressLoadTask().execute();
	}


	public void saveDataToFile(AddressBaseInfo addressResponse) {
		new AddressCacheTask().execute(addressResponse);
	}


	private class AddressCacheTask extends AsyncTask<AddressBaseInfo, Void, Void> {

		@Override
		protected Void doInBackground(AddressBaseInfo... params) {
			// Only the first argument is written; saveDataToFile always passes exactly one.
			FileUtil.saveToCacheFile(params[0], ModifyAddressActivity.this, mCacheFileName);

			return null;
		}
	}

	private class CachedAddressLoadTask extends AsyncTask<String, Void, AddressBaseInfo> {

		@Override
		protected AddressBaseInfo doInBackground(String... params) {
			AddressBaseInfo addressInfo = (AddressBaseInfo) FileUtil.readFromCacheFile(ModifyAddressActivity.this,
				mCacheFileName);
			return addressInfo;
		}

		@Override
		protected void onPostExecute(AddressBaseInfo addressSelectInfo) {
			super.onPostExecute(addressSelectInfo);
			// A missing or unreadable cache binds nothing, so the province adapter stays empty and
			// the server reply will be bound whatever its version.
			if (addressSelectInfo != null) {
				bindData(addressSelectInfo);
			}
			// Requesting only after the cache read ends means a server bind can never be
			// overwritten by the older cached list.
			requestRemoteUpdate();
		}
	}

}
