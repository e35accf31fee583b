/*
 * Receives a page of remark data; null stands for a failed load.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.remark.MyRemarkData;

public interface RemarkLoadListener {
    void onRemarkLoaded(MyRemarkData data);
}
