/*
 * Drags and pinch-scales the full-screen image, keeping gesture state in ShowPictureActivity
 * fields. touchMode is 1 for a one-finger drag, 2 for a pinch and 0 after a pointer lifts. canSave
 * is set on each touch and cleared by real movement or a second finger. Returning false leaves the
 * view's own click and long-click handling intact.
 */
package com.veltezo.groupchat.activity;

import android.annotation.TargetApi;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.veltezo.selfdriving.log.Logger;

final class PictureTouchListener implements android.view.View.OnTouchListener
{

    final ShowPictureActivity activity;

    PictureTouchListener(ShowPictureActivity showpictureactivity)
    {
        activity = showpictureactivity;
    }

    @TargetApi(11)
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        Logger.error(activity.logTag, (new StringBuilder("getActionMasked() = ")).append(motionevent.getActionMasked()).append(";getActionIndex() = ").append(motionevent.getActionIndex()).append(";getPointerCount() = ").append(motionevent.getPointerCount()).toString());
        // Codes are MotionEvent actions: 0 down, 2 move, 5 extra pointer down, 6 pointer up;
        // others, including up, leave state unchanged.
        switch(motionevent.getActionMasked())
        {
        case 0:
            activity.canSave = true;
            if(activity.firstShow && activity.imageView != null)
            {
                activity.firstShow = false;
                // lastPoint keeps the size from the first touch only; currentPoint is the size at
                // each gesture's start and is the base for scaling.
                activity.lastPoint.set(activity.imageView.getWidth(), activity.imageView.getHeight());
                Logger.verbose(activity.logTag, (new StringBuilder("origin size:width = ")).append(activity.imageView.getWidth()).append(";height = ").append(activity.imageView.getHeight()).toString());
            }
            activity.currentPoint.set(activity.imageView.getWidth(), activity.imageView.getHeight());
            activity.startPoint.set(motionevent.getX(), motionevent.getY());
            activity.touchMode = 1;
            break;
        case 2:
            if(activity.canSave && activity.popupMenu.isShowing())
                break;
            if(motionevent.getPointerCount() == 1)
            {
                float f = activity.startPoint.x - motionevent.getX(0);
                float f2 = activity.startPoint.y - motionevent.getY(0);
                // Example: down at (100, 100) and a move to (102, 103) give sqrt(4 + 9), about
                // 3.6, which is above 3, so the touch no longer counts as a tap.
                if(FloatMath.sqrt(f * f + f2 * f2) > 3F)
                    activity.canSave = false;
            }
            if(activity.touchMode == 1)
            {
                // getX is relative to the view, which each step shifts, so the offset is the
                // finger's travel since the last event; moving all four edges keeps the size.
                int i = (int)(motionevent.getX() - activity.startPoint.x);
                int j = (int)(motionevent.getY() - activity.startPoint.y);
                activity.imageView.setTop(activity.imageView.getTop() + j);
                activity.imageView.setBottom(j + activity.imageView.getBottom());
                activity.imageView.setLeft(activity.imageView.getLeft() + i);
                activity.imageView.setRight(i + activity.imageView.getRight());
            } else
            if(activity.touchMode == 2)
            {
                float f1 = ShowPictureActivity.spacing(motionevent);
                if(f1 > 10F)
                {
                    // The factor is the current spacing over the spacing at the second touch.
                    // Example: 100 at start and 150 now give 1.5, turning a 200 by 300 view into
                    // 300 by 450.
                    float f3 = f1 / activity.scale;
                    ViewGroup.LayoutParams layoutparams = activity.imageView.getLayoutParams();
                    layoutparams.width = (int)(activity.currentPoint.x * f3);
                    layoutparams.height = (int)(activity.currentPoint.y * f3);
                    layoutparams.width = (int)(activity.currentPoint.x * f3);
                    layoutparams.height = (int)(f3 * activity.currentPoint.y);
                    activity.imageView.setLayoutParams(layoutparams);
                }
            }
            break;
        case 5:
            activity.canSave = false;
            activity.scale = ShowPictureActivity.spacing(motionevent);
            // At 10 or less the pinch is not started and touchMode stays 1.
            if(activity.scale > 10F)
            {
                ShowPictureActivity.computeMidPoint(activity.midPoint, motionevent);
                activity.touchMode = 2;
            }
            break;
        case 6:
            activity.touchMode = 0;
            break;
        default:
            break;
        }
        return false;
    }
}
