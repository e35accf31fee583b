/*
 * Receives remark data; ProductRemarkTask passes null when its request fails.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.remark.ProductRemarkData;

public interface RemarkListener {
    
    void onRemarkLoaded(ProductRemarkData result);
}
