/*
 * Shows recommendation details as rows that cannot be clicked. Each row has a plain title and a
 * summary rendered from HTML. The data is fixed at construction, and recycled rows carry a
 * RecommendationViewHolder2 in their tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.RecommendationDetail;

import java.util.List;

/**
 * 产品详情推荐理由适配器
 * 
 */
public final class RecommendationAdapter2 extends BaseAdapter
{
    private Context context = null;

    private List<RecommendationDetail> details;

    /**
     * @param context
     *            上下文
     * @param details
     *            推荐理由数据
     */
    public RecommendationAdapter2(Context context, List<RecommendationDetail> details)
    {
        this.context = context;
        // Kept as passed; a null list counts as empty.
        this.details = details;
    }

    @Override
    public int getCount()
    {
        return details == null ? 0 : details.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // All rows are disabled, so none respond to clicks or selection.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        RecommendationViewHolder2 holder = null;
        if (convertView == null)
        {
            holder = new RecommendationViewHolder2(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_gv_recommendation, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.tv_recommendation_title);

            holder.summaryView = (TextView) convertView.findViewById(R.id.tv_recommendation_summary);

            convertView.setTag(holder);
        }
        else
        {
            holder = (RecommendationViewHolder2) convertView.getTag();

        }
        // The row goes back unbound when the list or its entry is null.
        if (details == null)
        {
            return convertView;
        }
        RecommendationDetail detail = details.get(position);
        if (detail == null)
        {
            return convertView;
        }
        holder.titleView.setText(detail.getTitle());
        // The summary is parsed as HTML, so tags such as <b> become styled spans instead of
        // showing literally.
        holder.summaryView.setText(Html.fromHtml(detail.getSummary()));

        return convertView;
    }

}
