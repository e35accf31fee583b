package com.veltezo.selfdriving.ui.adapter;

/**
 * Task to scroll to top of ScrollView
 */
final class ScrollToTopTask implements Runnable {

    final PicturePagerAdapter adapter;

    ScrollToTopTask(PicturePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Jumps to the top-left; the holder and its scrollView must be set by then.
        this.adapter.holder.scrollView.scrollTo(0, 0);
    }
}
