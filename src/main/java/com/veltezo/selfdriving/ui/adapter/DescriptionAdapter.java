/*
 * Shows a list of text lines in rows that cannot be clicked. Each row has a text view and an image
 * view. Rows are recycled through a DescriptionViewHolder stored in the view's tag, so getView
 * inflates and looks up child views only when no recycled row is passed in.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

/**
 * 标题和描述的视图配置
 * 
 */
public final class DescriptionAdapter extends BaseAdapter
{
    private Context context = null;

    /**
     * Kept as the caller's list; a null list counts as empty in getCount.
     */
    private List<String> lines;

    /**
     * @param context
     *            上下文
     * @param lines
     *            标题和描述的数据列表
     */
    public DescriptionAdapter(Context context, List<String> lines)
    {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount()
    {
        return lines == null ? 0 : lines.size();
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
        // Every row is disabled, so rows take neither clicks nor the selection highlight.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        DescriptionViewHolder holder = null;

        if (convertView == null)
        {
            holder = new DescriptionViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_gv_description, null);

            holder.textView = (TextView) convertView.findViewById(R.id.tv_description);

            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_product_description);

            convertView.setTag(holder);
        }
        else
        {
            holder = (DescriptionViewHolder) convertView.getTag();
        }

        // A recycled or new row comes back unbound when there is no list.
        if (lines == null)
        {
            return convertView;
        }

        String text = lines.get(position);

        if (!StringUtils.isNullOrEmpty(text))
        {

            // Trims one trailing line feed: "a\n" becomes "a", and "a\n\n" becomes "a\n".
            if (text.lastIndexOf("\n") == text.length() - 1)
            {
                text = text.substring(0, text.length() - 1);
            }
            holder.textView.setText(text);
        }
        else
        {
            // Null or empty text does not set the text view; it only hides the image.
            holder.imageView.setVisibility(View.GONE);
        }

        return convertView;
    }

}
