/*
 * Draws a segmented row of type labels. The selected label has white text on a blue background,
 * and the others have grey text. The first label gets a left-end background, the last a right-end
 * one and the rest a common one. Selection is just an index the caller sets: nothing here reacts
 * to clicks, so after setSelectedPosition or setTypes the caller must refresh the view.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.qaonline.QATypes;

import java.util.List;

/**
 * 类别列表
 * 
 */
public final class QATypeAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Starts at 0, so the first label shows as selected until the caller changes it. The index is
     * not checked, and a value outside the list marks no label as selected.
     */
    private int selectedPosition;

    private List<QATypes> types;

    public QATypeAdapter(Context context)
    {
        this.context = context;
    }

    /**
     * @return 被选中项的position
     */
    public int getSelectedPosition()
    {
        return selectedPosition;
    }

    /**
     * @param selectedPosition
     *            被选中项的position
     */
    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    /**
     * 给此列表提供类型
     * 
     * @param types
     *            此列表的类型
     */
    public void setTypes(List<QATypes> types)
    {
        this.types = types;
    }

    @Override
    public int getCount()
    {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int pos)
    {
        return pos;
    }

    @Override
    public long getItemId(int pos)
    {
        return pos;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        TypeViewHolder holder = null;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_gv_qa_type, null);

            holder = new TypeViewHolder();

            holder.label = (TextView) convertView.findViewById(R.id.tv_tags_label);

            convertView.setTag(holder);
        }
        else
        {
            holder = (TypeViewHolder) convertView.getTag();
        }

        // A missing list or a null entry leaves the row unbound.
        if (types == null || types.get(position) == null)
        {
            return convertView;
        }

        holder.label.setText(types.get(position).getTypeName());

        // Text colour depends only on whether this position is the selected one.
        if (selectedPosition == position)
        {
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            holder.label.setTextColor(context.getResources().getColor(R.color.color_808488));
        }

        // Position 0 is tested before the last position, so a one-item list gets only the left-end
        // background. With three types, 0 is left, 1 is common and 2 is right.
        if (position == 0)
        {// 第一个
            if (selectedPosition == position)
            {
                holder.label.setBackgroundResource(R.drawable.bg_qa_textview_left_blue);
            }
            else
            {
                holder.label.setBackgroundResource(R.drawable.bg_qa_textview_left);
            }
        }
        else if (position == types.size() - 1)
        {// 最后一个
            if (selectedPosition == position)
            {
                holder.label.setBackgroundResource(R.drawable.bg_qa_textview_right_blue);
            }
            else
            {
                holder.label.setBackgroundResource(R.drawable.bg_qa_textview_right);
            }
        }
        else
        {// 中间项
            if (selectedPosition == position)
            {
                holder.label.setBackgroundResource(R.drawable.bg_qa_textview_common_blue);
            }
            else
            {
                holder.label.setBackgroundResource(R.drawable.bg_qa_textview_common);
            }
        }

        return convertView;
    }

}
