/*
 * Caches a product row's image, description and subscribe button for PurchaseProductAdapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 扫货爽 商品列表 item holder
 */
final class PurchaseProductHolder {

    ImageView imageView;

    TextView descView;

    Button subscribeButton;
}
