package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.remark.ProductRemarkData;

/**
 * Expandable adapter delegating to the preview, extra and review section adapters
 */
public final class ProductRemarkAdapter extends ExpandableBaseAdapter {

    /**
     * Package-visible so ReloadClickListener can forward reload clicks to it.
     */
    ReloadListener reloadListener;

    /**
     * Selects the active section: 0 preview, 1 extra, 2 review. setMode keeps the value within 0
     * to 2.
     */
    private int mode = 0;

    private boolean previewVisible = true;

    private boolean extraVisible = true;

    private boolean reviewVisible = true;

    private PreviewSectionAdapter previewSection;

    private ExpandableBaseAdapter extraAdapter;

    private ReviewSectionAdapter reviewSection;

    public ProductRemarkAdapter(Context context, ReloadListener reloadListener) {
        super(context);
        this.context = context;
        this.reloadListener = reloadListener;
        this.previewSection = new PreviewSectionAdapter(this.context);
        this.previewSection.setSummaryProvider(reloadListener);
        this.extraAdapter = new ExpandableBaseAdapter(this.context);
        this.reviewSection = new ReviewSectionAdapter(this.context);
    }

    /**
     * Page type of the extra adapter; this class treats 2 as the error page.
     */
    public final int getExtraPage() {
        return this.extraAdapter.getPageType();
    }

    public final void setExtraPage(int pageType) {
        this.extraAdapter.setPageType(pageType);
    }

    /**
     * Section indices match the modes: 0 preview, 1 extra, 2 review. Other values are ignored.
     */
    public final void setSectionVisible(int section, boolean visible) {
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

    /**
     * Replaces the adapter built in the constructor; the new one's type counts then feed the type
     * offsets.
     */
    public final void setExtraAdapter(ExpandableBaseAdapter extraAdapter) {
        this.extraAdapter = extraAdapter;
    }

    public final boolean hasMorePages() {
        return this.reviewSection.hasMorePages();
    }

    public final int getCurrentPage() {
        return this.reviewSection.getCurrentPage();
    }

    /**
     * Out-of-range values fall back to 0; for example, -1 or 3 both select the preview section.
     */
    public final void setMode(int mode) {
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
        return this.reviewSection.getPageType();
    }

    public final int getMode() {
        return this.mode;
    }

    /**
     * Section child types are stacked into one range, offset by the type counts of visible earlier
     * sections. For example, review type 1 with preview count 3 and extra count 2 gives 6.
     */
    @Override
    public final int getChildType(int groupPosition, int childPosition) {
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

    /**
     * Fixed bound for all sections combined; every offset type from getChildType must stay below
     * 20.
     */
    @Override
    public final int getChildTypeCount() {
        return 20;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {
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
        // A null view from a section becomes an immediate exception rather than a blank row.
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

    /**
     * Only the active section contributes groups; a hidden extra or review section yields zero.
     */
    @Override
    public final int getGroupCount() {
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

    /**
     * Type 0 is reserved for the reload view, so section types shift up by one and are then offset
     * like child types. For example, review type 0 with preview group count 2 gives 3.
     */
    @Override
    public final int getGroupType(int groupPosition) {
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

    /**
     * Must stay above every shifted group type from getGroupType, since list views reject types at
     * or above this count.
     */
    @Override
    public final int getGroupTypeCount() {
        return 20;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Only a fresh type-0 view gets the reload layout; recycled views are reused per type, so
        // they already have it.
        if (convertView == null && this.getGroupType(groupPosition) == 0) {
            // get a new reload view
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_reload_all, null);
            // The tag records the mode, so the reload listener can read the section from the
            // clicked view.
            convertView.setTag(this.mode);
            convertView.setOnClickListener(new ReloadClickListener(this));
        }
        View view = convertView;

        switch (this.mode) {
            case 0:
                view = this.previewSection.getGroupView(groupPosition, isExpanded, convertView, parent);
                break;
            case 1:
                // Page type 2 marks the error page, and the reload view from above is returned
                // unchanged.
                if (this.extraAdapter.getPageType() == 2) {
                    // error group item of extra section shows the reload view
                    convertView.setTag(this.mode);
                } else {
                    view = this.extraAdapter.getGroupView(groupPosition, isExpanded, convertView, parent);
                }
                break;
            case 2:
                // Same error-page rule as the extra section: the reload view is returned as is.
                if (this.reviewSection.getPageType() == 2) {
                    // error group item of remark section shows the reload view
                    convertView.setTag(this.mode);
                } else {
                    view = this.reviewSection.getGroupView(groupPosition, isExpanded, convertView, parent);
                }
                break;
            default:
                break;
        }
        // Covers modes outside 0 to 2 with no convertView, and sections that return null.
        if (view == null) {
            throw new RuntimeException("getGroupView(): groupPosition =" + groupPosition +
                    ", convertView==null");
        }
        return view;
    }
}
