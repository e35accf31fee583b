/*
 * Builds the user center screen and keeps its header in step with the account state reported by
 * the processors. onCreateView inflates the layout, binds the header views and fills each menu row
 * with an icon, a title and a click handler. initData then creates the user, upgrade and account
 * processors with this fragment as their listener. Account data comes back through onRetrieve or
 * an EventBus UserProfile event and is drawn by updateUserLoginState, which onResume also calls
 * with AppSettings.isVerboseLogging() as the switch. EventBus registration lasts from onCreate to
 * onDestroy, and onDestroy also destroys the processors.
 */
package com.veltezo.selfdriving.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.veltezo.groupchat.service.GroupChatService;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.upgrade.UpgradeDataInfo;
import com.veltezo.selfdriving.model.entity.user.MyAccountInfo;
import com.veltezo.selfdriving.model.entity.user.UserProfile;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.processor.AccountCouponProcessor;
import com.veltezo.selfdriving.processor.AccountListener;
import com.veltezo.selfdriving.processor.UpgradeListener;
import com.veltezo.selfdriving.processor.UpgradeProcessor;
import com.veltezo.selfdriving.processor.UserListener;
import com.veltezo.selfdriving.processor.UserProcessor;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.state.FlaggedMessage;
import com.veltezo.selfdriving.ui.activity.BankCardListActivity;
import com.veltezo.selfdriving.ui.activity.LoginActivity;
import com.veltezo.selfdriving.ui.activity.MyFreeBuyPurchaseActivity;
import com.veltezo.selfdriving.ui.activity.RegisterActivity;
import com.veltezo.selfdriving.ui.activity.SubBranchInfoActivity;
import com.veltezo.selfdriving.ui.activity.SubScribeSpecialNoticeActivity;
import com.veltezo.selfdriving.ui.activity.ShowUserInfoActivity;
import com.veltezo.selfdriving.ui.activity.UserSettingActivity;
import com.veltezo.selfdriving.ui.dialog.DialogHelper;
import com.veltezo.selfdriving.ui.mainpage.MainFragmentActivity;
import com.veltezo.selfdriving.util.StringUtils;
import com.veltezo.selfdriving.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心 fragment
 */
