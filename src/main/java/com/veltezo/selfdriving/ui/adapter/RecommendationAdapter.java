/*
 * Lists travel recommendations; each row shows a title with a type icon, an optional summary and a
 * nested detail list filled by a fresh RecommendationAdapter2. Rows reuse recycled views through a
 * RecommendationViewHolder stored as the view's tag. Every row reports itself disabled, so rows
 * cannot be selected or clicked.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.Recommendation;
import com.veltezo.selfdriving.ui.customview.CustomerListView;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * Travel and rest advice
 * 
 */
public final class RecommendationAdapter extends BaseAdapter
{
    private List<Recommendation> recommendations;
    private Context context = null;

    public RecommendationAdapter(Context context)
    {
        super();
        this.context = context;
    }

    /**
     * Keeps the given list by reference and notifies nothing, so the list view redraws only after
     * notifyDataSetChanged.
     */
    public void setRecommendations(List<Recommendation> recommendations)
    {
        this.recommendations = recommendations;
    }

    @Override
    public int getCount()
    {
        // Zero rows until a list is set.
        return recommendations == null ? 0 : recommendations.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position itself rather than the recommendation at that position.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        RecommendationViewHolder viewHolder;
        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from the tag.
        if (convertView == null)
        {
            viewHolder = new RecommendationViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_product_recommendation, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_recommendation_title);
            viewHolder.summaryView = (TextView) convertView.findViewById(R.id.tv_recommendation_summary);
            viewHolder.detailList = (CustomerListView) convertView.findViewById(R.id.lv_recommendation_detail);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (RecommendationViewHolder) convertView.getTag();
        }

        if (recommendations != null)
        {
            Recommendation recommendation = recommendations.get(position);
            if (recommendation == null)
            {
                // A null entry returns the view without binding anything to it.
                return convertView;
            }

            viewHolder.titleView.setText(recommendation.getTitle());
            String summary = recommendation.getSummary();
            if (!StringUtils.isEmpty(summary))
            {
                // Drops a single trailing newline: "Beach\n" becomes "Beach", while "Beach\n\n"
                // keeps one newline.
                if (summary.lastIndexOf("\n") == summary.length() - 1)
                {
                    summary = summary.substring(0, summary.length() - 1);
                }
                viewHolder.summaryView.setText(summary);
                viewHolder.summaryView.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.summaryView.setVisibility(View.GONE);
            }

            // Types outside 1 to 4 match no case, so the title drawable is left as it was.
            switch (recommendation.getType())
            {
                case 1:
                    viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_detail_recommendation_icon_destination,
                            0, 0, 0);
                    break;
                case 2:
                    viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_detail_recommendation_icon_scenic,
                            0, 0, 0);
                    break;
                case 3:
                    viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_detail_recommendation_icon_hotel,
                            0, 0, 0);
                    break;
                case 4:
                    viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.product_detail_recommendation_icon_text_tips,
                            0, 0, 0);
                    break;
            }

            // A new detail adapter is built from this recommendation's details on every bind.
            RecommendationAdapter2 adapter = new RecommendationAdapter2(context, recommendation.getDetails());
            viewHolder.detailList.setAdapter(adapter);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return false;
    }

}
