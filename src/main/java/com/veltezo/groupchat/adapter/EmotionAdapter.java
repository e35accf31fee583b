/*
 * Shows emotions in a grid, loading file-based ones through Picasso and built-in ones from
 * resource ids. A tap reports the emotion to the listener and clears deletion state. A long press
 * on a non-resource emotion marks it pending, which shows its delete icon, and DeleteClickListener
 * then removes it. Each image carries its position as a view tag, set in getView and read back by
 * both click handlers.
 */
package com.veltezo.groupchat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.PicassoUtilDelegate;
import com.veltezo.groupchat.model.EmotionInfo;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;

import java.io.File;

public class EmotionAdapter extends BaseItemAdapter<EmotionInfo> implements OnClickListener, OnLongClickListener,
        OnTouchListener, EmotionSource {
    LayoutInflater inflater;
    static final String TAG = EmotionAdapter.class.getSimpleName();
    /**
     * Returned through EmotionSource. It is not used for drawing here.
     */
    private int selectedIndex = 0;
    /**
     * 0 by default, and 2 after setEditMode.
     */
    private int mode = 0;

    /**
     * 表情选择监听
     */
    EmotionActionListener emotionClickListener;

    /**
     * 删除模式
     */
    boolean deleteMode = false;

    /**
     * 等待删除的元素
     */
    int pendingDeletePos = -1;

    /**
     * 按钮是否被按下
     */
    boolean pressed = false;

    @Override
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void setEmotionListener(EmotionActionListener listener) {
        emotionClickListener = listener;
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
     * 设置编辑模式
     */
    public final void setEditMode() {
        mode = 2;
    }

    public final void clearSelection() {
        // Ends delete mode and redraws so that no delete icon stays visible.
        deleteMode = false;
        pendingDeletePos = -1;
        notifyDataSetChanged();
    }

    public EmotionAdapter(Context ctx) {
        super(ctx);
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmotionViewHolder holder;
        EmotionInfo item = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.emotion_grid_item, parent, false);
            holder = new EmotionViewHolder(this);
            holder.emotionImage = (ImageView) convertView.findViewById(R.id.content_image);
            // Listeners are attached once at inflation. They read the position tag, so they stay
            // correct when the cell is recycled.
            holder.emotionImage.setOnClickListener(this);
            holder.emotionImage.setOnLongClickListener(this);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.delete_icon);
            holder.selectedIcon.setOnClickListener(deleteClickListener);
            convertView.setTag(holder);
        } else {
            holder = (EmotionViewHolder) convertView.getTag();
        }
        if (item != null) {
            // Cleared first so a recycled cell doesn't keep the previous emotion while Picasso
            // loads, or when the new type is not handled.
            holder.emotionImage.setImageDrawable(null);
            switch (item.getEmotionResType()) {
                // Type 2 loads from the emotion's file and type 4 from a resource id. Other types
                // stay empty.
                case 2: {
                    File imageFile = new File(item.getEmotionFileName());
                    PicassoUtilDelegate.loadImage(context, imageFile, null, holder.emotionImage);
                    break;
                }
                case 4: {
                    holder.emotionImage.setImageResource(item.getEmotionResId());
                    break;
                }
                default:
                    break;
            }
        }
        // Only the pending cell shows the icon. With pendingDeletePos at -1, none does.
        holder.selectedIcon.setVisibility(pendingDeletePos == position ? View.VISIBLE : View.GONE);
        // 以位置作为标签，供点击时取回对应表情
        holder.emotionImage.setTag(2131427333, position);
        // The position tag set just above uses the same key that onClick and onLongClick read.
        return convertView;
    }

    @Override
    public void onClick(View view) {
        Logger.debug(TAG, "view clicked");
        // Any tap ends delete mode first, even when the tapped emotion is not found.
        deleteMode = false;
        pendingDeletePos = -1;
        EmotionInfo emotionInfo = getItem((Integer) view.getTag(2131427333));
        if (emotionInfo != null) {
            if (emotionClickListener != null) {
                emotionClickListener.onEmotionSelected(emotionInfo);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean onLongClick(View view) {
        Integer positionTag = (Integer) view.getTag(2131427333);
        EmotionInfo info = getItem(positionTag);
        // Missing items and resource-backed type 4 emotions can't enter delete mode. The long
        // press is still consumed, so no tap follows.
        if (info == null || info.getEmotionResType() == 4) {
            return true;
        }
        Logger.debug(TAG,
                "view long clicked with pos:" + (positionTag == null ? "null" : positionTag));
        deleteMode = true;
        // Only one emotion can be pending at a time, and a new long press moves the mark.
        pendingDeletePos = positionTag;
        notifyDataSetChanged();
        return true;
    }

    /**
     * 删除事件监听
     */
    private OnClickListener deleteClickListener = new DeleteClickListener(this);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touches to the normal click and long-click handling.
        return false;
    }
}
