/*
 * Adapter for an expandable list of keyword search suggestions. Each group row is one
 * KeywordRelatedPoiInfo. The row shows the poi name, highlighted when it starts with the current
 * keyword, and its product count. A tap on a group goes to the OnPoiClickListener through
 * SearchGroupClickListener, which reads the group position from the row's holder. updateData
 * replaces the keyword and the list, and a null list keeps the old one. Child views bind a
 * KeywordRelatedTypeInfo, choosing an icon by product type.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.search.KeywordRelatedPoiInfo;
import com.veltezo.selfdriving.model.entity.search.KeywordRelatedTypeInfo;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for collection of suggestive poi list
 */
public class SearchKeywordAdapter extends BaseExpandableListAdapter {
    /**
     * Log tag for warnings about product types that have no icon.
     */
    private final String logTag = SearchKeywordAdapter.class.getSimpleName();

    private Context context;
    private String keyword;
    /**
     * Never null: it starts as an empty list, and updateData ignores null.
     */
    private List<KeywordRelatedPoiInfo> poiList;
    /**
     * Package-visible so SearchGroupClickListener can call it. When it is null, group rows get no
     * click listener.
     */
    OnPoiClickListener listener;

    /**
     * Construct of SearchKeywordAdapter
     * @param context context
     * @param keyword keyword searches
     * @param listener listener of poi item click
     */
    public SearchKeywordAdapter(Context context, String keyword, OnPoiClickListener listener) {
        this.context = context;
        this.keyword = keyword;
        // These steps always leave poiList as a new empty list.
        this.poiList = null;
        if (poiList == null) {
            poiList = new ArrayList<KeywordRelatedPoiInfo>();
        }
        this.listener = listener;
    }

    /**
     * get Poi data
     *
     * @param position Position of poi data
     * @return KeywordRelatedPoiInfo at position
     */
    public final KeywordRelatedPoiInfo getPoi(int position) {
        // Bounds are checked against getGroupCount(). For example, position 3 with three pois
        // returns null.
        if (position >= 0 && position < getGroupCount()) {
            return poiList.get(position);
        }
        return null;
    }

    /**
     * Update data of adapter
     *
     * @param keyword Keyword of this input
     * @param poiInfoList List of poi info
     */
    public final void updateData(String keyword, List<KeywordRelatedPoiInfo> poiInfoList) {
        // The keyword changes even when poiInfoList is null, so the old rows are redrawn with the
        // new highlight.
        this.keyword = keyword;
        if (poiInfoList != null) {
            this.poiList = poiInfoList;
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions outside getChildrenCount(groupPosition) return null.
        if (childPosition >= 0 && childPosition < getChildrenCount(groupPosition)) {
            return poiList.get(groupPosition).getChildrenList().get(childPosition);
        }

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns -1 for invalid positions. Entries in the children list must be
        // KeywordRelatedTypeInfo, because the code below casts them.
        if (poiList == null || groupPosition < 0 || childPosition >= getChildrenCount(groupPosition)) {
            return -1L;
        }

        KeywordRelatedTypeInfo child = (KeywordRelatedTypeInfo) poiList.get(groupPosition).getChildrenList()
                .get(childPosition);

        return child.getSearchKeyId();
    }

    /**
     * Generate the icon resource to get respective icon
     *
     * @param productType Integer of product type
     * @return Int of icon resource
     */
    private int getChildViewIconRes(int productType) {
        int iconRes;
        // Types 1, 2 and 4 each have their own icon. Any other type is logged and gets the same
        // icon as type 1.
        switch (productType) {
            case 1:
                iconRes = 2130837829;
                break;
            case 2:
                iconRes = 2130837834;
                break;
            case 4:
                iconRes = 2130837835;
                break;
            default:
                Logger.warn(logTag, "getChildViewIconRes:type cannot match:type = " + productType);
                iconRes = 2130837829;
                break;
        }
        return iconRes;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // Returns null instead of a view for positions out of range.
        if (childPosition < 0 || childPosition >= getChildrenCount(groupPosition)) {
            return null;
        }
        SearchChildHolder holder;
        // The holder is built once, when the row is inflated, and is read back from the tag when
        // the row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_poi_details, null);
            holder = new SearchChildHolder(this, (byte) 0);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_search_icon);
            holder.divider = convertView.findViewById(R.id.v_group_position_divider);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_search_poi_item_name);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_search_poi_item_count);
            convertView.setTag(holder);
        } else {
            holder = (SearchChildHolder) convertView.getTag();
        }
        KeywordRelatedTypeInfo typeInfo = (KeywordRelatedTypeInfo) getChild(groupPosition, childPosition);

        ImageView icon = holder.icon;
        int iconRes = getChildViewIconRes(typeInfo.getProductType());
        icon.setImageResource(iconRes);
        // The name and the count are placed into formatted string resources.
        holder.nameText.setText(context.getString(R.string.search_result_keyword_destination, typeInfo.getSearchKeyName
                ()));
        holder.countText.setText(context.getString(R.string.search_typeinfo_productcount, typeInfo.getProductCount()));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getPoi(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return poiList == null ? 0 : poiList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        if (poiList == null || groupPosition < 0 || groupPosition >= getGroupCount()) {
            return -1L;
        }

        KeywordRelatedPoiInfo parent = poiList.get(groupPosition);
        return parent.getSearchKeyId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Returns null for group positions out of range.
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return null;
        }

        SearchGroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purposed_city_area, null);
            holder = new SearchGroupHolder(this, (byte) 0);
            holder.divider = convertView.findViewById(R.id.v_group_position_divider);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_search_poi_item_name);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_search_poi_item_count);
            convertView.setTag(holder);
            // The click listener is attached only once, when the row is inflated. It works for
            // every later group because it reads the holder's position each time.
            if (listener != null) {
                convertView.setOnClickListener(new SearchGroupClickListener(this));
            }
        } else {
            holder = (SearchGroupHolder) convertView.getTag();
        }
        holder.position = groupPosition;
        // The first group hides its divider, so no line appears above the top row.
        if (groupPosition == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        KeywordRelatedPoiInfo poiInfo = (KeywordRelatedPoiInfo) getGroup(groupPosition);

        //get poi information
        String poiName = poiInfo.getSearchKeyName();
        CharSequence name = poiName;
        if (!StringUtils.isEmpty(keyword) && !StringUtils.isEmpty(poiName)) {
            // Highlighting happens only when the name starts with the keyword. For example,
            // keyword "Lake" and name "Lakeside" pass 4 and 8 to AppUtils.highlight.
            if (poiName.indexOf(keyword) == 0) {
                name = AppUtils.highlight(new SpannableStringBuilder(name), keyword.length(), poiName.length());
            }
            holder.nameText.setText(name);
        } else {
            holder.nameText.setText(name);
        }
        holder.countText.setText(context.getString(R.string.search_typeinfo_productcount, poiInfo.getProductCount()));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not stable, because the list can be replaced by updateData.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected.
        return false;
    }
}
