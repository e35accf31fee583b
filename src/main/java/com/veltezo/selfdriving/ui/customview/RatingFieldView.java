/*
 * Collects one star rating per comment question. setRatings creates a RatingItem starting at 0 for
 * each server entry, gives the ListView a fixed height per row and refreshes the adapter. Rating
 * bars whose tag holds an item index report to onRatingChanged, which raises the value to at least
 * 1, stores it on the item, recomputes allRated and notifies the RatingChangeListener.
 * getRatingValues turns the items into strings for submission.
 */
package com.veltezo.selfdriving.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.order.OrderCommentRatingResponse;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * User rating view in order comment page.
 */
public class RatingFieldView extends RelativeLayout implements RatingBar.OnRatingBarChangeListener
{
    private static final String TAG = RatingFieldView.class.getSimpleName();

    Context context;

    ListView listView;

    List<OrderCommentRatingResponse> ratings = new ArrayList<OrderCommentRatingResponse>();

    List<RatingItem> ratingItems = new ArrayList<RatingItem>();

    private RatingAdapter adapter;

    private boolean allRated;

    private RatingChangeListener changeListener;

    public RatingFieldView(Context context)
    {
        super(context);
        this.context = context;
        init(context);
    }

    public RatingFieldView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    private void init(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.rating_field_view, this);
        listView = (ListView) findViewById(R.id.lv_rating_list);
        adapter = new RatingAdapter(this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public final List<String> getRatingValues()
    {
        List<String> results = new ArrayList<String>();
        for (RatingItem item : ratingItems)
        {
            // Each entry is "id,rating"; an item with id 7 rated 4 gives "7,4".
            results.add(item.remarkItemId + "," + item.rating);
        }
        return results;
    }

    public final void setChangeListener(RatingChangeListener listener)
    {
        this.changeListener = listener;
    }

    public final void setRatings(List<OrderCommentRatingResponse> ratings)
    {
        this.ratings = ratings;

        // ratingItems must be filled before any bar changes, because onRatingChanged looks items
        // up by index in this list.
        for (OrderCommentRatingResponse ratingData : ratings)
        {
            RatingItem item = new RatingItem(this);
            item.questionName = ratingData.getQuestionName();
            item.remarkItemId = ratingData.getRemarkItemId();
            item.rating = 0;
            ratingItems.add(item);
        }

        ListView listView = this.listView;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null)
        {
            // Height is rows × (divider + 20dp); with 3 rows, a 1px divider and 20dp = 40px, the
            // list gets 3 × 41 = 123px.
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++)
            {
                totalHeight += (listView.getDividerHeight()) + AppUtils.dpToPx(context, 20);
            }
            Logger.debug(TAG, "total height is {}", totalHeight);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
        adapter.notifyDataSetChanged();
    }

    public final boolean isAllRated()
    {
        return allRated;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        // A bar moved to 0 is set back to 1, so a touched item is never left at 0.
        if (rating < 1)
        {
            ratingBar.setRating(1);
            rating = 1;
        }

        // The bar's tag must be an Integer index into ratingItems, or the cast or the lookup
        // fails.
        RatingItem item = ratingItems.get((Integer) ratingBar.getTag());
        item.rating = (int) rating;

        // The loop stops with allRated false at the first item still at 0, and ends true if every
        // item is rated; with no items the loop never runs and allRated keeps its previous value.
        for (RatingItem ratingItem : ratingItems)
        {
            if (ratingItem.rating <= 0)
            {
                allRated = false;
                break;
            }
            allRated = true;
        }

        if (changeListener != null)
        {
            changeListener.onRatingChanged();
        }
    }

}
