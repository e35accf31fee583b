/*
 * Shows the plan dates of the activity's mProductOrder as clickable text cells and keeps the
 * chosen date and its prices in that order object. getView highlights the cell whose date equals
 * the order's plan date and reapplies it through selectPlanDate. A click on any cell calls
 * selectPlanDate for that position. selectPlanDate copies the date and its adult and child prices
 * into the order, refreshes the activity's price and bottom views and redraws the list.
 */
package com.veltezo.selfdriving.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.ProductPlanDates;

/**
 * Plan select adapter
 * 
 */
final class LastMinutePlanDateAdapter extends BaseAdapter
{
    final GroupTermChooseLastMinuteActivity activity;

    private LastMinutePlanDateAdapter(GroupTermChooseLastMinuteActivity grouptermchooselastminuteactivity)
    {
        activity = grouptermchooselastminuteactivity;
    }

    private String getPlanDateAt(int i)
    {
        // Out-of-range positions give null instead of throwing.
        if (i >= 0 && i < getCount())
        {
            return ((ProductPlanDates) activity.mProductOrder.getmProductPlanDatesList().get(i)).getPlanDate();
        }
        else
        {
            return null;
        }
    }

    @Override
    public final int getCount()
    {
        // A missing order or date list counts as an empty list, so the adapter works before data
        // is loaded.
        if (activity.mProductOrder == null || activity.mProductOrder.getmProductPlanDatesList() == null)
        {
            return 0;
        }
        else
        {
            return activity.mProductOrder.getmProductPlanDatesList().size();
        }
    }

    @Override
    public final Object getItem(int i)
    {
        return getPlanDateAt(i);
    }

    @Override
    public final long getItemId(int i)
    {
        // The position doubles as the id, and -1 marks an out-of-range position.
        if (i >= 0 && i < getCount())
        {
            return i;
        }
        else
        {
            return -1L;
        }
    }

    @Override
    public final View getView(int i, View view, android.view.ViewGroup viewgroup)
    {
        View view1;
        // Reuses the recycled view when one is given; the inflated layout's root must be a
        // TextView for the casts below.
        if (view == null)
        {
            view1 = LayoutInflater.from(activity).inflate(R.layout.group_term_choose_morning_or_noon, null);
        }
        else
        {
            view1 = view;
        }
        ((TextView) view1).setText(getPlanDateAt(i));
        if (getPlanDateAt(i).equals(activity.mProductOrder.getmPlanDate()))
        {
            view1.setBackgroundResource(R.drawable.red_rect);
            ((TextView) view1).setTextColor(activity.getResources().getColor(R.color.mdd_black3));
            selectPlanDate(i);
        }
        else
        {
            view1.setBackgroundResource(R.drawable.blue_rect);
            ((TextView) view1).setTextColor(activity.getResources().getColor(R.color.mdd_gray1));
        }
        view1.setOnClickListener(new LastMinutePlanDateClickListener(this, i));
        return view1;
    }

    /**
     * The position must be in range, since the date list is indexed directly and a bad position
     * throws.
     */
    public final void selectPlanDate(int i)
    {
        activity.mProductOrder.setmPlanDate(getPlanDateAt(i));
        activity.mProductOrder.setmAdultPrice(((ProductPlanDates) activity.mProductOrder.getmProductPlanDatesList().get(i)).getAdultPrice());
        activity.mProductOrder.setmChildPrice(((ProductPlanDates) activity.mProductOrder.getmProductPlanDatesList().get(i)).getChildPrice());
        activity.updatePriceView(activity.mProductOrder.getmAdultPrice(), activity.mProductOrder.getmChildPrice());
        activity.updateBottomView();
        // Redrawing moves the highlight to the newly chosen cell.
        notifyDataSetChanged();
    }

    LastMinutePlanDateAdapter(GroupTermChooseLastMinuteActivity grouptermchooselastminuteactivity, byte byte0)
    {
        this(grouptermchooselastminuteactivity);
    }
}
