/*
 * Builds an expandable fee list from GroupFeeDescriptionData: group 0 holds included fees, group 1
 * excluded fees and group 2 self-paid fees, with group titles taken from the product_group_fee
 * string array. setData flattens each include or exclude entry into a title item followed by one
 * text item per description line, and copies self fee entries as they are. getChildView inflates
 * one of two layouts according to getChildType and restyles every bound row, because recycled
 * views move between title and content rows. getGroupType gives an empty group a blank header, and
 * the number of groups shown equals the number of titles in the array.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.productdetail.GroupFeeContent;
import com.veltezo.selfdriving.model.entity.productdetail.GroupFeeDescriptionData;
import com.veltezo.selfdriving.model.entity.productdetail.GroupFeeSelfContent;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Product Group Fee adapter
 */
public final class GroupFeeAdapter extends BaseExpandableListAdapter {

    /**
     * Group positions. Positions 0 and 1 use text rows; any other position falls to the self fee
     * branch of getChildType.
     */
    private final int TYPE_INCLUDES = 0;

    private final int TYPE_EXCLUDES = 1;

    private final int TYPE_SELF_FEE = 2;

    /**
     * The number of group view types returned by getGroupTypeCount (types 0 and 1 from
     * getGroupType), not the number of groups.
     */
    private final int GROUP_COUNT = 2;

	/**
	 * Child view types; getChildTypeCount returns 2 to match these two values.
	 */
	private final int CHILD_TYPE_TEXT = 0;

	private final int CHILD_TYPE_SELF = 1;

	/**
	 * Top and bottom padding passed to setPadding, which takes pixels.
	 */
	private final int PADDING_VERTICAL = 13;

    /**
     * Replaced in the constructor; its size sets getGroupCount.
     */
    private List<String> groupTitles = new ArrayList<>();

    private Context context;

    private List<GroupFeeItem> includeItems = new ArrayList<>();

    private List<GroupFeeItem> excludeItems = new ArrayList<>();
    
    private List<GroupFeeSelfContent> selfFeeItems = new ArrayList<>();

    public GroupFeeAdapter(Context context) {
        this.context = context;
        groupTitles = Arrays.asList(this.context.getResources().getStringArray(R.array.product_group_fee));
    }

    private String getGroupTitle(int position) {
        return groupTitles.get(position);
    }

