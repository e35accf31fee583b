/*
 * Shows a list of branch phone numbers in a panel that slides in from the bottom and slides out
 * before the activity closes. onCreate reads the phone type and the list from the Intent first,
 * because getContentLayout, initView, initData and the animation methods all switch on mPhoneType.
 * Only SUBBRANCHPHONE (0) has a layout, views and data; any other value falls to the empty default
 * branches. The overridden finish runs the exit animation for that type instead of closing at
 * once, while superFinish does the real close without a window transition.
 */
package com.veltezo.selfdriving.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.adapter.SimpleStringAdapter;

import java.util.List;

/**
 * 公用电话
 * 
 */
public class PublicPhoneActivity extends Activity implements View.OnClickListener {

    /**
     * 日志打印标签
     */
    static final String LOG_TAG = PublicPhoneActivity.class.getSimpleName();

    //分公司电话类型
    public static final int SUBBRANCHPHONE = 0;
    RelativeLayout mSubbranchDismissRl;
    ListView mSubbranchPhoneLv;
    RelativeLayout mSubbranchPhoneRl;
    protected View mRootLayout;
    //电话列表适配器
    private SimpleStringAdapter mBranchPhoneAdapter;
    private RelativeLayout mSubbranchPopOutRl;

    //传递的数据
    public static final String PUBLICPHONETYPE = "publicphone";
    //传递的分公司联系方式列表
    public static final String SUBBRANCHPHONELIST = "subbranchphonelist";
    /**
     * Stays -1 until getIntentData copies the PUBLICPHONETYPE extra. Since -1 matches no case,
     * every switch then takes its default branch.
     */
    private int mPhoneType = -1;
    List<String> mCurrentPhoneInfo;

    /**
     * 电话条目点击监听
     */
    AdapterView.OnItemClickListener mPhoneListItemListener = new PhoneItemClickListener(this);

    /**
     * The exit listener is attached to the out_to_bottom animation in endAnimation. The entry
     * listener below goes on the in_from_bottom animation in startAnimation.
     */
    private Animation.AnimationListener mSubbranchDismissListener = new SubbranchAnimationListener(this);
    private Animation.AnimationListener mSubbranchStartListener = new PublicPhoneAnimationListener(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();

        //初始化窗体布局框架
        mRootLayout = LayoutInflater.from(this).inflate(getContentLayout(), null);
        setContentView(mRootLayout);
        // Stretches the window to full width and sizes its height to the content. It runs after
        // setContentView so it applies to the shown layout.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        initView();
        initData();
        startAnimation();
    }
    final Context getContext() {
        return this;
    }
    /**
     * 获取窗体布局文件
     * 
     * @return int 窗体布局文件ID
     */
    protected int getContentLayout() {
        int contentLayoutId = 0;
        switch (mPhoneType) {
            case SUBBRANCHPHONE:
                contentLayoutId = R.layout.activity_subbranchphone;
                break;
            default:
        }
        return contentLayoutId;
    }

    @Override
    public void finish() {
        // Routes through the animation path instead of super.finish, so any finish() call first
        // plays the slide-out. superFinish is what actually closes the activity.
        endAnimation();
    }

    /**
     * 开始结束动画
     */
    public void endAnimation() {
        switch (mPhoneType) {
            case SUBBRANCHPHONE:
                // Clears any running entry animation before the exit animation replaces it on the
                // same panel.
                mSubbranchPopOutRl.clearAnimation();
                Animation subbranchDismissAnimation =
                        AnimationUtils.loadAnimation(this, R.anim.out_to_bottom);
                mSubbranchPopOutRl.setAnimation(subbranchDismissAnimation);
                subbranchDismissAnimation.setAnimationListener(mSubbranchDismissListener);
                subbranchDismissAnimation.start();
                break;
            default:
                superFinish();
                break;
        }
    }

    /**
     * 真正的调父类结束方法
     */
    protected void superFinish() {
        // super.finish is reached here rather than from finish, because finish is overridden.
        // Passing 0, 0 turns off the window transition, since the panel has already animated
        // itself.
        super.finish();
        overridePendingTransition(0, 0);
    }
    /**
     * 初始化视图
     */
    protected void initView() {
        switch (mPhoneType) {
            case SUBBRANCHPHONE:
                mSubbranchPopOutRl = (RelativeLayout) mRootLayout.findViewById(R.id.rl_subbranchphonedialog);
                mSubbranchDismissRl = (RelativeLayout) mRootLayout.findViewById(R.id.rl_outsidedismiss);
                mSubbranchPhoneLv = (ListView) mRootLayout.findViewById(R.id.lv_subbranchphone);
                mSubbranchPhoneRl = (RelativeLayout) mRootLayout.findViewById(R.id.rl_subbranchphone);
                break;
            default:
        }
    }

    /**
     * 获取传递的信息
     */
    @SuppressWarnings("unchecked")
    protected void getIntentData() {
        Intent intent = this.getIntent();
        mPhoneType = intent.getIntExtra(PUBLICPHONETYPE, -1);
        switch (mPhoneType) {
            case SUBBRANCHPHONE:
                mCurrentPhoneInfo = (List<String>) intent.getSerializableExtra(SUBBRANCHPHONELIST);
                break;
            default:
        }
    }

    /**
     * 初始化数据
     */
    protected void initData() {
        switch (mPhoneType) {
            case SUBBRANCHPHONE:
                // The adapter is created once and reused; each run of initData gives it the
                // current list.
                if (mBranchPhoneAdapter == null) {
                    mBranchPhoneAdapter = new SimpleStringAdapter(this);
                }
                // mCurrentPhoneInfo comes from the SUBBRANCHPHONELIST extra read in getIntentData.
                mBranchPhoneAdapter.setItems(mCurrentPhoneInfo);
                mSubbranchPhoneLv.setAdapter(mBranchPhoneAdapter);
                break;
            default:
        }
    }

    /**
     * 开始动画
     */
    protected void startAnimation() {
        switch (mPhoneType) {
            case SUBBRANCHPHONE:
                Animation subbranchSartAnim = AnimationUtils.loadAnimation(this, R.anim.in_from_bottom);
                subbranchSartAnim.setAnimationListener(mSubbranchStartListener);
                mSubbranchPopOutRl.setAnimation(subbranchSartAnim);
                subbranchSartAnim.start();
            default:
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_outsidedismiss:
                finish();
                break;
            default:
        }
    }
}
