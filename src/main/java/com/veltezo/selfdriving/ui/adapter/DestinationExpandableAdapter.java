/*
 * Drives an expandable list of destination groups. Each group row shows an icon, a name and an
 * arrow, and each group has one child row hosting a DestinationGroupView that renders the group's
 * classification list. The group chosen with setSelectedIndex gets a highlight background, an
 * orange name and a selected-style icon, while the others use the default style. The icon comes
 * from a region name pulled out of the group's picture name with a regular expression and mapped
 * to a bundled drawable. The DestinationClickListener given through setListener is handed to each
 * child view.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.destination.DestinationData;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.customview.DestinationGroupView;
import com.veltezo.selfdriving.ui.view.DestinationClickListener;
import com.veltezo.selfdriving.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expandable List Adapter for Destination.
 *
 */
public class DestinationExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Log tag for the selection messages written in getGroupView.
     */
    private static final String tag = DestinationExpandableAdapter.class.getSimpleName();

    // context
    private Context context;
    // Listener
    private DestinationClickListener listener;
    // Groups
    private List<DestinationData> groups;
    // Selected index
    private int selectedIndex = -1;


    public DestinationExpandableAdapter(Context context) {
        this.context = context;

        // init group
        if (groups == null) {
            // Starts with an empty list, so group counts and lookups work before setGroups is
            // called.
            groups = new ArrayList<DestinationData>();
        }
    }
    
    /**
     * Returns the text between drawer_list_icon_ and a following underscore before the trailing
     * .png, or null when there is no match. Because \w also matches underscores and is greedy,
     * drawer_list_icon_southeast_asia_selected.png yields southeast_asia. find() searches anywhere
     * in the string, so text before the prefix is allowed.
     */
    private static String extractIconName(String pic) {		
	Pattern pattern = Pattern.compile("drawer_list_icon_(\\w+)_.*\\.png$");
	Matcher matcher = pattern.matcher(pic);
	if (matcher.find()) {
	    return matcher.group(1);
	}
	return null;
    }

    /**
     * The initial value -1 matches no position, so no group is highlighted.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }
    
    public void setListener(DestinationClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current groups are kept; nothing is notified, so the caller
     * has to refresh the list.
     */
    public void setGroups(List<DestinationData> groups) {
        if (groups != null) {
            this.groups = groups;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Children carry no data object; getChildView reads the group directly.
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        DestinationGroupView groupView;

        // A new child row gets the listener, the maximum row width and its style only once; a
        // recycled row keeps those and only receives new destinations.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_destination_item, null);

            groupView = (DestinationGroupView) convertView.findViewById(R.id.gv_destination_group);
            groupView.setClickListener(listener);
            // calculate rows width.
            groupView.setMaxRowWidth(AppUtils.convertDimension(context, (AppSettings.getScreenWidth() * 13F) / 16) - 10);
            // The width above is AppSettings.getScreenWidth() times 13/16, converted, minus 10. A
            // width of 320 gives convertDimension(260) - 10.
            groupView.initStyle();

            // The tag holds the DestinationGroupView itself rather than a holder object.
            convertView.setTag(groupView);
        } else {
            groupView = (DestinationGroupView) convertView.getTag();
        }
        
        // Each bind passes the group's classification list to the view and re-renders its items,
        // so a recycled child row shows the right group.
        groupView.setDestinations(groups.get(groupPosition).getClassificationList());
        groupView.renderItems();

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group reports exactly one child, the single row that holds all of its
        // destinations, whatever getIsHasChildren returns.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return (groups == null ? 0 : groups.size());
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are the classification ids of the groups.
        return groups.get(groupPosition).getClassificationId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        DestinationGroupViewHolder holder;
        if (convertView == null) {
            holder = new DestinationGroupViewHolder(DestinationExpandableAdapter.this);
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_destination_group_view, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_destination_list_item_start_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_destination_list_item_title);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_destination_list_item_closed_icon);

            convertView.setTag(holder);
        } else {
            holder = (DestinationGroupViewHolder) convertView.getTag();
        }

        final DestinationData group = groups.get(groupPosition);
        // Clears the icon first, so a recycled row for a group without a picture doesn't keep the
        // previous group's icon.
        holder.iconView.setImageDrawable(null);

        holder.nameText.setText(groups.get(groupPosition).getClassificationName());
        // A group without children hides its arrow with INVISIBLE rather than GONE, so the row
        // keeps the arrow's space.
        if (groups.get(groupPosition).getIsHasChildren()) {
            holder.arrowView.setVisibility(View.VISIBLE);
            if (isExpanded) {
                holder.arrowView.setBackgroundResource(R.drawable.icon_drawer_arrow_up);
            } else {
                // A collapsed selected group uses the down_top arrow, and any other collapsed
                // group uses the plain down arrow.
                int resid = (groupPosition == selectedIndex ? R.drawable.icon_drawer_arrow_down_top
                        : R.drawable.icon_drawer_arrow_down);
                holder.arrowView.setBackgroundResource(resid);
            }
        } else {
            holder.arrowView.setVisibility(View.INVISIBLE);
        }

        // Selection is matched by position, so after the groups are reordered the caller has to
        // update selectedIndex.
        if (groupPosition == selectedIndex) {
            Logger.info(tag, "group selected");
            convertView.setBackgroundResource(R.color.bg_destinations_selected);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.main_dark_orange));
            // An icon is set only when getIsHavePic is positive; an icon name that is null or
            // outside the listed regions falls back to the nearby icon.
            if (group.getIsHavePic() > 0) {
            	ImageView imgView = holder.iconView;
            	String iconName = extractIconName(group.getPic());
            	if("nearby".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_nearby_selected);
		} else if("domestic".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_domestic_selected);
		} else if("maldives".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_maldives_selected);
		} else if("europe".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_europe_selected);
		} else if("america".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_america_selected);
		} else if("southeast_asia".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_southeast_asia_selected);
		} else if("hongkong".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_hongkong_selected);
		} else if("japan".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_japan_selected);
		} else if("australia".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_australia_selected);
		} else {
		    // Also reached when extractIconName found no match and returned null, because equals
		    // on a literal is false for null.
		    imgView.setImageResource(R.drawable.drawer_list_icon_nearby_selected);
		}
            }
        } else {
            Logger.info(tag, "group not selected");
            // Uses the same region mapping as the selected branch, but with the default drawables,
            // the default background and the common text colour.
            convertView.setBackgroundResource(R.color.bg_destinations_default);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_common));
            if (group.getIsHavePic() > 0) {
            	ImageView imgView = holder.iconView;
            	String iconName = extractIconName(group.getPic());
            	if("nearby".equals(iconName)){
		    imgView.setImageResource(R.drawable.drawer_list_icon_nearby_default);
		} else if("domestic".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_domestic_default);
		} else if("maldives".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_maldives_default);
		} else if("europe".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_europe_default);
		} else if("america".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_america_default);
		} else if("southeast_asia".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_southeast_asia_default);
		} else if("hongkong".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_hongkong_default);
		} else if("japan".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_japan_default);
		} else if("australia".equals(iconName)) {
		    imgView.setImageResource(R.drawable.drawer_list_icon_australia_default);	
		} else {
		    // The default-style fallback for null or unlisted icon names.
		    imgView.setImageResource(R.drawable.drawer_list_icon_nearby_default);
		}
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are not promised to stay stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report themselves to the list as not selectable.
        return false;
    }

}
