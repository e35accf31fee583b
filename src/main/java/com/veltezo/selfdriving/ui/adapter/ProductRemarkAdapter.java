/*
 * Serves two roles. As an expandable adapter it shows one of three sections at a time, chosen by
 * mode: 0 is the preview section, 1 the extra adapter, and 2 the review section. Every expandable
 * call switches on mode and forwards to that section. Group and child view types are shifted so
 * that types from different sections never share a number within the fixed pool of 20. Group type
 * 0 is kept for the reload view, shown when a section's page type is 2. As a ListAdapter it binds
 * remarks given through setRemarks into rows of one layout, each row with its own sub-remark and
 * image adapters.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.remark.ProductRemark;
import com.veltezo.selfdriving.model.entity.remark.ProductRemarkData;
import com.veltezo.selfdriving.model.entity.remark.RemarkImage;
import com.veltezo.selfdriving.model.entity.remark.SubRemark;
import com.veltezo.selfdriving.ui.customview.MultiTextViewGroup;
import com.veltezo.selfdriving.ui.customview.ViewStyleConfig;
import com.veltezo.selfdriving.util.StringUtils;
import java.util.List;

/**
 * Expandable adapter delegating to the preview, extra and review section adapters.
 *
 * As a ListAdapter it is also a flat list with one row per remark and no header or footer rows.
 * Row views are recycled through ProductRemarkViewHolder.
 */
public final class ProductRemarkAdapter extends ExpandableBaseAdapter implements ListAdapter {

    /**
     * Called by ReloadClickListener when a reload view is clicked; the same object is also the
     * preview section's summary provider.
     */
    ReloadListener reloadListener;

    /**
     * Selects the section that every expandable method forwards to; setMode keeps it within 0 to
     * 2.
     */
    private int mode = 0;

    /**
     * Visibility flags, indexed 0, 1 and 2 by setSectionVisible. They decide the group counts and
     * which earlier sections' type ranges are skipped when types are numbered.
     */
    private boolean previewVisible = true;

    private boolean extraVisible = true;

    private boolean reviewVisible = true;

    private PreviewSectionAdapter previewSection;

    /**
     * Starts as a plain ExpandableBaseAdapter until setExtraAdapter replaces it; getExtraPage and
     * setExtraPage act on whichever instance is current at the time of the call.
     */
    private ExpandableBaseAdapter extraAdapter;

    private ReviewSectionAdapter reviewSection;

    public ProductRemarkAdapter(Context context, ReloadListener reloadListener) {
        super(context);
        this.context = context;
        this.reloadListener = reloadListener;
        this.previewSection = new PreviewSectionAdapter(this.context);
        // The reload listener doubles as the preview section's summary provider, which is possible
        // because ReloadListener extends ProductSummaryViewProvider.
        this.previewSection.setSummaryProvider(reloadListener);
        this.extraAdapter = new ExpandableBaseAdapter(this.context);
        this.reviewSection = new ReviewSectionAdapter(this.context);
    }

    public final int getExtraPage() {
        return this.extraAdapter.getPageType();
    }

    public final void setExtraPage(int pageType) {
        this.extraAdapter.setPageType(pageType);
    }

    public final void setSectionVisible(int section, boolean visible) {
        // Section 0 is preview, 1 is extra and 2 is review; any other index is ignored. Changing a
        // flag does not notify the view, so callers must refresh it themselves.
        switch (section) {
            case 0:
                this.previewVisible = visible;
                break;
            case 1:
                this.extraVisible = visible;
                break;
            case 2:
                this.reviewVisible = visible;
                break;
            default:
                break;
        }
    }

    public final void appendRemarkData(ProductRemarkData data) {
        this.reviewSection.appendRemarkData(data);
    }


    // Accessors

    public final void setWrappedAdapter(ExpandableBaseAdapter adapter) {
        this.previewSection.setWrappedAdapter(adapter);
    }

    public final void setHasSummary(boolean hasSummary) {
        this.previewSection.setHasSummary(hasSummary);
    }

    public final void setCurrentPage(int currentPage) {
        this.reviewSection.setPageType(currentPage);
    }

    public final void setExtraAdapter(ExpandableBaseAdapter extraAdapter) {
        this.extraAdapter = extraAdapter;
    }

    public final boolean hasMorePages() {
        return this.reviewSection.hasMorePages();
    }

    public final int getCurrentPage() {
        return this.reviewSection.getCurrentPage();
    }

