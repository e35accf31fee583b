/*
 * Shows a user's profile, received as a serializable UserProfile under the "show_user_info" extra,
 * and lets each field be edited. Row clicks open editor screens with request codes, and
 * onActivityResult writes the returned values into both the views and mUserProfile. finish posts
 * that object on EventBus, so any subscriber sees the edits. Sex and birthday go to the server
 * through one shared ModifyUserInfoProcessor, each registering its own callback first. The avatar
 * goes from gallery or camera to the system cropper, is saved as a JPEG and is then uploaded on a
 * new thread; a save failure is signalled through mHandler.
 */
package com.veltezo.selfdriving.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.veltezo.groupchat.util.StorageDirs;
import com.veltezo.groupchat.view.CircleImageView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.PassengerInfoField;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.user.SaveBirthdayInputInfo;
import com.veltezo.selfdriving.model.entity.user.SaveSexInputInfo;
import com.veltezo.selfdriving.model.entity.user.UserProfile;
import com.veltezo.selfdriving.model.entity.user.UserProfileBirthday;
import com.veltezo.selfdriving.model.entity.user.UserProfileSex;
import com.veltezo.selfdriving.processor.ModifyUserInfoProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 显示用户信息
 * 
 */
@SuppressLint("SimpleDateFormat")
public class ShowUserInfoActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
	/** 拍照 **/
	public static final int CODE_IMAGE_LOAD_FROM_CAMERA = 1;
	/** 本地图片 **/
	public static final int CODE_IMAGE_LOAD_FROM_LOCAL = 0;
	/** 剪裁 **/
	public static final int CODE_IMAGE_ZOOM_RESULT = 2;
	/**
	 * 修改用户昵称、姓名、邮箱
	 */
	public static final int CODE_MODIFY_USER_NNE_INFO = 3;

	/**
	 * 修改身份证
	 */
	public static final int CODE_MODIFY_CARD_NUM = 4;

	/**
	 * 修改地址
	 */
	public static final int CODE_MODIFY_ADDRESS = 5;

	/** LOG TAG **/
	public static final String LOG_TAG = ShowUserInfoActivity.class.getSimpleName();
	/**
	 * 头像更新失败
	 */
	public static final int MSG_UPDATE_AVATAR_FAILED = 1;

	/**
	 * 头像更新成功
	 */
	public static final int MSG_UPDATE_AVATAR_SUCCESS = 0;
	/**
	 * 用户头像
	 **/
	CircleImageView avatarView;
	private TextView nickNameView;
	private TextView realNameView;

	private TextView emailView;

	TextView sexView;

	String modifiedSex = "";

	TextView birthdayView;

	/**
	 * Last date chosen in onDateSet, built without zero padding, so year 1990, month index 2 and
	 * day 7 become "1990-3-7".
	 */
	String modifiedBirthday = "";

	private TextView phoneNumberView;

	private TextView cardTypeView;
	private TextView cardNumberView;

	private TextView addressView;
	/**
	 * 头像保存目录
	 */
	private String avatarSaveDir = "";
	/**
	 * 头像名称
	 */
	String avatarSaveFileName = "";
	/**
	 * Created in initData, then destroyed and set to null in onDestroy. Sex and birthday updates
	 * share it, and each registers its listener just before sending its request.
	 */
	private ModifyUserInfoProcessor modifyUserInfoProcessor;

	private ShowUserInfoSexCallback modifySexListener;

	private ShowUserInfoBirthdayCallback modifyBirthdayListener;
	UserProfile mUserProfile;
	/**
	 * Built with this activity. updateUserIcon sends it message 1 (MSG_UPDATE_AVATAR_FAILED) when
	 * the cropped image could not be written.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new ShowUserInfoHandler(this);
	

	/**
	 * Returns false and shows a toast when the chosen date is today or later, because the test is
	 * >=. Both strings are parsed by the same formatter, so unpadded parts such as "1990-3-7"
	 * still parse and both values fall at midnight. A parse failure is only logged and leaves
	 * agree true, so the date is accepted.
	 */
	private boolean compareCurrentDate(String date) {
		boolean agree = true;
		Calendar c = Calendar.getInstance();
		String mCurrentDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date mCurrentDate1, mSelectedDate1;
		try {
			mSelectedDate1 = formatter.parse(date);
			mCurrentDate1 = formatter.parse(mCurrentDate);
			if (mSelectedDate1.getTime() >= mCurrentDate1.getTime()) {
				Toast.makeText(this, getString(R.string.input_of_birth_error), Toast.LENGTH_SHORT).show();
				agree = false;
			}
		} catch (Exception e) {
			Logger.warn(LOG_TAG, "Unparseable date", e);
		}
		return agree;
	}

	private void initAddressView() {
		addressView = (TextView) findViewById(R.id.tv_address_info);
		// Joins province, city and detail with single spaces, matching the text rebuilt after an
		// address edit in onActivityResult.
		addressView.setText(mUserProfile.getProvinceName() + " " + mUserProfile.getCityName() + " "
				+ mUserProfile.getAdditionalAddress());
		findViewById(R.id.rl_address_info).setOnClickListener(this);
	}

	private void initBirthdayView() {
		birthdayView = (TextView) findViewById(R.id.tv_birthday_info);
		birthdayView.setText(mUserProfile.getBirthday());
		findViewById(R.id.rl_birthday_info).setOnClickListener(this);
	}

	/**
	 * Maps the numeric card type code to a label. Codes 1, 2, 3, 4, 6 and 7 have labels, and code
	 * 5 or any other number keeps the identity_card default. Integer.parseInt throws if the stored
	 * type is not numeric. The same mapping is repeated for the CODE_MODIFY_CARD_NUM result, so
	 * keep the two in step.
	 */
	private void initCardView() {
		cardNumberView = (TextView) findViewById(R.id.tv_card_num);
		cardNumberView.setText(mUserProfile.getIdCardNumber());

		cardTypeView = (TextView) findViewById(R.id.tv_card_type);
		String cardTypeString = getString(R.string.identity_card);
		switch (Integer.parseInt(mUserProfile.getIdCardType())) {
		case 1:
			cardTypeString = getString(R.string.identity_card);
			break;
		
		case 2:
			cardTypeString = getString(R.string.identity_card_macao);
			break;
		case 3:
			cardTypeString = getString(R.string.identity_card_hongkong);
			break;
		case 4:
			cardTypeString = getString(R.string.identity_card_passport);
			break;
		case 6:
			cardTypeString = getString(R.string.identity_card_taiwan);
			break;
		case 7:
			cardTypeString = getString(R.string.identity_card_other);
			break;
		default:
			break;
		}
		cardTypeView.setText(cardTypeString);
		findViewById(R.id.rl_card_info).setOnClickListener(this);
	}

	private void initEmailView() {
		emailView = (TextView) findViewById(R.id.tv_email_info);

		// An empty email shows the no_info text instead of a blank row.
		if (StringUtils.isEmpty(mUserProfile.getEmail())) {
			emailView.setText(getString(R.string.no_info));
		} else {
			emailView.setText(mUserProfile.getEmail());
		}
		findViewById(R.id.rl_email_info).setOnClickListener(this);
	}

	private void initPhoneNumberView() {
		phoneNumberView = (TextView) findViewById(R.id.tv_phone_number_info);

		// An empty phone number shows no_info. onClick uses the same emptiness test to choose
		// between binding a new number and changing the existing one.
		if (StringUtils.isEmpty(mUserProfile.getPhoneNumber())) {
			phoneNumberView.setText(getString(R.string.no_info));
		} else {
			phoneNumberView.setText(mUserProfile.getPhoneNumber());
		}
		findViewById(R.id.rl_phone_info).setOnClickListener(this);
	}
	private void initPortraitView() {
		avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
		avatarView.setOnClickListener(this);
	
		// The check is on the large avatar URL, but the image Picasso loads is the small one. The
		// placeholder stays up until that load finishes.
		if (!StringUtils.isEmpty(mUserProfile.getLargeAvatarUrl())) {
			Picasso.with(getApplicationContext()).load(mUserProfile.getSmallAvatarUrl()).placeholder(R.drawable.user_header_loadingfailed).into(avatarView);
		}
		// 头像更改
		ImageView headerEdit = (ImageView) findViewById(R.id.iv_user_info_edit_avatar);
		headerEdit.setOnClickListener(this);

		nickNameView = (TextView) findViewById(R.id.tv_user_nnem);
		nickNameView.setOnClickListener(this);
		// With no nickname, the user id is shown in its place.
		if (StringUtils.isEmpty(mUserProfile.getNickName())) {
			nickNameView.setText(mUserProfile.getUserId());
		} else {
			nickNameView.setText(mUserProfile.getNickName());
		}
		TextView tvEntityLevel = (TextView) findViewById(R.id.tv_user_entity_level);
		tvEntityLevel.setText(mUserProfile.getLevelDescription());
		TypedArray resources = getResources().obtainTypedArray(R.array.resLevel);
		ImageView userLevelImage = (ImageView) findViewById(R.id.iv_user_level);
		if (resources != null) {
			// The level string is parsed as an index into the resLevel array, and negative values
			// are clamped to 0. For example, "-1" selects entry 0 and "2" selects entry 2.
			int index = Integer.parseInt(mUserProfile.getLevel());
			index = index <= 0 ? 0 : index;
			userLevelImage.setImageResource(resources.getResourceId(index, 0));
			// The TypedArray is recycled once its single resource id has been read.
			resources.recycle();
		}
	}
	private void initRealNameView() {
		realNameView = (TextView) findViewById(R.id.tv_real_name_info);
		realNameView.setText(mUserProfile.getRealName());
		findViewById(R.id.rl_real_name_info).setOnClickListener(this);
	}

	/**
	 * Sex code 0 is male, 1 is female and 9 is no info. Any other code leaves the text empty, and
	 * a non-numeric code makes parseInt throw.
	 */
	private void initSexView() {
		sexView = (TextView) findViewById(R.id.tv_sex_info);
		String sexString = "";
		switch (Integer.parseInt(mUserProfile.getSex())) {
		case 0:
			sexString = getString(R.string.sex_male);
			break;
		case 1:
			sexString = getString(R.string.sex_female);
			break;
		case 9:
			sexString = getString(R.string.sex_no_info);
			break;
		default:
			break;
		}
		sexView.setText(sexString);
		findViewById(R.id.rl_sex_info).setOnClickListener(this);
	}

	/**
	 * Asks the system crop activity for a 1:1 crop scaled to 320x320. The bitmap is returned
	 * inline ("return-data"), and its result arrives under CODE_IMAGE_ZOOM_RESULT, where
	 * updateUserIcon handles it.
	 */
	private void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CODE_IMAGE_ZOOM_RESULT);
	}



	/**
	 * 更新生日到服务器
	 * 
	 * @param changedBirthday
	 */
	private void updateBirthdayToServer(String changedBirthday) {
		SaveBirthdayInputInfo bdInfo = new SaveBirthdayInputInfo();
		// The session id sent with the request is the value of AppSettings.getAppKey.
		bdInfo.setSessionId(AppSettings.getAppKey());
		UserProfileBirthday birthday = new UserProfileBirthday();
		birthday.setBirthday(changedBirthday);
		bdInfo.setUserProfile(birthday);
		// Registering right before the call makes the birthday callback receive this response. The
		// sex update registers its own callback on the same processor.
		modifyUserInfoProcessor.registerListener(modifyBirthdayListener);
		modifyUserInfoProcessor.modifyUserInfo(bdInfo);
	}

	/**
	 * 更新性别到服务器
	 * 
	 * @param changedSex
	 */
	final void updateSexToServer(String changedSex) {
		SaveSexInputInfo ssInfo = new SaveSexInputInfo();
		ssInfo.setSessionID(AppSettings.getAppKey());
		UserProfileSex sex = new UserProfileSex();
		sex.setSex(changedSex);
		ssInfo.setUserProfile(sex);
		modifyUserInfoProcessor.registerListener(modifySexListener);
		modifyUserInfoProcessor.modifyUserInfo(ssInfo);
	}

	/**
	 * Reads the cropped bitmap from the "data" extra and writes it as a JPEG at quality 100. The
	 * file goes to the external storage root under avatarSaveFileName, the same path the camera
	 * branch crops from, so the photo is overwritten. With no extras, nothing happens.
	 */
	private void updateUserIcon(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			// 保存图片
			File avatarFile = new File(Environment.getExternalStorageDirectory(), avatarSaveFileName);
			FileOutputStream b = null;
			boolean saved = false;
			try {
				b = new FileOutputStream(avatarFile);
				saved = photo.compress(Bitmap.CompressFormat.JPEG, 100, b); // 把数据写入文件
				b.flush();
			} catch (Exception e) {
				// Any exception while writing, or later while closing, marks the save as failed so
				// that no upload starts.
				saved = false;
				Logger.error(LOG_TAG, e.toString());
			} finally {
				if (b != null) {
					try {
						b.close();
					} catch (Exception e) {
						saved = false;
						Logger.error(LOG_TAG, e.toString());
					}
				}
			}
			if (saved) {
				// 上传头像文件到服务端
				Thread t = new Thread(new ShowUserInfoAvatarUploadTask(this, AppSettings.getAppKey(), avatarFile));
				t.start();
			} else {
				// 1 is MSG_UPDATE_AVATAR_FAILED.
				mHandler.sendEmptyMessage(1);
			}
		}
	}

	@Override
	public void finish() {
		// getIntentData may call finish before any profile exists, so nothing is posted in that
		// case.
		if (mUserProfile != null) {
			// 设置昵称后返回
			EventBus.getDefault().post(mUserProfile);
		}
		super.finish();
	}
	
	@Override
	protected int getContentLayout() {
		return R.layout.activity_user_info;
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		mUserProfile = (UserProfile) getIntent().getSerializableExtra("show_user_info");
		// 未获取到用户信息则返回上一页面
		if (mUserProfile == null) {
			finish();
		}
	}

	@Override
	protected void initContentView() {
		super.initContentView();
		initPortraitView();
		initPhoneNumberView();
		initEmailView();
		initRealNameView();
		initCardView();
		initAddressView();
		initSexView();
		initBirthdayView();
	}
	
	@Override
	protected void initData() {
		super.initData();
		// 头像保存目录
		if (mUserProfile != null) {
			// The file name is the user id plus ".jpg", so user id 42 gives "42.jpg". Both the
			// camera crop source and the saved avatar use this name.
			avatarSaveFileName = mUserProfile.getUserId() + ".jpg";
		}

		// 用户信息修改回调
		modifyUserInfoProcessor = new ModifyUserInfoProcessor(getApplicationContext());

		// 性别修改
		modifySexListener = new ShowUserInfoSexCallback(this, (byte) 0);

		// 生日修改
		modifyBirthdayListener = new ShowUserInfoBirthdayCallback(this, (byte) 0);
	}

	@Override
	protected void initHeaderView() {
		super.initHeaderView();
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText(getString(R.string.user_info_title));

		TextView bt_title_right = (TextView) findViewById(R.id.bt_title_back);
		// The back button goes through onClick to finish, which posts the edited profile.
		bt_title_right.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored for every request code, so the data intent is read only
		// for other result codes.
		if (resultCode == RESULT_CANCELED) {
			return;
		} else {

			switch (requestCode) {
			case CODE_IMAGE_LOAD_FROM_LOCAL:
				// A gallery pick returns a content Uri in data, which goes straight to the
				// cropper.
				startPhotoZoom(data.getData());
				break;
			case CODE_IMAGE_LOAD_FROM_CAMERA:
				// For a camera result, the photo is read from the external storage file named
				// avatarSaveFileName and not from data.
				File tempFile = new File(Environment.getExternalStorageDirectory(), avatarSaveFileName);
				startPhotoZoom(Uri.fromFile(tempFile));
				break;
			case CODE_IMAGE_ZOOM_RESULT:
				if (data != null) {
					updateUserIcon(data);
				}
				break;
			case CODE_MODIFY_USER_NNE_INFO:
				// ModifyNNEActivity returns the edited field under "modify_type" and the new value
				// under "result". Both must be present before the view and the profile are
				// updated.
				PassengerInfoField mField = (PassengerInfoField) data.getSerializableExtra("modify_type");
				// 获取要修改的昵称、姓名或邮箱
				String modifyValue = data.getStringExtra("result");
				if ((modifyValue != null) && (mField != null)) {
					switch (mField) {
					case NICKNAME:
						nickNameView.setText(modifyValue);
						mUserProfile.setNickName(modifyValue);
						break;
					case NAME:
						realNameView.setText(modifyValue);
						mUserProfile.setRealName(modifyValue);
						break;
					case EMAIL:
						emailView.setText(modifyValue);
						mUserProfile.setEmail(modifyValue);
						break;
					default:
						break;
					}
				}
				break;
			case CODE_MODIFY_CARD_NUM:
				// 获取新的修改之后的身份证类型和证件号码，并显示在界面上
				String cardNumString = data.getStringExtra("result_card_num");
				String cardTypeString = data.getStringExtra("result_card_type");
				mUserProfile.setIdCardNumber(cardNumString);
				mUserProfile.setIdCardType(cardTypeString);
				cardNumberView.setText(cardNumString);

				String baseCardTypeString = getString(R.string.identity_card);
				// Same code-to-label mapping as in initCardView. A non-numeric returned type makes
				// parseInt throw.
				switch (Integer.parseInt(cardTypeString)) {
				case 1:
					baseCardTypeString = getString(R.string.identity_card);
					break;

				case 2:
					baseCardTypeString = getString(R.string.identity_card_macao);
					break;
				case 3:
					baseCardTypeString = getString(R.string.identity_card_hongkong);
					break;
				case 4:
					baseCardTypeString = getString(R.string.identity_card_passport);
					break;
				case 6:
					baseCardTypeString = getString(R.string.identity_card_taiwan);
					break;
				case 7:
					baseCardTypeString = getString(R.string.identity_card_other);
					break;
				default:
					break;
				}
				cardTypeView.setText(baseCardTypeString);
				break;
			case CODE_MODIFY_ADDRESS:
				// The ids are kept in the profile because the next address edit passes them back
				// to ModifyAddressActivity, while the view shows only the names.
				String province = data.getStringExtra("intent_province_name");
				String provinceId = data.getStringExtra("intent_province_id");
				String city = data.getStringExtra("intent_city_name");
				String cityId = data.getStringExtra("intent_city_id");
				String detailAddress = data.getStringExtra("intent_address_detail");
				mUserProfile.setProvinceName(province);
				mUserProfile.setProvinceId(provinceId);
				mUserProfile.setCityName(city);
				mUserProfile.setCityId(cityId);
				mUserProfile.setAdditionalAddress(detailAddress);
				addressView.setText(province + " " + city + " " + detailAddress);
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.iv_avatar:
			// 点击头像查看大头像
			intent = new Intent();
			// Prefers the large avatar URL and falls back to the small one when it is empty.
			intent.putExtra("show_avatar", 
					StringUtils.isEmpty(mUserProfile.getLargeAvatarUrl()) ? mUserProfile.getSmallAvatarUrl() : mUserProfile.getLargeAvatarUrl());
			intent.setClass(this, ShowAvatarActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_user_info_edit_avatar:
			// 编辑头像
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			String[] avatarChooseItems = this.getResources().getStringArray(R.array.avatar_source);
			builder.setTitle(this.getString(R.string.avatar_select));

			// 点击不同选项进入到不同的分支语句中
			builder.setItems(avatarChooseItems, new AvatarSourceListener(this));
			builder.show();
			break;
		case R.id.tv_user_nnem:
			// 编辑昵称（修改昵称）
			intent = new Intent(ShowUserInfoActivity.this, ModifyNNEActivity.class);
			intent.putExtra("modify_type", PassengerInfoField.NICKNAME);
			intent.putExtra("modify_content", mUserProfile == null ? "" : mUserProfile.getNickName());
			startActivityForResult(intent, CODE_MODIFY_USER_NNE_INFO);
			break;
		case R.id.rl_phone_info:
			intent = new Intent();
			// With no phone number, the bind flow opens; otherwise the modify flow opens. Neither
			// is started for a result, and the new number returns through onNewIntent.
			if (StringUtils.isEmpty(mUserProfile.getPhoneNumber())) {
				intent.setClass(this, BindNewPhoneNumActivity.class);
			} else {
				intent.setClass(this, ModifyPrePhoneNumActivity.class);
			}
			intent.putExtra("pre_phoneNum", mUserProfile == null ? "" : mUserProfile.getPhoneNumber());

			startActivity(intent);
			break;
		case R.id.rl_email_info:
			intent = new Intent(ShowUserInfoActivity.this, ModifyNNEActivity.class);
			intent.putExtra("modify_type", PassengerInfoField.EMAIL);
			intent.putExtra("modify_content", mUserProfile == null ? "" : mUserProfile.getEmail());
			startActivityForResult(intent, CODE_MODIFY_USER_NNE_INFO);
			break;
		case R.id.rl_real_name_info:
			// 编辑姓名（修改姓名）
			intent = new Intent(ShowUserInfoActivity.this, ModifyNNEActivity.class);
			intent.putExtra("modify_type", PassengerInfoField.NAME);
			intent.putExtra("modify_content", mUserProfile == null ? "" : mUserProfile.getRealName());
			startActivityForResult(intent, CODE_MODIFY_USER_NNE_INFO);
			break;
		case R.id.rl_card_info:
			// 编辑身份证信息
			intent = new Intent(ShowUserInfoActivity.this, ModifyCardNumActivity.class);
			intent.putExtra("intent_card_num", mUserProfile == null ? "" : mUserProfile.getIdCardNumber());
			intent.putExtra("intent_card_type", mUserProfile == null ? "" : mUserProfile.getIdCardType());
			startActivityForResult(intent, CODE_MODIFY_CARD_NUM);
			break;
		case R.id.rl_address_info:
			// 编辑地址
			intent = new Intent(ShowUserInfoActivity.this, ModifyAddressActivity.class);
			intent.putExtra("intent_province_id", mUserProfile.getProvinceId());
			intent.putExtra("intent_city_id",mUserProfile.getCityId());
			intent.putExtra("intent_address_detail", mUserProfile.getAdditionalAddress());
			startActivityForResult(intent, CODE_MODIFY_ADDRESS);
			break;
		case R.id.rl_sex_info:
			// 编辑性别
			AlertDialog.Builder sexBuilder = new AlertDialog.Builder(this);
			String[] sexChooseItems = this.getResources().getStringArray(R.array.sex);
			sexBuilder.setTitle(this.getString(R.string.choose_sex));
			sexBuilder.setItems(sexChooseItems, new ShowUserInfoSexDialogListener(this, (byte) 0));
			sexBuilder.show();
			break;
		case R.id.rl_birthday_info:
			// 编辑生日
			if (StringUtils.isEmpty(mUserProfile.getBirthday())) {
				// With no stored birthday, the picker opens at 1980, month index 0 (January), day
				// 1, because DatePicker months are zero-based.
				Dialog mDateTimePicker = new ShowUserInfoDatePickerDialog(this, this, this, 1980, 0, 1);
				mDateTimePicker.show();
			} else {
				// Splits the stored "y-M-d" text. "1990-3-7" gives year 1990, month index 2 and
				// day 7. It needs exactly three numeric parts, or parsing or indexing throws.
				String birthday[] = mUserProfile.getBirthday().split("-");
				Dialog mDateTimePicker = new ShowUserInfoDatePickerDialog(this, this, this, Integer.parseInt(birthday[0]),
						Integer.parseInt(birthday[1]) - 1, Integer.parseInt(birthday[2]));
				mDateTimePicker.show();
			}
			break;

		case R.id.bt_title_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化目录
		StorageDirs.initDirs();
		// 头像保存目录
		avatarSaveDir = StorageDirs.getAvatarDir();
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The month from the picker is zero-based, so 1 is added. The date is sent to the server
		// only if compareCurrentDate accepts it; the birthday text is not changed here.
		modifiedBirthday = year + "-" + (month + 1) + "-" + day;
		boolean isAgree = compareCurrentDate(modifiedBirthday);
		if (isAgree)
			updateBirthdayToServer(modifiedBirthday);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The processor is set to null after destroy so that a repeated call skips it.
		if (modifyUserInfoProcessor != null) {
			modifyUserInfoProcessor.destroy();
			modifyUserInfoProcessor = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The bound number arrives under "bind_new_num_success" and updates only the view, not
		// mUserProfile.
		String phoneNumberString = intent.getStringExtra("bind_new_num_success");
		phoneNumberView.setText(phoneNumberString);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Shown on every start, including each return from an editor screen.
		ToastUtils.show(this, R.string.label_tip_message_edit_user);
	}
}
