/*
 * Two-tab filter bar, category and sort, whose option lists drop down into an external container.
 * Tapping a tab swaps the matching list into the container and shows it, and tapping the open tab
 * again hides it. Picking a row highlights it, renames the tab, writes the choice into the shared
 * FilterSelection, hides the container and notifies the listener. selectedViewId records the open
 * tab (-1 for none) and drives both the toggle and the tab backgrounds. Call setContainer before
 * any tab tap and setListener before any row tap, because onClick and onItemClick dereference
 * them.
 */
package com.veltezo.selfdriving.ui.view.filter;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.model.entity.weekend.CategoryTypes;
import com.veltezo.selfdriving.model.entity.weekend.SortTypes;
import com.veltezo.selfdriving.ui.adapter.CategoryTypeAdapter;
import com.veltezo.selfdriving.ui.adapter.SortTypeAdapter;

import java.util.List;

public class WeekendListFilterGroupView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Context context = null;

    /**
     * Supplied by setContainer; onClick empties it before adding a list.
     */
    private ViewGroup container;

    private ListView sortList, categoryList;

    private SortTypeAdapter sortAdapter;

    private CategoryTypeAdapter categoryAdapter;

    private FilterSelection filterSelection;

    private FilterSelectionListener listener = null;

    public WeekendListFilterGroupView(Context context) {
        super(context);
        initView(context);
    }

    public WeekendListFilterGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public WeekendListFilterGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Resets both tabs to the unselected background, then highlights only the tab matching the id;
     * -1 leaves both unselected.
     */
    private void updateBackgrounds(int selectedViewId) {
        categoryText.setBackgroundResource(2130838158);
        sortText.setBackgroundResource(2130838158);
        switch (selectedViewId) {
            case R.id.tv_sort_type:
                sortText.setBackgroundResource(2130838156);
                break;
            case R.id.tv_category_type:
                categoryText.setBackgroundResource(2130838156);
                break;
            default:
                break;
        }
    }

    /**
     * 列表排序，分类，切换布局
     */
    private TextView categoryText = null;

    private TextView sortText = null;

    /**
     * Id of the tab whose list is showing, or -1 when none is.
     */
    private int selectedViewId = -1;

    private void initView(Context context) {
        this.context = context;
        // Inflated with this as root, so the tab bar becomes this layout's content.
        View selfView = LayoutInflater.from(context).inflate(2130903463, this);
        categoryText = (TextView) selfView.findViewById(R.id.tv_category_type);
        categoryText.setText(this.context.getResources().getString(2131101873));
        categoryText.setOnClickListener(this);
        sortText = (TextView) selfView.findViewById(R.id.tv_sort_type);
        sortText.setText(this.context.getResources().getString(2131101874));
        sortText.setOnClickListener(this);

        filterSelection = new FilterSelection(this);

        // The lists are inflated without a parent so onClick can add them to the container later.
        categoryList = (ListView) LayoutInflater.from(context).inflate(2130903465, null);
        categoryAdapter = new CategoryTypeAdapter(this.context);
        categoryList.setAdapter(categoryAdapter);
        // Both lists start with their first row highlighted, before setSelected supplies any data.
        categoryAdapter.setSelectedIndex(0);
        categoryList.setOnItemClickListener(this);
        sortList = (ListView) LayoutInflater.from(context).inflate(2130903466, null);
        sortAdapter = new SortTypeAdapter(this.context);
        sortList.setAdapter(sortAdapter);
        sortAdapter.setSelectedPosition(0);
        sortList.setOnItemClickListener(this);
    }

    public final FilterSelection getFilterSelection() {
        return filterSelection;
    }

    public final void setContainer(ViewGroup container) {
        this.container = container;
        // A tap on the container area hides it through WeekendClickListener.
        this.container.setOnClickListener(new WeekendClickListener(this));
    }

    public final void setListener(FilterSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置列表排序类型，分类
     *
     * @param categoryTypes
     *            分类列表
     * @param sortItems
     *            排序类型列表
     */
    public final void setSelected(List<CategoryTypes> categoryTypes, List<SortTypes> sortItems) {
        // If either list is null, nothing changes.
        if (categoryTypes == null || sortItems == null) {
            return;
        }
        categoryAdapter.setCategories(categoryTypes);
        if (!categoryTypes.isEmpty()) {
            for (int i = 0; i < categoryTypes.size(); i++) {
                // The first item flagged as selected is highlighted and names the tab; if none is
                // flagged, no highlight or tab text is set here. filterSelection is not touched;
                // only onItemClick writes it.
                if (categoryTypes.get(i).isSelected()) {
                    categoryAdapter.setSelectedIndex(i);
                    categoryText.setText(categoryTypes.get(i).getCategoryTypeName());
                    break;
                }
            }
        }

        sortAdapter.setTypes(sortItems);
        if (!sortItems.isEmpty()) {
            for (int i = 0; i < sortItems.size(); i++) {
                if (sortItems.get(i).isSelected()) {
                    sortAdapter.setSelectedPosition(i);
                    sortText.setText(sortItems.get(i).getTypeName());
                    break;
                }
            }
        }
    }

    public final void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        // the selected view top tab that hold hidden view
        selectedViewId = -1;
        // Both tabs return to the unselected background.
        updateBackgrounds(selectedViewId);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        // Tapping the open tab closes it, and the container is emptied before hiding.
        if (selectedViewId == view.getId()) {
            // This selected view top tab
            container.removeAllViews();
            hide();
            return;
        }
        // Emptying the container first keeps only one list in it.
        switch (view.getId()) {
            case R.id.tv_sort_type:
                container.removeAllViews();
                container.addView(sortList, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                break;
            case R.id.tv_category_type:
                container.removeAllViews();
                container.addView(categoryList, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                break;
            default:
                break;
        }

        selectedViewId = view.getId();

        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }

        updateBackgrounds(selectedViewId);
        container.requestLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int pos, long itemId) {
        // The source list is found by comparing with the two lists. The row's adapter item
        // supplies both the tab text and the value stored in filterSelection.
        if (listView.equals(sortList)) {
            sortAdapter.setSelectedPosition(pos);
            SortTypes sortItem = (SortTypes) sortAdapter.getItem(pos);
            sortText.setText(sortItem.getTypeName());
            filterSelection.sortType = sortItem.getSortType();
        } else if (listView.equals(categoryList)) {
            categoryAdapter.setSelectedIndex(pos);
            CategoryTypes category = (CategoryTypes) categoryAdapter.getItem(pos);
            categoryText.setText(category.getCategoryTypeName());
            filterSelection.categoryType = ((CategoryTypes) categoryAdapter.getItem(pos)).getCategoryType();
        }

        // hide already sets selectedViewId to -1. The listener receives the same FilterSelection
        // instance on every pick, not a copy.
        hide();
        this.listener.onItemClicked(view, filterSelection);
        selectedViewId = -1;
    }

}