    public final void setMode(int mode) {
        // Values outside 0 to 2 fall back to 0, so setMode(3) and setMode(-1) both select the
        // preview section.
        if (mode < 0 ||
                mode >= 3) {
            this.mode = 0;
        } else {
            this.mode = mode;
        }
    }

    public final void goToNextPage() {
        this.reviewSection.goToNextPage();
    }

    public final void clearRemarks() {
        this.reviewSection.clearRemarks();
    }

    public final int getReviewCount() {
        // Returns the review section's page type, the same value that setCurrentPage writes.
        return this.reviewSection.getPageType();
    }

    public final int getMode() {
        return this.mode;
    }

    @Override
    public final int getChildType(int groupPosition, int childPosition) {
        // Child types are numbered in section order: preview types first, then extra, then review.
        // Each is offset by the type counts of the visible sections before it. For example, with 2
        // preview child types and 3 extra child types, both visible, review child type 1 in mode 2
        // becomes 1 + 2 + 3 = 6. The offsets keep sections from sharing recycled child views.
        int index = 0;
        switch (this.mode) {
            case 0:
                index = this.previewSection.getChildType(groupPosition, childPosition);
                break;
            case 1:
                index = this.extraAdapter.getChildType(groupPosition, childPosition);
                if (this.previewVisible) {
                    index += this.previewSection.getChildTypeCount();
                }
                break;
            case 2:
                index = this.reviewSection.getChildType(groupPosition, childPosition);
                if (this.previewVisible) {
                    index += this.previewSection.getChildTypeCount();
                }
                if (this.extraVisible) {
                    index += this.extraAdapter.getChildTypeCount();
                }
                break;
            default:
                break;
        }
        return index;
    }

