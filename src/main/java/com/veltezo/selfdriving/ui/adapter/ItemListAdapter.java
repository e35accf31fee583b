/*
 * Binds a list of DetailItem rows, where each item's type chooses which of three rows in a shared
 * item layout is shown: a name and value row, a single text row, or an action text that copies the
 * value when clicked. Rows are recycled through a ViewHolder stored as the row view's tag. The
 * context field is package-visible because CopyClickListener reads it through its owner.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.List;

final class ItemListAdapter extends BaseAdapter {
    Context context;
    private List<DetailItem> items;
    final ConfirmOrderAdapter parent;

    public ItemListAdapter(ConfirmOrderAdapter parent, Context context) {
        this.parent = parent;
        this.context = context;
    }

    /**
     * Returns null for an out-of-range position or an unset list, since getCount is then 0.
     */
    private DetailItem getItemAt(int position) {
        if (position < 0 || position >= getCount()) {
            return null;
        }

        return items.get(position);
    }

    /**
     * Shows exactly the rows passed as true and hides the others with GONE, so hidden rows take no
     * space.
     */
    private static void setRowVisibility(ViewHolder holder, boolean first,
                                         boolean second, boolean action) {
        if (holder != null) {
            holder.primaryRow.setVisibility(first ? View.VISIBLE : View.GONE);
            holder.secondaryRow.setVisibility(second ? View.VISIBLE : View.GONE);
            holder.actionRow.setVisibility(action ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True only for text that Integer.valueOf accepts. For example, "120" and "-5" pass, while
     * "12.5", "3000000000" (above int range), null and empty fail.
     */
    private static boolean isNumeric(String text) {
        boolean result = false;
        if (!StringUtils.isNullOrEmpty(text)) {
            try {
                Integer.valueOf(text);
                result = true;
            } catch (NumberFormatException e) {
                result = false;
            }
        }
        return result;
    }

    public final void setItems(List<DetailItem> items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public final long getItemId(int position) {
        // Uses the position as the id, and -1 outside the list.
        return position >= 0 && position < getCount() ? position : -1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout once and caches its views in a ViewHolder tag; a recycled
        // row reads the holder back.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.confirm_order_item_list_view_item, null);
            holder = new ViewHolder(this, (byte) 0);

            holder.primaryRow = view.findViewById(R.id.primary);
            holder.primaryText = (TextView) view.findViewById(R.id.primary_name);
            holder.detailText = (TextView) view.findViewById(R.id.detail_text);

            holder.secondaryRow = view.findViewById(R.id.secondary);
            holder.secondaryText = (TextView) view.findViewById(R.id.secondary_text);

            holder.actionRow = view.findViewById(R.id.action);
            holder.actionText = (TextView) view.findViewById(R.id.action_text);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        DetailItem item = getItemAt(position);
        if (item != null) {
            switch (item.getType()) {
                case 1:
                    holder.primaryText
                            .setText(StringUtils.isNullOrEmpty(item.getName()) ? "" : item.getName());

                    // Names longer than four characters size to their content with 10dp of right
                    // padding. Shorter ones get a fixed 80dp width, so a three-character name sits
                    // in an 80dp column.
                    if (holder.primaryText.getText().length() > 4) {
                        holder.primaryText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        holder.primaryText.setPadding(0, 0, AppUtils.dip2px(context, 10.0F), 0);
                    } else {
                        holder.primaryText.getLayoutParams().width =  AppUtils.dip2px(context, 80.0F);
                    }

                    // Only price items whose value parses as an int get the currency format and
                    // orange color; "12.5" falls to the plain branch.
                    if (item.isPrice() && isNumeric(item.getValue())) {
                        holder.detailText.setText(context.getString(R.string.price_format_rmb_symbol, item.getValue()));
                        holder.detailText.setTextColor(context.getResources().getColor(R.color.common_orange));
                    } else {
                        holder.detailText.setText(StringUtils.isNullOrEmpty(item.getValue()) ? "" : item.getValue());
                        holder.detailText.setTextColor(context.getResources().getColor(R.color.common_textview_header_color));
                    }
                    setRowVisibility(holder, true, false, false);
                    break;
                case 2:
                    holder.secondaryText
                            .setText(StringUtils.isNullOrEmpty(item.getName()) ? "" : item.getName());
                    setRowVisibility(holder, false, true, false);
                    break;
                case 4:
                    holder.actionText
                            .setText(StringUtils.isNullOrEmpty(item.getName()) ? "" : item.getName());
                    setRowVisibility(holder, false, false, true);
                    // A new listener is set on each bind, replacing the one left by the row's
                    // previous item.
                    holder.actionText.setOnClickListener(new CopyClickListener(this, item));
                    break;
                // Type 3 and any other unlisted type change nothing, so a recycled row keeps the
                // content and visibility of the item it last showed.
                default:
                    break;
            }
        }
        return view;
    }
}
