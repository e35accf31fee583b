/*
 * Shows or hides the up and more indicators, which are stored as tags on the scroll view, based on
 * scroll position and on whether the content is taller than the view. When content fits, both are
 * hidden. At the top, only more shows. At the bottom, only up shows. In between, both show.
 */
package com.veltezo.selfdriving.ui.activity;

import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.ui.view.ScrollListener;

final class ScrollIndicatorListener implements ScrollListener
{
    private ProductTermChooseActivity activity;

    ScrollIndicatorListener(ProductTermChooseActivity productTermChooseActivity)
    {
        this.activity = productTermChooseActivity;
    }

    @Override
    public void onScrollChanged(ScrollView observableScrollView, int scrollY)
    {
        // The first child's height is the full content height; the scroll view's own height is the
        // visible viewport.
        int innerContentViewHeight = observableScrollView.getChildAt(0).getHeight();
        int outerSVHeight = observableScrollView.getHeight();

        final View indicatorUp = (View) observableScrollView.getTag(R.id.iv_indicator_up);
        final View indicatorMore = (View) observableScrollView.getTag(R.id.iv_indicator_more);

        if (innerContentViewHeight > outerSVHeight)
        {
            // At the top, only the more indicator is visible. The first time this happens, the
            // indicator's tag is set to true and a what 1 message carrying it goes to the
            // activity's mHandler, so the message is sent once per indicator.
            if (scrollY <= 0)
            {
                indicatorUp.setVisibility(View.GONE);
                indicatorMore.setVisibility(View.VISIBLE);
                if (indicatorMore.getTag() == null)
                {
                    indicatorMore.setTag(true);
                    Message message = new Message();
                    message.what = 1;
                    message.obj = indicatorMore;
                    activity.mHandler.sendMessage(message);
                }
            }
            else
            {
                // Example: with an 800 px viewport and 2000 px content, scrollY 1200 reaches the
                // bottom (800 + 1200 >= 2000), so only up shows; at scrollY 500 both show.
                if (outerSVHeight + scrollY >= innerContentViewHeight)
                {
                    indicatorUp.setVisibility(View.VISIBLE);
                    indicatorMore.setVisibility(View.GONE);
                }
                else
                {
                    indicatorUp.setVisibility(View.VISIBLE);
                    indicatorMore.setVisibility(View.VISIBLE);
                }
            }
        }
        else
        {
            indicatorUp.setVisibility(View.GONE);
            indicatorMore.setVisibility(View.GONE);
        }
    }

}