    @Override
    public final int getChildTypeCount() {
        // A fixed upper bound on child types; the offset sums produced by getChildType must stay
        // below 20.
        return 20;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
        // The default case keeps the given convertView, since setMode cannot store a value outside
        // 0 to 2.
        View view = convertView;
        switch (this.mode) {
            case 0:
                view = this.previewSection.getChildView(groupPosition, childPosition, isLastChild,
                        convertView, parent);
                break;
            case 1:
                view = this.extraAdapter.getChildView(groupPosition, childPosition, isLastChild,
                        convertView, parent);
                break;
            case 2:
                view = this.reviewSection.getChildView(groupPosition, childPosition, isLastChild,
                        convertView, parent);
                break;
            default:
                break;
        }
        // A section that returns no child view is treated as an error instead of handing null to
        // the list.
        if (view == null) {
            throw new RuntimeException("getChildView(): groupPosition =" + groupPosition +
                    ", childPosition =" + childPosition + ", convertView==null");
        }
        return view;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        int count = 0;
        switch (this.mode) {
            case 0:
                count = this.previewSection.getChildrenCount(groupPosition);
                break;
            case 1:
                count = this.extraAdapter.getChildrenCount(groupPosition);
                break;
            case 2:
                count = this.reviewSection.getChildrenCount(groupPosition);
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public final int getGroupCount() {
        // Mode 0 always has at least one group: the preview section's groups when visible,
        // otherwise one. Modes 1 and 2 give zero groups when their section is hidden. While the
        // section's page type is 2 they give exactly one group, so only the reload view shows.
        int count = 0;
        switch (this.mode) {
            case 0:
                if (this.previewVisible) {
                    count = this.previewSection.getGroupCount();
                } else {
                    // one group remains while the preview section is hidden
                    count = 1;
                }
                break;
            case 1:
                if (this.extraVisible) {
                    // add a group item for reload view
                    count = this.extraAdapter.getPageType() == 2 ? 1 : this.extraAdapter.getGroupCount();
                }
                break;
            case 2:
                if (this.reviewVisible) {
                    // add a group item for reload view
                    count = this.reviewSection.getPageType() == 2 ? 1 : this.reviewSection.getGroupCount();
                }
                break;
            default:
                break;
        }
        return count;
    }

    @Override
    public final int getGroupType(int groupPosition) {
        // Group type 0 is reserved for the reload view. Each section's types are therefore shifted
        // up by one, then by the group type counts of the visible earlier sections. For example,
        // in mode 1 with preview visible and 2 preview group types, extra group type 0 becomes 0 +
        // 1 + 2 = 3. Page type 2 keeps type 0.
        int type = 0;
        switch (this.mode) {
            case 0:
                type = this.previewSection.getGroupType(groupPosition) + 1;
                break;
            case 1:
                // an error page keeps type 0 for the reload view
                if (this.extraAdapter.getPageType() != 2) {
                    type = this.extraAdapter.getGroupType(groupPosition) + 1;
                    if (this.previewVisible) {
                        type += this.previewSection.getGroupTypeCount();
                    }
                }
                break;
            case 2:
                // an error page keeps type 0 for the reload view
                if (this.reviewSection.getPageType() != 2) {
                    type = this.reviewSection.getGroupType(groupPosition) + 1;
                    if (this.previewVisible) {
                        type += this.previewSection.getGroupTypeCount();
                    }
                    if (this.extraVisible) {
                        type += this.extraAdapter.getGroupTypeCount();
                    }
                }
                break;
            default:
                break;
        }
        return type;
    }

    @Override
    public final int getGroupTypeCount() {
        // A fixed bound on group types; every shifted section type must stay below 20.
        return 20;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A reload view is inflated only when no view is recycled and the group type is 0. A
        // recycled view of type 0 is already a reload view with its listener attached.
        if (convertView == null && this.getGroupType(groupPosition) == 0) {
            // get a new reload view
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_reload_all, null);
            // The tag records the mode current when the view was bound; the click listener
            // receives the view itself, so the mode can be read from it.
            convertView.setTag(this.mode);
            convertView.setOnClickListener(new ReloadClickListener(this));
        }
        View view = convertView;

        switch (this.mode) {
            case 0:
                view = this.previewSection.getGroupView(groupPosition, isExpanded, convertView, parent);
                break;
            case 1:
                if (this.extraAdapter.getPageType() == 2) {
                    // error group item of extra section shows the reload view
                    convertView.setTag(this.mode);
                } else {
                    // Delegates only when the extra section is not in page type 2; in that page
                    // type the reload view is kept instead.
                    view = this.extraAdapter.getGroupView(groupPosition, isExpanded, convertView, parent);
                }
                break;
            case 2:
                if (this.reviewSection.getPageType() == 2) {
                    // error group item of remark section shows the reload view
                    convertView.setTag(this.mode);
                } else {
                    // Delegates only when the review section is not in page type 2; in that page
                    // type the reload view is kept instead.
                    view = this.reviewSection.getGroupView(groupPosition, isExpanded, convertView, parent);
                }
                break;
            default:
                break;
        }
        // Fails with both positions in the message when the chosen section produced no group view.
        if (view == null) {
            throw new RuntimeException("getGroupView(): groupPosition =" + groupPosition +
                    ", convertView==null");
        }
        return view;
    }

    // The flat remark list (ListAdapter)
    private List<ProductRemark> remarks;

    /**
     * Based on the position index comments information objects
     * 
     * @param position the comments that index objects
     * @return an object corresponding to the current element
     */
    private ProductRemark getRemarkAt(int position)
    {
        // Positions outside the list, and every position while remarks is null, give null, which
        // getView turns into a null row.
        return position >= 0 && position < getCount() ? remarks.get(position) : null;
    }

    /**
     * To set comments information object
     * 
     * @param remarks set the comment information object
     */
    public void setRemarks(List<ProductRemark> remarks)
    {
        // Keeps the caller's list reference and does not notify; callers must refresh the list
        // after setting it.
        this.remarks = remarks;
    }

    @Override
    public int getCount()
    {
        return remarks == null ? 0 : remarks.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getRemarkAt(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ProductRemark remark = getRemarkAt(position);
        // getView returns null for a missing remark, or for a parent without a context, instead of
        // inflating a row.
        if (remark == null)
        {
            return null;
        }

        Context context = parent.getContext();
        if (context == null)
        {
            return null;
        }

        ProductRemarkViewHolder viewHolder;
        // Everything per row is built once, on inflation: the view lookups, two tag style configs,
        // and the nested sub-remark and image adapters. The holder keeps them all, so later binds
        // only swap data.
        if (convertView == null)
        {
            viewHolder = new ProductRemarkViewHolder(this);
            convertView = View.inflate(parent.getContext(), R.layout.layout_item_product_reamrk, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_remark_user_name);
            viewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.rb_travel_satisfaction);
            viewHolder.goodMarkView = (TextView) convertView.findViewById(R.id.tv_good_mark);
            viewHolder.travelTypeView = (TextView) convertView.findViewById(R.id.tv_travel_type);
            viewHolder.divider = convertView.findViewById(R.id.v_remark_divider);
            viewHolder.featureTagsView = (MultiTextViewGroup) convertView.findViewById(R.id.ll_remark_feature_tags);
            viewHolder.costTagsView = (MultiTextViewGroup) convertView.findViewById(R.id.ll_remark_cost_tags);
            viewHolder.serviceTagsView = (MultiTextViewGroup) convertView.findViewById(R.id.ll_remark_service_tags);
            viewHolder.otherTagsView = (MultiTextViewGroup) convertView.findViewById(R.id.ll_remark_other_tags);
            viewHolder.tagTextStyle = new ViewStyleConfig();
            viewHolder.tagTextStyle.setSelectedTextSizeSmall();
            viewHolder.tagTextStyle.setSelectedTextColor(-1);
            viewHolder.tagTextStyle.setTextColor(R.color.t_color_10);
            viewHolder.tagTextStyle.setDefaultPadding();
            // tagBackgroundStyle receives a resolved color value for its selected text, while
            // tagTextStyle above receives the color resource id itself.
            viewHolder.tagBackgroundStyle = new ViewStyleConfig();
            viewHolder.tagBackgroundStyle.setSelectedTextSizeSmall();
            viewHolder.tagBackgroundStyle.setSelectedTextColor(context.getResources().getColor(R.color.t_color_10));
            viewHolder.tagBackgroundStyle.setTextColor(R.drawable.remark_tag_item_background_normal);
            viewHolder.tagBackgroundStyle.setDefaultPadding();
            viewHolder.subRemarkList = (ListView) convertView.findViewById(R.id.lv_sub_marks);
            viewHolder.subRemarkAdapter = new SubRemarkAdapter2();
            viewHolder.subRemarkList.setAdapter(viewHolder.subRemarkAdapter);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_remark_content);
            viewHolder.imageGrid = (GridView) convertView.findViewById(R.id.gv_remark_images);
            viewHolder.imageAdapter = new HotelPictureAdapter(parent.getContext());
            viewHolder.imageGrid.setAdapter(viewHolder.imageAdapter);
            // The image adapter also handles clicks on its own grid items.
            viewHolder.imageGrid.setOnItemClickListener(viewHolder.imageAdapter);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_remark_time);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ProductRemarkViewHolder) convertView.getTag();
        }
        
        // Set the user name
        viewHolder.nameView.setText(remark.getRealName());

        // Satisfaction setting
        float satisfaction = (remark.getSatisfaction() * 3.0F) / 100F;
        // Satisfaction is multiplied by 3 and divided by 100, so 80 gives 2.4 and 100 gives 3.0 on
        // the rating bar.
        viewHolder.ratingBar.setRating(satisfaction);

        // set icon whether is praised
        if (remark.getGoodMark())
        {
            // Both branches set visibility, because a recycled row may come from a remark with a
            // different good mark.
            viewHolder.goodMarkView.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.goodMarkView.setVisibility(View.GONE);
        }

        // set travel type
        viewHolder.travelTypeView.setText(remark.getTravelTypeName());

        // set the various subscores
        List<SubRemark> subRemark = remark.getSubRemark();
        // A null or empty sub-remark list hides the nested list. Otherwise the row's own adapter
        // gets the new list and is notified, so a recycled row never shows the previous remark's
        // scores.
        if (subRemark == null || subRemark.size() <= 0)
        {
            viewHolder.subRemarkList.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.subRemarkList.setVisibility(View.VISIBLE);
            viewHolder.subRemarkAdapter.setRemarks(subRemark);
            viewHolder.subRemarkAdapter.notifyDataSetChanged();
        }

        // set the comment content
        if (StringUtils.isEmpty(remark.getContent()))
        {
            // An empty content shows the no_comment string instead of a blank area.
            viewHolder.contentView.setText(R.string.no_comment);
        }
        else
        {
            viewHolder.contentView.setText(remark.getContent());
        }

        // set the photos to comment on the information
        List<RemarkImage> images = remark.getImages();
        // Images follow the sub-remark rule: the grid is hidden when the list is null or empty,
        // otherwise the images are swapped into the row's adapter.
        if (images == null || images.size() <= 0)
        {
            viewHolder.imageGrid.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.imageGrid.setVisibility(View.VISIBLE);
            viewHolder.imageAdapter.setImages(images);
            viewHolder.imageAdapter.notifyDataSetChanged();
        }

        // set a comment time
        viewHolder.timeView.setText(remark.getRemarkTime());

        return convertView;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Every remark row is clickable.
        return true;
    }

    @Override
    public int getItemViewType(int position)
    {
        // All rows use one layout, so any recycled row can be rebound to any remark;
        // getViewTypeCount must stay 1 to match.
        return 0;
    }

    @Override
    public int getViewTypeCount()
    {
        return 1;
    }
}
