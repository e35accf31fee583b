/*
 * Lists the sub-scores of one remark, each row showing a formatted category and its text.
 * ReviewSectionAdapter gives each remark row one instance and hands it a new list on every bind.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.remark.SubRemark;

import java.util.List;

final class SubRemarkAdapter extends BaseAdapter
{
    final ReviewSectionAdapter owner;

    private List<SubRemark> subRemarks;

    /**
     * Constructors the construction of methods
     * 
     */
    SubRemarkAdapter(ReviewSectionAdapter owner)
    {
        this.owner = owner;
    }

    /**
     * The sub-evaluation information objects
     * 
     * @param position that corresponds to the index
     * @return an object corresponding to the current element
     */
    private SubRemark getSubRemarkAt(int position)
    {
        // Bounds-checked lookup: any position below 0 or at or past getCount yields null, as does
        // every position while the list is null.
        return position >= 0 && position < getCount() ? subRemarks.get(position) : null;
    }

    /**
     * Set the sub comment information object
     * 
     * @param subRemarks the sub-evaluation of the information object
     */
    public void setSubRemarks(List<SubRemark> subRemarks)
    {
        // Keeps the caller's list by reference; the caller refreshes the view with
        // notifyDataSetChanged, as ReviewSectionAdapter does.
        this.subRemarks = subRemarks;
    }

    @Override
    public int getCount()
    {
        return subRemarks == null ? 0 : subRemarks.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getSubRemarkAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are positions, so they do not stay stable across a new list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SubRemark subRemark = getSubRemarkAt(position);
        if (subRemark == null)
        {
            return null;
        }

        // The parent's context inflates the row and resolves the category format string.
        Context context = parent.getContext();
        if (context == null)
        {
            return null;
        }

        SubRemarkViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new SubRemarkViewHolder(this);
            // A new row stores its holder as the tag and a recycled row reads it back, so both
            // paths bind the same two text views.
            convertView = View.inflate(parent.getContext(), R.layout.layout_item_sub_remark, null);
            viewHolder.categoryView = (TextView) convertView.findViewById(R.id.tv_sub_remark_category);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_sub_remark_content);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (SubRemarkViewHolder) convertView.getTag();
        }
        // Set the information
        viewHolder.categoryView.setText(context.getString(R.string.product_remark_sub_category_format, subRemark.getCategory()));
        viewHolder.contentView.setText(subRemark.getContent());
        return convertView;
    }
}
