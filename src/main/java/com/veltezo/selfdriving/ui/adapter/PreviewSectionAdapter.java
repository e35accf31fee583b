package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a product summary item in front of a wrapped adapter
 * 
 */
public final class PreviewSectionAdapter extends ExpandableBaseAdapter
{
    public PreviewSectionAdapter(Context context)
    {
        super(context);
    }

    /**
     * When false, the adapter shows a single summary group. When true, every group comes from
     * wrappedAdapter, which must be set first.
     */
    private boolean hasSummary = false;
    private ProductSummaryViewProvider summaryProvider;
    private ExpandableBaseAdapter wrappedAdapter;

    /**
     * Set the adapter to be packaged
     * 
     * @param adapter set the adapter
     */
    public void setWrappedAdapter(ExpandableBaseAdapter adapter)
    {
        wrappedAdapter = adapter;
    }

    /**
     * To set the product summary information provider
     * 
     * @param provider the set of provider summary information
     */
    public void setSummaryProvider(ProductSummaryViewProvider provider)
    {
        summaryProvider = provider;
    }

    /**
     * To set the data set whether to include product summary information
     * 
     * @param hasSummary Set to include whether product summary information
     */
    public void setHasSummary(boolean hasSummary)
    {
        this.hasSummary = hasSummary;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition)
    {
        return hasSummary ? wrappedAdapter.getChildType(groupPosition, childPosition) : super.getChildTypeCount();
    }

    @Override
    public int getChildTypeCount()
    {
        return hasSummary ? wrappedAdapter.getChildTypeCount() : super.getChildTypeCount();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // Children always come from the wrapped adapter, so it must be set before any child is
        // requested.
        return wrappedAdapter.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        // Without the summary flag there are no children.
        return hasSummary ? wrappedAdapter.getChildrenCount(groupPosition) : 0;
    }

    @Override
    public int getGroupCount()
    {
        // The summary-only view is one group. Otherwise the wrapped count is used with positions
        // unchanged.
        return hasSummary ? wrappedAdapter.getGroupCount() : 1;
    }

    @Override
    public int getGroupType(int groupPosition)
    {
        // Wrapped types move up by one so type 0 stays reserved for the summary, e.g. wrapped type
        // 2 becomes 3. A recycled wrapped row is then never given to the summary branch.
        return hasSummary ? wrappedAdapter.getGroupType(groupPosition) + 1 : 0;
    }

    @Override
    public int getGroupTypeCount()
    {
        // There is a default summary item
        return wrappedAdapter == null ? 1 : wrappedAdapter.getGroupTypeCount() + 1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        if (getGroupType(groupPosition) == 0)
        {
            // A type-0 group needs a provider; without one this throws.
            if (summaryProvider == null)
            {
                throw new IllegalArgumentException("ProductSummaryDetailAdapter: "
                        + "Page has summary view.But can't create summary view");
            }
            else if (convertView == null)
            {
                // The provider is asked only when no recycled view exists; a recycled summary view
                // is returned as is.
                convertView = summaryProvider.getProductSummaryView();
            }
        }
        else
        {
            convertView = wrappedAdapter.getGroupView(groupPosition, isExpanded, convertView, parent);
        }

        return convertView;
    }
}
