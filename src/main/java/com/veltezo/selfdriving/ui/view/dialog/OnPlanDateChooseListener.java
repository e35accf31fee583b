package com.veltezo.selfdriving.ui.view.dialog;

/**
 * Listener of PlanDateDialog, will listen the the date of selected
 */
public interface OnPlanDateChooseListener {

    /**
     * The date of selected
     *
     * @param date The date of selected
     */
    void onPlanDateChoose(String date);
}
