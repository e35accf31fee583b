/*
 * Fades the indicator's underline. Each run lowers the paint alpha by fadeStep, floored at 0,
 * redraws, and reposts itself after 30 ms while alpha stays above 0. For example, an alpha of 255
 * with a step of 51 takes five runs.
 */
package com.veltezo.selfdriving.ui.customview;

final class UnderlineFadeRunnable implements Runnable {
    final UnderlinePageIndicator owner;

    UnderlineFadeRunnable(final UnderlinePageIndicator underlinePageIndicator) {
        this.owner = underlinePageIndicator;
    }

    @Override
    public final void run() {
        if (owner.fades) {
            final int alpha = Math.max(owner.paint.getAlpha() - owner.fadeStep, 0);
            owner.paint.setAlpha(alpha);
            owner.invalidate();
            if (alpha > 0) {
                owner.postDelayed(this, 30);
            }
        }
    }
}
