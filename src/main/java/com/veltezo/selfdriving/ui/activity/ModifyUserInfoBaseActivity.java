/*
 * Base for profile edit screens. initData creates the user-info processor with this activity as
 * its listener, and subclasses send their requests through it. Its success and failure callbacks
 * arrive here as empty defaults for subclasses to override, and onDestroy destroys the processor
 * if initData has created it.
 */
package com.veltezo.selfdriving.ui.activity;

import com.veltezo.selfdriving.processor.ModifyUserInfoListener;
import com.veltezo.selfdriving.processor.ModifyUserInfoProcessor;

/**
 * 客户资料修改基类
 */
public class ModifyUserInfoBaseActivity extends BaseActivity implements ModifyUserInfoListener {

    public ModifyUserInfoProcessor _modifyUserInfoProcessor;

    @Override
    public void modifyUserInfoFailed(int errorCode) {

    }

    @Override
    protected void initData() {
        super.initData();
        _modifyUserInfoProcessor = new ModifyUserInfoProcessor(this);
        _modifyUserInfoProcessor.registerListener(this);
    }

    @Override
    protected int getContentLayout() {
        // Returns 0; each subclass supplies its real layout.
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != _modifyUserInfoProcessor) {
            _modifyUserInfoProcessor.destroy();
        }
    }

	/**
     * 修改用户信息成功
     */
    @Override
    public void modifyUserInfoSuccess() {

    }
}
