/*
 * Receives whether submitting the chosen notice settings succeeded.
 */
package com.veltezo.selfdriving.processor;

public interface OptionNoticeListener {
    
    void onNoticesOptioned(boolean success);
}
