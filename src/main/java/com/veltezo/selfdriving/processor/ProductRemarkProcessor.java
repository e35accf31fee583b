/*
 * Builds a remark request for one page of a product's remarks, ten remarks per page, and runs it
 * through executeWithCache.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.remark.ProductRemarkRequest;

/**
 * 评论加载
 */
public final class ProductRemarkProcessor extends BaseProcessorV2<RemarkListener> {

    public ProductRemarkProcessor(Context context) {
        super(context);
    }

    public final void loadRemarks(int productId, int productType, int page) {
        ProductRemarkRequest inputInfo = new ProductRemarkRequest();

        inputInfo.setProductType(productType);
        inputInfo.setProductId(productId);
        inputInfo.setPage(page);
        inputInfo.setLimit(10);
        
        ProductRemarkTask task = new ProductRemarkTask(this);
        
        // only the first page is cached, for 7 days
        if (page == 1) {
            // The key joins the id and the type: id 42 and type 3 give "42_3". The value 604800000
            // ms equals 7 × 24 × 3600 × 1000.
            task.enableFileCache("customer_evaluation", productId + "_" + productType,
                    604800000L);
        }
        
        task.executeWithCache(inputInfo);
    }
}
