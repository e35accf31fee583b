/*
 * Caches the price, description and checkbox views of one upgrade row; UpgradeAdapter keeps it as
 * the row's tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 升级选项的界面控件记录器 
 */
public class UpgradeViewHolder {
    /**
     * 价格项
     */
    TextView priceView;
    /**
     * 升级项视图
     */
    TextView descView;
    /**
     * 图标项视图
     */
    ImageView checkIcon;
    
    UpgradeAdapter upgradeAdapter;
    
    public UpgradeViewHolder(UpgradeAdapter adapter) {
        upgradeAdapter = adapter;
    }

}
