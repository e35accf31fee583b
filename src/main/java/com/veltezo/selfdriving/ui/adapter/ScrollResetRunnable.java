package com.veltezo.selfdriving.ui.adapter;

/**
 * Scrolls the description of the picture pager back to its top.
 */
final class ScrollResetRunnable implements Runnable {

    final PicturePagerAdapter adapter;

    ScrollResetRunnable(PicturePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        if (adapter.holder != null && adapter.holder.scrollView != null) {
            adapter.holder.scrollView.scrollTo(0, 0);
        }
    }
}
