package com.veltezo.selfdriving.ui.customview;

/**
 * Moves a SlideSwitch's thumb from one x to another in small steps on a worker thread, redrawing
 * the switch in its sliding state after each step. In mode 1 (a tap) the switch's settled state
 * is restored at the end, so it draws fully on or off; in mode 0 (a drag) the last sliding frame
 * decides the state from the thumb position.
 */
final class SlideAnimator implements Runnable {

    private static final int STEP_PX = 4;

    private static final long FRAME_MILLIS = 10;

    private static final int SLIDING = 2;

    final SlideSwitch slideSwitch;

    private final int fromX;

    private final int toX;

    private final int mode;

    SlideAnimator(SlideSwitch slideSwitch, int fromX, int toX, int mode) {
        this.slideSwitch = slideSwitch;
        this.fromX = fromX;
        this.toX = toX;
        this.mode = mode;
    }

    @Override
    public void run() {
        int settled = slideSwitch.state;
        int direction = toX >= fromX ? 1 : -1;
        int x = fromX;
        while (direction * (toX - x) > 0) {
            x += direction * Math.min(STEP_PX, direction * (toX - x));
            slideSwitch.currentX = x;
            slideSwitch.state = SLIDING;
            slideSwitch.postInvalidate();
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                break;
            }
        }
        if (mode == 1) {
            slideSwitch.state = settled;
            slideSwitch.postInvalidate();
        }
    }
}
