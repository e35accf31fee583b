/*
 * Callbacks for loading online Q&A: the data, or a failure with no details.
 */
package com.veltezo.selfdriving.processor;

import com.veltezo.selfdriving.model.entity.qaonline.QAData;

public interface QAListener {

    void OnQALoaded(QAData result);

    void OnQALoadFailed();
}
