/*
 * Toggles a promotion when its row is clicked on the fill-order screen, using the view's tag as an
 * index into the parallel mPromotionList and mPromotionSelectViewList. The new state goes to both
 * the promotion and its checkbox, then to the promotions named in its mutex id list. Selecting the
 * promotion clears those others; clearing it re-selects any of them that are not selectable.
 * Finally the promotion reduction and the total cost are recalculated.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.View;
import android.widget.CheckedTextView;

import com.veltezo.selfdriving.model.entity.book.Promotion;

import java.util.Iterator;
import java.util.List;

/**
 * Promotion click listener
 * 
 * 
 */
final class PromotionSelectClickListener implements View.OnClickListener
{
    final GroupOnlineFillOrderExtraInfoActivity activity;

    PromotionSelectClickListener(GroupOnlineFillOrderExtraInfoActivity grouponlinefillorderextrainfoactivity)
    {
        activity = grouponlinefillorderextrainfoactivity;
    }

    @Override
    public final void onClick(View view)
    {
        Object obj = view.getTag();
        // Views with no tag are ignored; a tag must be an Integer index that is valid in both
        // lists.
        if (obj != null)
        {
            int i = ((Integer) obj).intValue();
            Promotion promotion = (Promotion) activity.mPromotionList.get(i);
            CheckedTextView checkedtextview = (CheckedTextView) activity.mPromotionSelectViewList.get(i);
            boolean flag;
            if (!promotion.getIsSelected())
            {
                flag = true;
            }
            else
            {
                flag = false;
            }
            promotion.setIsSelected(flag);
            checkedtextview.setChecked(flag);
            // Only promotion type 14 shows or hides the extra reduce notice view.
            if (promotion.getPromotionType() == 14)
            {
                if (flag)
                {
                    activity.mReducePromotionExtraNoticeView.setVisibility(0);
                }
                else
                {
                    activity.mReducePromotionExtraNoticeView.setVisibility(8);
                }
            }
            List list = promotion.getMutexPromotionIds();
            if (list != null)
            {
                int j = activity.mPromotionList.size();
                int k = 0;
                // For example, selecting index 0, whose mutex list holds the id of index 2,
                // unchecks index 2; unchecking index 0 again re-checks index 2 only if index 2 is
                // not selectable.
                while (k < j)
                {
                    // Skipping index i keeps the clicked promotion's new state from being undone
                    // by its own mutex list.
                    if (k != i)
                    {
                        Promotion promotion1 = (Promotion) activity.mPromotionList.get(k);
                        Iterator iterator = list.iterator();
                        do
                        {
                            if (!iterator.hasNext())
                            {
                                break;
                            }
                            if (((String) iterator.next()).equals(promotion1.getPromotionId()))
                            {
                                if (flag)
                                {
                                    promotion1.setIsSelected(false);
                                    ((CheckedTextView) activity.mPromotionSelectViewList.get(k)).setChecked(false);
                                    // A match ends the scan of mutex ids for this promotion.
                                    break;
                                }
                                if (!promotion1.getIsSelectable())
                                {
                                    promotion1.setIsSelected(true);
                                    ((CheckedTextView) activity.mPromotionSelectViewList.get(k)).setChecked(true);
                                    break;
                                }
                            }
                        } while (true);
                    }
                    k++;
                }
            }
            activity.updatePromotionTotalReduce();
            activity.updateTotalCost();
        }
    }
}
