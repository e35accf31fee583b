/*
 * Shows paged product reviews as an expandable list whose groups have no children. Group 0 is an
 * overall satisfaction header, groups 1 to n are the loaded remarks, and once no page remains a
 * 10dp spacer closes the list. When getPageType() is 3 and no remark is loaded, a single empty-tip
 * group is shown instead. Callers append each loaded page with appendRemarkData, advance with
 * goToNextPage and start over with clearRemarks. getGroupCount recomputes footerCount, which
 * getRemark and getGroupType rely on to map positions to remarks.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.remark.ProductRemark;
import com.veltezo.selfdriving.model.entity.remark.ProductRemarkData;
import com.veltezo.selfdriving.model.entity.remark.RemarkImage;
import com.veltezo.selfdriving.model.entity.remark.SubRemark;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ReviewSectionAdapter extends ExpandableBaseAdapter
{
    /**
     * Remarks from every appended page, in arrival order; group position p shows remarks.get(p -
     * 1).
     */
    private List<ProductRemark> remarks = new ArrayList<ProductRemark>();
    /**
     * The most recently appended page, read for the header's satisfaction and total count.
     */
    private ProductRemarkData remarkData;
    /**
     * Total pages as reported by the last non-empty page; it stays 0 until then, so hasMorePages
     * is false.
     */
    private int pageCount = 0;
    private int currentPage = 1;
    /**
     * Groups other than remarks: 1 (the header) while more pages remain, 2 (header and spacer) on
     * the last page. Each getGroupCount call rewrites it.
     */
    private int footerCount = 1;

    /**
     * Field initializers run after the superclass constructor, so this uses the context that
     * constructor leaves in the inherited field.
     */
    private LayoutInflater inflater = LayoutInflater.from(context);

    /**
     * Construction method
     * 
     * @param context to create adapter
     */
    public ReviewSectionAdapter(Context context)
    {
        super(context);
    }

    /**
     * Add the comments for this page load to the list
     * 
     * @param remarkData the comments for this page
     */
    public void appendRemarkData(ProductRemarkData remarkData)
    {
        // remarkData is replaced even by a null or empty page, while remarks and pageCount change
        // only for a non-empty one.
        this.remarkData = remarkData;
        if (this.remarkData != null && this.remarkData.getRemarkList() != null && !this.remarkData.getRemarkList().isEmpty())
        {
            // Appends rather than replaces, so pages accumulate; appending the same page twice
            // shows its remarks twice.
            remarks.addAll(this.remarkData.getRemarkList());
            // total page count
            pageCount = this.remarkData.getPageCount();
        }
    }

    /**
     * Go to the next page
     */
    public void goToNextPage()
    {
        // Only advances the counter; it loads nothing and does not check hasMorePages.
        currentPage++;
    }

    /**
     * Empty comment information
     */
    public void clearRemarks()
    {
        // pageCount keeps its value here; the next non-empty append overwrites it.
        remarkData = null;
        remarks.clear();
        currentPage = 1;
    }

    /**
     * Check whether there is still data to be loaded I.e. there are more pages to be loaded Rather than check whether the current page is displaying more comments
     * 
     * @return True if there is data to be currently loaded (pageCount>currentPage); false if there is no data to load (pageCount<=currentPage)
     */
    public boolean hasMorePages()
    {
        // Example: pageCount 3 gives true on pages 1 and 2 and false on page 3.
        return pageCount > currentPage;
    }

    /**
     * For getting the current page number
     * 
     * @return the current page number
     */
    public int getCurrentPage()
    {
        return currentPage;
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        // Null for the header, the spacer and positions past the remarks.
        return getRemark(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        // a single group shows the empty tips
        if (getPageType() == 3 && isRemarkListEmpty())
        {
            return 1;
        }

        // Recomputed on every call, so getRemark and getGroupType see the value that matches the
        // current page state.
        footerCount = hasMorePages() ? 1 : 2;
        if (isRemarkListEmpty())
        {
            // With no remarks and a page type other than 3, nothing is shown, not even the header.
            return 0;
        }
        else
        {
            // Example: 3 remarks with more pages give 4 groups (header plus 3); on the last page
            // they give 5 (header, 3 remarks, spacer).
            return remarks.size() + footerCount;
        }
    }

    @Override
    public int getChildrenCount(int childPosition)
    {
        // Groups never have children, so expanding a group shows nothing below it.
        return 0;
    }

    @Override
    public int getGroupTypeCount()
    {
        // Must cover every value getGroupType returns, 0 to 3, because recycled views are matched
        // by type.
        return 4;
    }

    @Override
    public int getGroupType(int groupPosition)
    {
        if (getPageType() == 3 && isRemarkListEmpty())
        {
            // Type 3, the empty-tip row, takes priority over the position checks.
            return 3;
        }

        if (groupPosition == 0)
        {
            return 0;
        }
        else if (!hasMorePages() && groupPosition == getGroupCount() - 1)
        {
            // The final position is the spacer only on the last page; while pages remain, it is a
            // remark. Calling getGroupCount here also refreshes footerCount.
            return 2;
        }
        else
        {
            return 1;
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        int groupType = getGroupType(groupPosition);
        // A view is built per type only when none is recycled; header and remark rows keep a
        // holder as their tag, while spacer and empty-tip rows need no later binding.
        if (convertView == null)
        {
            switch (groupType)
            {
                case 0:
                {
                    // Inflated without a parent, so the layout root's own layout params are not
                    // applied.
                    convertView = inflater.inflate(R.layout.layout_item_satisfaction_overall, null, false);
                    SatisfactionViewHolder viewHolder = new SatisfactionViewHolder(this);
                    viewHolder.satisfactionView = (TextView) convertView.findViewById(R.id.tv_travel_satisfaction);
                    viewHolder.totalView = (TextView) convertView.findViewById(R.id.tv_total_user);
                    convertView.setTag(viewHolder);
                    break;
                }
                case 1:
                {
                    convertView = inflater.inflate(R.layout.layout_item_remark, null, false);
                    RemarkViewHolder2 viewHolder = new RemarkViewHolder2(this);
                    viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_remark_user_name);
                    viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_travel_satisfaction);
                    viewHolder.goodMarkIcon = (ImageView) convertView.findViewById(R.id.iv_good_mark);
                    viewHolder.travelTypeView = (TextView) convertView.findViewById(R.id.tv_travel_type);
                    viewHolder.divider = convertView.findViewById(R.id.v_remark_divider);
                    viewHolder.subRemarkList = (ListView) convertView.findViewById(R.id.lv_sub_marks);
                    // Each remark row gets its own sub-remark and image adapters once, at
                    // inflation; later binds only hand them new data.
                    viewHolder.subRemarkAdapter = new SubRemarkAdapter(this);
                    viewHolder.subRemarkList.setAdapter(viewHolder.subRemarkAdapter);
                    viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_remark_content);
                    viewHolder.imageGrid = (GridView) convertView.findViewById(R.id.gv_remark_images);
                    viewHolder.imageAdapter = new ReviewImageAdapter(this, context);
                    viewHolder.imageGrid.setAdapter(viewHolder.imageAdapter);
                    // The image adapter also serves as the grid's item click listener.
                    viewHolder.imageGrid.setOnItemClickListener(viewHolder.imageAdapter);
                    viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_remark_time);
                    convertView.setTag(viewHolder);
                    break;
                }
                case 2:
                {
                    convertView = new View(context);
                    // A plain view, full width and 10dp tall, painted with the page background
                    // colour, serves as the closing spacer.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                            AppUtils.dipToPx(context, 10.0F)));
                    convertView.setBackgroundColor(context.getResources().getColor(R.color.product_detail_background));
                    break;
                }
                case 3:
                {
                    convertView = inflater.inflate(R.layout.layout_bottom_message_tips, null, false);
                    View divider = convertView.findViewById(R.id.v_preview_divider);
                    divider.setVisibility(View.VISIBLE);
                    AppUtils.adjustDivider(context, divider);
                    // set remark comment of the empty
                    TextView textView = (TextView) convertView.findViewById(R.id.tv_destination_name);
                    textView.setText(context.getString(R.string.product_remark_empty));
                    View phoneView = convertView.findViewById(R.id.ll_veltezo_phone);
                    phoneView.setVisibility(View.GONE);
                    convertView.setLayoutParams(createLayoutParams());
                    break;
                }
                default:
                {
                    convertView = new LinearLayout(context);
                    break;
                }
            }

        }
        // Set on every bind, new or recycled; a clickable row takes its own touch events, so the
        // list's group click handling does not act on it.
        convertView.setClickable(true);
        switch (groupType)
        {
            case 0:
            {
                SatisfactionViewHolder viewHolder = (SatisfactionViewHolder) convertView.getTag();
                // Text is set only on the first bind with a positive total, and the bound flag
                // keeps it on later binds of the same view even if remarkData has changed. This
                // relies on remarkData being non-null.
                if (!viewHolder.bound && remarkData.getTotalNumber() > 0)
                {
                    viewHolder.satisfactionView.setText(context.getString(R.string.product_detail_overall_satisfaction,
                            remarkData.getSatisfaction()));
                    viewHolder.totalView.setText(context.getString(R.string.product_remark_bottom_tip, remarkData.getSatisfaction(),
                            remarkData.getTotalNumber()));
                    viewHolder.bound = true;
                }
                break;
            }
            case 1:
            {
                // Null for positions outside the remarks, in which case the recycled row is left
                // as it was.
                ProductRemark remark = getRemark(groupPosition);

                if (remark != null)
                {
                    RemarkViewHolder2 viewHolder = (RemarkViewHolder2) convertView.getTag();
                    viewHolder.nameView.setText(remark.getRealName());

                    if (remark.getGoodMark())
                    {
                        viewHolder.goodMarkIcon.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        viewHolder.goodMarkIcon.setVisibility(View.GONE);
                    }

                    // By default, travel type 1 and any unknown type get the r1 colour with the
                    // type-1 background; types 2 to 5 each pick their own pair.
                    int textColorResId = R.color.r1;
                    int bgdResId = R.drawable.product_detail_review_tag_bgd_type1;
                    switch (remark.getTravelType())
                    {
                        case 1:
                        {
                            textColorResId = R.color.r1;
                            break;
                        }
                        case 2:
                        {
                            textColorResId = R.color.r6;
                            bgdResId = R.drawable.product_detail_review_tag_bgd_type2;
                            break;
                        }
                        case 3:
                        {
                            textColorResId = R.color.r2;
                            bgdResId = R.drawable.product_detail_review_tag_bgd_type3;
                            break;
                        }
                        case 4:
                        {
                            textColorResId = R.color.r4;
                            bgdResId = R.drawable.product_detail_review_tag_bgd_type4;
                            break;
                        }
                        case 5:
                        {
                            textColorResId = R.color.r5;
                            bgdResId = R.drawable.product_detail_review_tag_bgd_type5;
                            break;
                        }
                    }
                    viewHolder.travelTypeView.setText(remark.getTravelTypeName());
                    viewHolder.travelTypeView.setTextColor(context.getResources().getColor(textColorResId));
                    viewHolder.travelTypeView.setBackgroundResource(bgdResId);

                    // Scales satisfaction by 3/100: 80 gives a rating of 2.4 and 100 gives 3.0.
                    float satisfaction = (remark.getSatisfaction() * 3.0F) / 100F;
                    viewHolder.ratingBar.setRating(satisfaction);

                    // Set various scores
                    List<SubRemark> subRemark = remark.getSubRemark();
                    if (subRemark == null || subRemark.isEmpty())
                    {
                        viewHolder.subRemarkList.setVisibility(View.GONE);
                    }
                    else
                    {
                        viewHolder.subRemarkList.setVisibility(View.VISIBLE);
                        // The nested adapter gets the new list and is told to redraw, since the
                        // row may be recycled from another remark.
                        viewHolder.subRemarkAdapter.setSubRemarks(subRemark);
                        viewHolder.subRemarkAdapter.notifyDataSetChanged();
                    }

                    // Set the comments
                    if (StringUtils.isEmpty(remark.getContent()))
                    {
                        // Empty or missing content shows a fixed placeholder string.
                        viewHolder.contentView.setText(R.string.no_comment);
                    }
                    else
                    {
                        viewHolder.contentView.setText(remark.getContent());
                    }

                    // Set photo comment information
                    List<RemarkImage> images = remark.getImages();
                    if (images == null || images.size() <= 0)
                    {
                        viewHolder.imageGrid.setVisibility(View.GONE);
                    }
                    else
                    {
                        viewHolder.imageGrid.setVisibility(View.VISIBLE);
                        // Same pattern as the sub-remarks: the recycled grid's adapter is handed
                        // this remark's images and refreshed.
                        viewHolder.imageAdapter.setImages(images);
                        viewHolder.imageAdapter.notifyDataSetChanged();
                    }

                    viewHolder.timeView.setText(remark.getRemarkTime());
                }
                break;
            }
            default:
            {
                break;
            }
        }

        return convertView;
    }

    /**
     * Empty comment information object
     * 
     * @param groupPosition Grouping corresponding number
     * @return the corresponding comment information object
     */
    private ProductRemark getRemark(int groupPosition)
    {
        // Java calls getGroupCount() before reading footerCount, so the footer size used is
        // current. Example: 3 remarks on the last page give 5 groups and footerCount 2, so
        // positions 1 to 3 map to remarks 0 to 2, while 0 and 4 give null.
        return groupPosition == 0 || groupPosition > getGroupCount() - footerCount ? null : remarks.get(groupPosition - 1);
    }

    /**
     * To judge whether the comment information object set is empty, rather than check for null, but empty
     * 
     * @return return True if the collection is empty
     */
    private boolean isRemarkListEmpty()
    {
        return remarks == null || remarks.isEmpty();
    }
}
