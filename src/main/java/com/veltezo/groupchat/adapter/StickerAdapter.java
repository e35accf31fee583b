/*
 * Shows stickers in a grid, drawing types 1 and 3 from resource ids and leaving other types blank,
 * and attaches no click handlers. Through EmotionSource it also exposes a selected index and a
 * mode, which is 0 until setViewMode sets it to 1.
 */
package com.veltezo.groupchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veltezo.groupchat.model.EmotionInfo;
import com.veltezo.selfdriving.R;

public final class StickerAdapter extends BaseItemAdapter<EmotionInfo> implements EmotionSource {
    LayoutInflater inflater;
    private int selectedIndex = 0;
    private int mode = 0;

    @Override
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int getMode() {
        return mode;
    }

    @Override
    public final EmotionInfo getEmotionAt(int position) {
        return super.getItem(position);
    }

    /**
     * 设置显示模式
     */
    public final void setViewMode() {
        mode = 1;
    }

    public StickerAdapter(Context ctx) {
        super(ctx);
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        StickerViewHolder holder;
        EmotionInfo item = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sticker_grid_item, parent, false);
            holder = new StickerViewHolder(this);
            holder.stickerImage = (ImageView) convertView.findViewById(R.id.content_image);
            // The holder is stored as the view tag, so a recycled cell reuses its image view
            // without another lookup.
            convertView.setTag(holder);
        } else {
            holder = (StickerViewHolder) convertView.getTag();
        }
        if (item != null) {
            // Cleared before drawing so a recycled cell doesn't show the previous sticker when the
            // new item is of another type.
            holder.stickerImage.setImageDrawable(null);
            switch (item.getEmotionResType()) {
                case 1:
                case 3: {
                    holder.stickerImage.setImageResource(item.getEmotionResId());
                    break;
                }
                default:
                    break;
            }
        }
        return convertView;
    }
}
