/*
 * Lists question-and-answer entries. Each row shows a title built from the entry's type name, plus
 * the date, question and answer. setContents only swaps the list, so the caller must call
 * notifyDataSetChanged for the list to redraw. Rows are recycled through a QAContentViewHolder in
 * the view tag.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.qaonline.QAContent;

import java.util.List;

public final class QAContentAdapter extends BaseAdapter
{
    private List<QAContent> contents;

    private Context context;

    /**
     * @param context
     *            上下文
     */
    public QAContentAdapter(Context context)
    {
        this.context = context;
    }

    public void setContents(List<QAContent> contents)
    {
        // Stores the reference only and does not notify observers.
        this.contents = contents;
    }

    public int getCount()
    {
        return contents == null ? 0 : contents.size();
    }

    public Object getItem(int position)
    {
        // Returns the position itself, not the QAContent entry.
        return position;
    }

    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        QAContentViewHolder holder = null;
        if (convertView == null)
        {
            holder = new QAContentViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_qa_content, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.question_title);
            holder.askView = (TextView) convertView.findViewById(R.id.question);
            holder.answerView = (TextView) convertView.findViewById(R.id.answer);
            holder.dateView = (TextView) convertView.findViewById(R.id.question_date);

            convertView.setTag(holder);
        }
        else
        {
            holder = (QAContentViewHolder) convertView.getTag();

        }
        // With no list the row is returned unbound; getCount is zero then anyway.
        if (contents == null)
        {
            return convertView;
        }

        final QAContent remItem = contents.get(position);
        // A null entry skips binding, so a recycled row keeps whatever text it last showed.
        if (null != remItem)
        {
            // The qa_num string resource is formatted with the type name as its argument.
            holder.titleView.setText(context.getResources().getString(R.string.qa_num, remItem.getTypeName()));
            holder.dateView.setText(remItem.getDate());
            holder.askView.setText(remItem.getAskContent());
            holder.answerView.setText(remItem.getAnswerContent());
        }

        return convertView;
    }
}
