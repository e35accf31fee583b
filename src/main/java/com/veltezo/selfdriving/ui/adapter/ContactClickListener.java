package com.veltezo.selfdriving.ui.adapter;

/**
 * 获取常用联系人按钮点击监听器
 */
public interface ContactClickListener {
    /**
     * 点击获取常用联系人
     *
     * @param position 常用联系人按钮位置
     */
    void onGetContactClicked(int position);
}