public class UserCenterFragment extends GeneralFragment implements View.OnClickListener, AccountListener,
        UpgradeListener, UserListener {

    private static final String TAG = UserCenterFragment.class.getSimpleName();

    /**
     * 未登录布局
     */
    private RelativeLayout beforeLogin;
    private ImageView mUserImg;
    private TextView mUserName;
    private TextView mUserLevelText;
    private TextView mLogOutButtonView;
    /**
     * Set to the host activity in onCreateView; the row helpers, jumpToLogin and the processors
     * all need it assigned first.
     */
    Context mContext;

    /**
     * The inflated root stays null until onCreateView, so restIcon and the row setup must run
     * after it is assigned.
     */
    protected View mRootLayout = null;
    /**
     * Last known profile, set by onRetrieve or an EventBus event; null until then and cleared
     * again after a successful logout.
     */
    private UserProfile mUserProfile;

    private UpgradeProcessor mSettingProcessor;
    private AccountCouponProcessor myAccountProcessor;
    UserProcessor mUserProcessor;

    /** 优惠券H5地址 */
    String mTravelCouponH5Url;

    /**
     * Holds the coupon, travel coupon and cash values as strings, in that order, once onRetrieve
     * receives all three.
     */
    List<String> mCouponsList = new ArrayList<String>();

    /**
     * 我的订单
     */
    private void initMyOrder() {
        ViewGroup subView = initMyVeltezoItem(R.id.my_order, R.drawable.my_order, R.string.my_order);
        // Hides the include_top_line view inside the order row; the group row does the same.
        mRootLayout.findViewById(R.id.my_order).findViewById(R.id.include_top_line).setVisibility(View.GONE);
        subView.setOnClickListener(new MyOrderClickListener(this));
        // Replaces the icon set by initMyVeltezoItem above, so the drawable passed there is never
        // the one left showing.
        restIcon(R.id.my_order, R.drawable.my_trip);
    }
    
    /**
     * 我的优惠券
     */
    private void initCoupons() {
        ViewGroup subView = initMyVeltezoItem(R.id.my_coupons, R.drawable.my_char, R.string.my_cash);
        subView.setOnClickListener(new CouponsClickListener(this));
        restIcon(R.id.my_coupons, R.drawable.coupons);
    }

    /**
     * 我的组团
     */
    private void initGroupChat() {
        ViewGroup subView = initMyVeltezoItem(R.id.my_group, R.drawable.my_group, R.string.my_group);
        mRootLayout.findViewById(R.id.my_group).findViewById(R.id.include_top_line)
                .setVisibility(View.GONE);
        subView.setOnClickListener(new BrowseHistoryClickListener(this));
        restIcon(R.id.my_group, R.drawable.group_trip);
    }
    
    /**
     * 我的收藏
     */
    private void initCollection() {
        ViewGroup subView = initMyVeltezoItem(R.id.my_collect, R.drawable.my_collect, R.string.my_collection);
        subView.setOnClickListener(new MyCollectClickListener(this));
        restIcon(R.id.my_collect, R.drawable.my_collection);
    }
    
    /**
     * 特价订阅（H5的/mytuniu/subscribe）、我的抢购、门店信息
     */
    private void initDeals() {
        // These three rows use the fragment itself as listener, and onClick tells them apart by
        // the row ids my_subscribe, my_free_buy and my_sub_branch.
        initMyVeltezoItem(R.id.my_subscribe, R.drawable.my_collect, R.string.subscribe_special_notice)
                .setOnClickListener(this);
        initMyVeltezoItem(R.id.my_free_buy, R.drawable.my_order, R.string.title_activity_my_freebuy_purchase)
                .setOnClickListener(this);
        initMyVeltezoItem(R.id.my_sub_branch, R.drawable.my_remark, R.string.sub_branch_info).setOnClickListener(this);
    }

    /**
     * 我的点评
     */
    private void initComment() {
        ViewGroup subView = initMyVeltezoItem(R.id.my_remark, R.drawable.my_remark, R.string.my_remark);
        // subView already is the my_remark row, so this lookup yields the row itself before its
        // include_line view is hidden.
        subView.findViewById(R.id.my_remark).findViewById(R.id.include_line)
                .setVisibility(View.GONE);
        subView.setOnClickListener(new MyRemarkClickListener(this));
        restIcon(R.id.my_remark, R.drawable.remark);
    }
    
    /**
     * 我的银行卡
     */
    private void initBankCard() {
        ViewGroup subView = initMyVeltezoItem(R.id.my_bank_card, R.drawable.icon_bankcard, R.string.bank_card_list);
        // Handled in onClick, which opens BankCardListActivity or the login screen depending on
        // AppSettings.isVerboseLogging().
        subView.setOnClickListener(this);
    }

    /**
     * 修改密码
     */
    private void initChangePassword() {
        ViewGroup subView = initMyVeltezoItem(R.id.change_password, R.drawable.change_password,
                R.string.change_password);
        subView.setOnClickListener(new ChangePasswordClickListener(this));
        restIcon(R.id.change_password, R.drawable.password);
        subView.findViewById(R.id.include_line).setVisibility(View.GONE);
    }

    /**
     * 重置图标
     * 
     * @param id
     *            资源ID
     * @param resId
     *            图标ID
     */
    private void restIcon(int id, int resId) {
        ((ImageView) mRootLayout.findViewById(id).findViewById(R.id.user_center_item_img))
                .setImageResource(resId);
    }

    /**
     * 初始化数据处理器，已登录时获取账户信息
     */
    private void initData() {
        // All three processors take this fragment as listener, so their results arrive in the
        // callback methods further down.
        mUserProcessor = new UserProcessor(mContext);
        mUserProcessor.registerListener(this);
        
        mSettingProcessor = new UpgradeProcessor(mContext);
        mSettingProcessor.registerListener(this);
        
        myAccountProcessor = new AccountCouponProcessor(mContext);
        myAccountProcessor.registerListener(this);
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GroupChatService.ACTION_MSG_RECEIVED);
        
        // The account request starts only when AppSettings.isVerboseLogging() is true; its
        // progress dialog is dismissed in onRetrieve or onRetrieveFailed.
        if (AppSettings.isVerboseLogging()) {
            showProgressDialog(R.string.data_loading);
            myAccountProcessor.retrieveAccount(AppSettings.getAppKey());
        }
    }

    /**
     * 初始化用户中心条目
     * 
     * @param id
     *            布局ID
     * @param imgShowId
     *            icon
     * @param titleId
     *            标题
     * @return 布局
     */
    private ViewGroup initMyVeltezoItem(int id, int imgShowId, int titleId) {
        // Resolves the title resource to text and delegates to the String overload.
        String text = mContext.getResources().getString(titleId);
        return initMyVeltezoItem(id, imgShowId, text);
    }

    private ViewGroup initMyVeltezoItem(int id, int imgShowId, String title) {
        // Each row id must name a ViewGroup holding user_center_item_img and user_center_item_txt,
        // or the casts and lookups here fail.
        ViewGroup subView = (ViewGroup) mRootLayout.findViewById(id);
        ImageView showImg = (ImageView) subView.findViewById(R.id.user_center_item_img);
        showImg.setImageResource(imgShowId);
        ((TextView) subView.findViewById(R.id.user_center_item_txt)).setText(title);
        return subView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mContext and mRootLayout are set before any row setup, since initMyVeltezoItem and
        // restIcon read both.
        mContext = getActivity();
        View mView = inflater.inflate(R.layout.fragment_user_center, container, false);
        mRootLayout = mView;
        mView.findViewById(R.id.imgbtn_user_setting).setOnClickListener(this);

        mUserImg = (ImageView) mView.findViewById(R.id.img_user_icon);
        mUserName = (TextView) mView.findViewById(R.id.txt_user_name);
        mUserImg.setOnClickListener(this);
        mUserName.setOnClickListener(this);
        mUserLevelText = (TextView) mView.findViewById(R.id.txt_user_level);
        beforeLogin = (RelativeLayout) mView.findViewById(R.id.rl_before_login);

        mLogOutButtonView = (TextView) mView.findViewById(R.id.txt_logout_button);
        mLogOutButtonView.setOnClickListener(this);
        mView.findViewById(R.id.txt_user_center_login_button).setOnClickListener(this);
        mView.findViewById(R.id.txt_user_center_register_button).setOnClickListener(this);

        // Each init method configures only its own row; initData runs last and creates the
        // processors.
        initGroupChat(); // 我的旅行
        initMyOrder(); // 我的订单
        initCoupons(); // 我的代金券
        initCollection(); // 我的收藏
        initDeals();
        initComment(); // 我的点评
        initBankCard(); // 我的银行卡
        initChangePassword();
        initData();
        return mView;
    }

    /**
     * Starts LoginActivity with FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing instance in the
     * task is brought to the front rather than a second one created; slide_in_down replaces the
     * default enter animation, with none for the exit.
     */
    final void jumpToLogin() {
        Intent i = new Intent();
        i.setClass(mContext, LoginActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mContext.startActivity(i);
        getActivity().overridePendingTransition(R.anim.slide_in_down, 0);

    }

    /**
     * Unlike jumpToLogin, this starts RegisterActivity through the fragment with no flags or
     * custom animation.
     */
    private void loginRegister() {
        Intent i = new Intent();
        i.setClass(mContext, RegisterActivity.class);
        startActivity(i);
    }

    @Override
    public void onClick(View view){
        // Dispatch is by view id, so every view that registers this fragment as listener needs a
        // distinct id handled here; unknown ids fall through to default.
        switch (view.getId()) {
            case R.id.txt_user_center_login_button:
                jumpToLogin();
                break;
            case R.id.txt_user_center_register_button:
                loginRegister();
                break;
            case R.id.txt_logout_button:
                showLogoutDialog();
                break;
            case R.id.imgbtn_user_setting:
                startActivity(new Intent(mContext, UserSettingActivity.class));
                break;
            case R.id.my_subscribe:
                startActivity(new Intent(mContext, SubScribeSpecialNoticeActivity.class));
                break;
            case R.id.my_free_buy:
                startActivity(new Intent(mContext, MyFreeBuyPurchaseActivity.class));
                break;
            case R.id.my_sub_branch:
                startActivity(new Intent(mContext, SubBranchInfoActivity.class));
                break;
            case R.id.my_bank_card:
                // When isVerboseLogging() is false, the bank card row leads to login instead.
                if (AppSettings.isVerboseLogging()) {
                    startActivity(new Intent(mContext, BankCardListActivity.class));
                } else {
                    jumpToLogin();
                }
                break;
            case R.id.img_user_icon:
            case R.id.txt_user_name:
                // logged out the header leads to login, logged in it opens the profile once loaded
                if (!AppSettings.isVerboseLogging()) {
                    jumpToLogin();
                } else if (mUserProfile != null) {
                    startActivity(new Intent(mContext, ShowUserInfoActivity.class).putExtra("show_user_info", mUserProfile));
                }
                break;
            default:
                break;
        }

    }

    /**
     * 显示是否需要退出的Dialog
     */
    protected void showLogoutDialog() {
        // One LogoutDialogClickListener instance is attached to both the positive and the neutral
        // button.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.user_logout_dialog_message);
        builder.setTitle(R.string.user_logout_dialog_title);

        LogoutDialogClickListener logoutDialogClickListener = new LogoutDialogClickListener(this);
        builder.setPositiveButton(getResources().getString(R.string.ok), logoutDialogClickListener);
        builder.setNeutralButton(getResources().getString(R.string.cancel), logoutDialogClickListener);

        builder.create().show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancels through ToastUtils before showing the fragment toast again, as sendTrack also
        // does when the fragment attaches.
        ToastUtils.cancel();
        ToastUtils.showShort(R.string.fragment_user_center);

        // The header state is worked out again from AppSettings.isVerboseLogging() on every
        // resume, using whatever mUserProfile holds at that moment.
        if (AppSettings.isVerboseLogging()) {
            updateUserLoginState(true);
        } else {
            updateUserLoginState(false);
        }
    }

    // 根据登录状态更新个人信息
    private void updateUserLoginState(boolean isLogin) {
        if (isLogin) {
            beforeLogin.setVisibility(View.GONE);
            mLogOutButtonView.setVisibility(View.VISIBLE);
            // With the flag set but no profile yet, the header is blanked to the default picture
            // rather than left showing earlier values.
            if (mUserProfile == null) {
                mUserName.setText("");
                mUserLevelText.setText("");
                mUserImg.setImageResource(R.drawable.default_pic);
            } else {
                mUserName.setText(mUserProfile.getNickName());
                mUserLevelText.setText(mUserProfile.getLevelDescription());
                // An empty avatar URL uses the default picture directly; otherwise Picasso loads
                // the URL without fade and shows the default picture until it arrives.
                if (StringUtils.isEmpty(mUserProfile.getSmallAvatarUrl())) {
                    mUserImg.setImageResource(R.drawable.default_pic);
                } else {
                    Picasso.with(mContext)
                            .load(mUserProfile.getSmallAvatarUrl())
                            .noFade()
                            .placeholder(getResources().getDrawable(R.drawable.default_pic))
                            .into(mUserImg);
                }
            }
        } else {
            mUserName.setText("");
            mUserLevelText.setText("");
            mUserImg.setImageResource(R.drawable.default_pic);
            beforeLogin.setVisibility(View.VISIBLE);
            mLogOutButtonView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRetrieve(MyAccountInfo accountInfo) {
        dismissProgressDialog();
        // The dialog is dismissed first so it closes even when the fragment is no longer added or
        // the result is null; in those cases nothing else changes.
        if (!isAdded() || accountInfo == null) {
            return;
        }
        
        mUserProfile = accountInfo.getUserProfile();
        mTravelCouponH5Url = accountInfo.getTravelCouponH5Url();
        updateUserLoginState(true); // 个人信息获取到之后更新用户信息
        
        // The list is replaced only when all three values are non-null; for example, a null cash
        // value keeps the previous three entries unchanged.
        if (accountInfo.getCouponValue() != null && accountInfo.getTravelCouponValue() != null && accountInfo.getCashValue() != null) {
            mCouponsList.clear();
            mCouponsList.add(accountInfo.getCouponValue().toString());
            mCouponsList.add(accountInfo.getTravelCouponValue().toString());
            mCouponsList.add(accountInfo.getCashValue().toString());
        }
    }
    
    @Override
    public void logout(boolean status) {
        // The progress dialog is dismissed either way; a false status changes nothing else.
        dismissProgressDialog();
        // On success the host activity is cast to MainFragmentActivity, so any other host makes
        // that cast throw; the header then switches to the signed-out layout and the profile is
        // dropped.
        if (status) {
            ((MainFragmentActivity) getActivity()).userLogout();
            updateUserLoginState(false);
            mUserProfile = null;
        }
    }

    @Override
    public void onCheckUpgrade(UpgradeDataInfo info) {
        dismissProgressDialog();
        // A null info and an info that needs no upgrade both take the error toast branch.
        if (info != null && info.getIsUpgradeNeeded()) {
            DialogHelper.showListDialog(mContext, info.getUpgradeReason(), info.getUpgradePath());
        } else {
            DialogHelper.showErrorToast(mContext);
        }
    }

    @Override
    public void onRetrieveFailed(HttpException exception) {
        // A failed account request only closes the progress dialog, and the header keeps its
        // current state.
        dismissProgressDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // sendTrack runs on each attach, before onCreateView, so it must not touch the view
        // fields.
        sendTrack();
    }

    @Override
    public void sendTrack() {
        super.sendTrack();
        ToastUtils.cancel();
        ToastUtils.showShort(getActivity(), R.string.fragment_user_center);
    }

    /**
     * These remaining listener callbacks come from the implemented interfaces and have no effect
     * here.
     */
    @Override
    public void onPreRegister(boolean result, int status) {
        // do nothing
    }

    @Override
    public void onRegister(boolean result, String message) {
        // do nothing
    }

    @Override
    public void onLogin(boolean result, String loginName, String loginType) {
        // do nothing
    }

    @Override
    public void onCouponCharge(boolean result, int orderId, String payId) {
        // do nothing
    }

    @Override
    public void onTravelCouponCharge(boolean result, int orderId, String payId) {
        // do nothing
    }

    @Override
    public void onFeedback(boolean result) {
        // do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so the onEvent handlers receive posts for the whole lifetime,
        // until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }


    /**
     * Only a non-null message with flag set asks for the account again; myAccountProcessor is
     * assigned in initData, so this handler needs onCreateView to have run.
     */
    public void onEvent(FlaggedMessage message) {
        if (message != null && message.flag) {
            showProgressDialog(R.string.data_loading);
            myAccountProcessor.retrieveAccount(AppSettings.getAppKey());
        }
    }

    /**
     * Replaces the profile and redraws the header as signed in, without checking
     * isVerboseLogging().
     */
    public void onEvent(UserProfile userProfile) {
        mUserProfile = userProfile;
        updateUserLoginState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null checks cover a fragment that is destroyed before onCreateView created the
        // processors.
        if (myAccountProcessor != null) {
            myAccountProcessor.destroy();
        }
        if (mUserProcessor != null) {
            mUserProcessor.destroy();
        }
        if (mSettingProcessor != null) {
            mSettingProcessor.destroy();
        }
    }

}
