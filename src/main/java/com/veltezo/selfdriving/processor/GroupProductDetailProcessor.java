/*
 * Loads a group tour product's detail, accepting only GroupProductDetailInputInfo, and serves it
 * through a file cache keyed by product id.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.productdetail.GroupProductDetailInputInfo;
import com.veltezo.selfdriving.model.entity.productdetail.ProductDetailInputInfo;

/**
 * 跟团游产品详情
 */
public final class GroupProductDetailProcessor extends ProductDetailProcessor {

    public GroupProductDetailProcessor(Context context) {
        super(context);
    }

    @Override
    public final void loadProductDetail(final ProductDetailInputInfo inputInfo) {
        // Any other ProductDetailInputInfo subtype, or null, fails here with
        // IllegalArgumentException before a task is built.
        if (!(inputInfo instanceof GroupProductDetailInputInfo)) {
            throw new IllegalArgumentException("GroupProductDetailProcessor: Illegal Argument Type");
        }
        GroupProductDetailInputInfo groupProductDetailInputInfo = (GroupProductDetailInputInfo) inputInfo;
        GroupProductDetailTask task = new GroupProductDetailTask(this);
        // The cache is set before executeWithCache: group "product_detail", key the product id as
        // text (id 1024 gives "1024"), duration 604800000, which is seven times the 86400000 used
        // for hot search.
        task.enableFileCache("product_detail", String.valueOf(inputInfo.getProductId()),
                604800000L);
        task.executeWithCache(groupProductDetailInputInfo);
    }
}
