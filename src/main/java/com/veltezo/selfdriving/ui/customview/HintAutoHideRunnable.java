/*
 * Timed task that HintPopup posts after showing; when it runs, it starts the animated hide.
 */
package com.veltezo.selfdriving.ui.customview;

/**
 * 提示弹窗的自动隐藏
 */
final class HintAutoHideRunnable implements Runnable {
    final HintPopup owner;

    HintAutoHideRunnable(final HintPopup hintPopup) {
        this.owner = hintPopup;
    }

    @Override
    public final void run() {
        owner.hide();
    }
}