    public void setData(GroupFeeDescriptionData data) {
        // Null data is ignored and keeps the current items. No method here notifies the list, so
        // the caller must call notifyDataSetChanged after a change.
        if (data == null) {
            return;
        }

        // product self fee
        selfFeeItems.clear();
        if (data.getFeeSelf() != null) {
        	selfFeeItems.addAll(data.getFeeSelf());
        }

        // product include
        includeItems.clear();
        excludeItems.clear();
        // Example: one include entry named A with descriptions x and y becomes three children:
        // title A, then content x, then content y. An entry with a null desc yields only its
        // title.
        if (data.getFeeIncludes() != null) {
        	for (int i = 0; i < data.getFeeIncludes().size(); i++) {
        		GroupFeeItem T1 = new GroupFeeItem();
        		T1.text = data.getFeeIncludes().get(i).getName();
        		T1.isTitle = true;
        		includeItems.add(T1);
        		if (data.getFeeIncludes().get(i).getDesc() != null) {
        			for (int j = 0; j < data.getFeeIncludes().get(i).getDesc().size(); j++) {
        				GroupFeeItem T2 = new GroupFeeItem();
        				T2.text = data.getFeeIncludes().get(i).getDesc().get(j);
        				T2.isTitle = false;
        				includeItems.add(T2);
        			}
        		}
        	}
        }
       
        // product exclude
        if (data.getFeeExcludes() != null) {
        	for (int i = 0; i < data.getFeeExcludes().size(); i++) {
        		GroupFeeItem T1 = new GroupFeeItem();
        		T1.text = data.getFeeExcludes().get(i).getName();
        		T1.isTitle = true;
        		excludeItems.add(T1);
        		if (data.getFeeExcludes().get(i).getDesc() != null) {
        			for (int j = 0; j < data.getFeeExcludes().get(i).getDesc().size(); j++) {
        				GroupFeeItem T2 = new GroupFeeItem();
        				T2.text = data.getFeeExcludes().get(i).getDesc().get(j);
        				T2.isTitle = false;
        				excludeItems.add(T2);
        			}
        		}
        	}
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object child = null;
        // Past the end of the include or exclude list this returns null, and any group other than
        // the three known positions also gets null.
        if (groupPosition == TYPE_INCLUDES) {
            if (childPosition < includeItems.size()) {
                child = includeItems.get(childPosition);
            }
        } else if (groupPosition == TYPE_EXCLUDES) {
            if (childPosition < excludeItems.size()) {
                child = excludeItems.get(childPosition);
            }
        } else if (groupPosition == TYPE_SELF_FEE) {
        	child = selfFeeItems.get(childPosition);
        }
        return child;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        int type;
        GroupFeeViewHolder holder;

        if (convertView == null) {
            // A new row's layout follows the child type. A recycled convertView comes from the
            // same child type, because the list matches views by getChildType, so the type saved
            // in the holder fits the row being bound.
            type = getChildType(groupPosition, childPosition);
            holder = new GroupFeeViewHolder();
            holder.setType(type);

            switch (type) {
                case CHILD_TYPE_TEXT:
                    convertView = LayoutInflater.from(context).inflate(R.layout.group_fee_item, null);

                    holder.setTextView((TextView) convertView.findViewById(
                            R.id.group_fee_item_tv_text));
                    holder.setTopDivider(convertView.findViewById(R.id.topDivider));
                    holder.setBottomDivider(convertView.findViewById(R.id.bottomDivider));
                    break;
                case CHILD_TYPE_SELF:
                	convertView = LayoutInflater.from(context).inflate(R.layout.group_fee_item_self, null);
                	
                	holder.setTextView((TextView) convertView.findViewById(R.id.group_fee_item_self_tv_text));
                	holder.setPriceView((TextView) convertView.findViewById(R.id.group_fee_item_self_tv_price));
                	holder.setDescView((TextView) convertView.findViewById(R.id.group_fee_item_self_tv_desc));
                	break;
    			default:
    				break;
            }
            // The tag carries the holder, whose type decides which of its fields were filled.
            convertView.setTag(holder);
        } else {
            holder = (GroupFeeViewHolder) convertView.getTag();
        }

        switch (holder.getType()) {
            case CHILD_TYPE_TEXT:
                GroupFeeItem include = (GroupFeeItem) getChild(groupPosition, childPosition);
                // An empty text hides only the text view; the dividers keep whatever visibility
                // they had before.
                if (StringUtils.isEmpty(include.text)) {
                	holder.getTextView().setVisibility(View.GONE);
                } else {
                	holder.getTextView().setVisibility(View.VISIBLE);
                    // Every style value is set on both branches, because a recycled view may have
                    // shown the other kind of row.
                    if (include.isTitle) {
                        // title
                    	holder.getTextView()
                            .setTextColor(context.getResources().getColor(R.color.grayscale_65));
                    	holder.getTextView().setTextSize(15);
                    	holder.getTextView().setPadding(0, PADDING_VERTICAL, 0, PADDING_VERTICAL);
                    	holder.getTextView().setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.dot_vertical, 0, 0, 0);
                    	holder.getTextView().setLineSpacing(0, 1);
                    	holder.getTopDivider().setVisibility(View.GONE);
                    	holder.getBottomDivider().setVisibility(View.GONE);
                    } else {
                        // content
                    	holder.getTextView().setTextColor(context.getResources().getColor(R.color.grayscale_40));
                    	holder.getTextView().setTextSize(14);
                    	holder.getTextView().setPadding(0, PADDING_VERTICAL, 0, PADDING_VERTICAL);
                        // remove compound drawable
                    	holder.getTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    	
                    	// Content lines get 10 extra pixels between lines; titles get none.
                    	holder.getTextView().setLineSpacing(10, 1);
                    	// For the last child of its group, the bottom divider shows only when
                    	// another group follows and that group has children (group type 0).
                    	// Example: for the last include line, a non-empty exclude group shows the
                    	// divider and an empty one hides it.
                    	if (childPosition + 1 == getChildrenCount(groupPosition)) {
                    		holder.getTopDivider().setVisibility(View.GONE);
                            boolean isLastGroup = (groupPosition + 1) == getGroupCount();
                            boolean isFirstChild = (getGroupType(groupPosition + 1) == TYPE_INCLUDES);
                            int dividerVisible = (isLastGroup || !isFirstChild) ? View.GONE : View.VISIBLE;
                            holder.getBottomDivider().setVisibility(dividerVisible);
                        } else {
                        	// The next child always exists here, since this branch runs only when
                        	// childPosition + 1 is below the child count.
                        	GroupFeeItem nextIncludeContent = (GroupFeeItem) getChild(groupPosition, childPosition + 1);
                        	
                        	// hide bottom divider
                        	holder.getBottomDivider().setVisibility(View.GONE);
                        	// show divider if is last include content of a group
                            int topVisible = (nextIncludeContent == null || nextIncludeContent.isTitle) ? View.VISIBLE
                                    : View.GONE;
                            holder.getTopDivider().setVisibility(topVisible);
                        }

                    }
                    holder.getTextView().setText(include.text);
                }
                break;
            case CHILD_TYPE_SELF:
            	GroupFeeSelfContent selfContent = (GroupFeeSelfContent)getChild(groupPosition, childPosition);

            	// Self fee rows always show the vertical dot and the title padding; the price text
            	// is set even when it is empty.
            	holder.getTextView().setText(selfContent.getName());
            	holder.getTextView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.dot_vertical, 0, 0, 0);
            	holder.getTextView().setPadding(0, PADDING_VERTICAL, 0, PADDING_VERTICAL);
            	holder.getTextView().setLineSpacing(0, 1);
            	
            	holder.getPriceView().setText(selfContent.getPriceDesc());
            	if (StringUtils.isEmpty(selfContent.getDesc())) {
            		// Clearing the text as well as hiding the view keeps a recycled row from
            		// showing an earlier description.
            		holder.getDescView().setText(null);
            		holder.getDescView().setVisibility(View.GONE);
            	} else {
            		holder.getDescView().setText(selfContent.getDesc());
            		holder.getDescView().setVisibility(View.VISIBLE);
            	}
            	break;
			default:
				break;
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        switch (groupPosition) {
            case TYPE_INCLUDES:
                count = includeItems.size();
                break;
            case TYPE_EXCLUDES:
                count = excludeItems.size();
                break;
            case TYPE_SELF_FEE:
            	count = selfFeeItems.size();
            	break;
			default:
				break;
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupTitle(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        TextView titleView = null;
        if (convertView == null) {
            // Group type 0 inflates a titled header. Type 1 builds a bare LinearLayout with no
            // tag, so titleView stays null and nothing below binds. The comparison with
            // CHILD_TYPE_TEXT matches type 0 because both values are 0.
            int type = getGroupType(groupPosition);
            if (type == CHILD_TYPE_TEXT) {
                view = LayoutInflater.from(context).inflate(R.layout.group_fee_group, null);
                // title
                titleView = (TextView) view.findViewById(R.id.group_fee_item_tv_text);
                titleView.setTextColor(context.getResources().getColor(R.color.grayscale_65));
                view.setTag(titleView);
            } else {
                view = new LinearLayout(context);
            }
            // Headers of both types are marked clickable, so taps are consumed by the header view
            // itself.
            view.setClickable(true);
        } else {
            // A recycled header has the same group type, so this gives the title view for a type 0
            // header and null for a blank type 1 header.
            titleView = (TextView) convertView.getTag();
            view = convertView;
        }

        String title;
        // update title
        if (titleView != null) {
            title = getGroupTitle(groupPosition);
            // An empty title hides the whole header, not just the text.
            if (StringUtils.isEmpty(title)) {
                view.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                view.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the plain positions returned by getGroupId and getChildId.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Include and exclude groups use text rows; group 2 and any other position use the self
        // fee layout.
        if (groupPosition == TYPE_INCLUDES || groupPosition == TYPE_EXCLUDES) {
            return CHILD_TYPE_TEXT;
        }
        return CHILD_TYPE_SELF;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // a group without children gets type 1 and an empty placeholder view
    	return getChildrenCount(groupPosition) == 0 ? 1 : 0;
    }

    @Override
    public int getGroupTypeCount() {
        return GROUP_COUNT;
    }

}
