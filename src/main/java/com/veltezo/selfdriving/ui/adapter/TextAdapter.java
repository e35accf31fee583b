/*
 * Binds a list of DisplayOption entries to rows with four text fields: title, subtitle, a code
 * formatted through a string resource, and an ordinal. A field is set to an empty string when its
 * value is empty or not positive, rather than left untouched. The list comes from setItems and may
 * be null; getCount, getItem and getItemId then treat it as empty.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

public final class TextAdapter extends BaseAdapter {

    private Context context;
    private List<DisplayOption> items;

    public TextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null for an out-of-range position. Bounds come from getCount, so a null list always
     * yields null.
     */
    private DisplayOption getItemAt(int position) {
        return (position < 0 || position >= getCount()) ? null : items.get(position);
    }

    public void setItems(List<DisplayOption> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // A valid position is its own id, and -1 marks an invalid one.
        return (position < 0 || position >= getCount()) ? -1 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2130903327, null);
            holder = new TextViewHolder(this);
            holder.firstText = (TextView) convertView.findViewById(2131427477);
            holder.secondText = (TextView) convertView.findViewById(2131428612);
            holder.thirdText = (TextView) convertView.findViewById(2131428029);
            holder.fourthText = (TextView) convertView.findViewById(2131427979);
            convertView.setTag(holder);
        } else {
            holder = (TextViewHolder) convertView.getTag();
        }
        // If no item exists at the position, the row is returned with whatever text it held
        // before.
        DisplayOption item = getItemAt(position);
        if (item != null) {
            holder.firstText.setText(StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            holder.secondText.setText(StringUtils.isEmpty(item.getSubtitle()) ? "" : item.getSubtitle());
            // A code of 0 or less blanks the field. A positive code, such as 7, is passed as the
            // format argument of the string resource.
            holder.thirdText.setText(item.getCode() > 0 ? context
                    .getString(2131100344, item.getCode()) : "");
            // The ordinal prints as a plain number, so 3 shows as "3"; 0 or a negative value shows
            // nothing.
            holder.fourthText.setText(item.getOrdinal() > 0 ? String.valueOf(item.getOrdinal()) : "");
        }
        return convertView;
    }
}
