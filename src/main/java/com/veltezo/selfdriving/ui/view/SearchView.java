package com.veltezo.selfdriving.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltezo.selfdriving.model.entity.search.HotSearchResponseData;
import com.veltezo.selfdriving.model.entity.search.SearchByIdData;
import com.veltezo.selfdriving.model.entity.search.SearchHistoryInfo;
import com.veltezo.selfdriving.processor.HotSearchListener;
import com.veltezo.selfdriving.processor.HotSearchProcessor;
import com.veltezo.selfdriving.processor.SearchByIdListener;
import com.veltezo.selfdriving.processor.SearchByIdProcessor;
import com.veltezo.selfdriving.ui.adapter.SearchExpandableAdapter;
import com.veltezo.selfdriving.ui.adapter.SearchKeywordListener;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.util.Arrays;

/**
 * The search page under a header search box. It lists the search history; a search typed in the
 * box (IME search action) or picked from the history is reported to the search listener. A keyword
 * of digits only is first looked up as a product id, and a found product is opened directly. The
 * hot words of the product type (HOT_SEARCH's tip, words parted by "/") head the page as tags.
 */
public class SearchView extends LinearLayout implements SearchKeywordListener, SearchByIdListener,
        TextView.OnEditorActionListener, View.OnFocusChangeListener, View.OnClickListener, TextWatcher,
        HotSearchListener {

    /**
     * Told when the page's expand and collapse animations end.
     */
    public interface ExpandListener {
        void onExpand();

        void onCollapse();
    }

    private static final int HISTORY_LIMIT = 10;

    private static final int SEARCH_TYPE_KEYWORD = 1;

    SearchViewListener searchListener;

    ExpandListener scrollListener;

    EditText searchField;

    /**
     * The digits keyword of the product id lookup under way.
     */
    String keyword;

    final SearchByIdProcessor searchByIdProcessor;

    private final HotSearchProcessor hotSearchProcessor;

    private SearchViewListener2 viewCallback;

    private View clearButton;

    private int productType;

    private boolean inputPage;

    private final ExpandableListView historyList;

    private final SearchExpandableAdapter historyAdapter;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        searchByIdProcessor = new SearchByIdProcessor(context, this);
        hotSearchProcessor = new HotSearchProcessor(context);
        hotSearchProcessor.registerListener(this);
        historyList = new ExpandableListView(context);
        historyList.setGroupIndicator(null);
        historyAdapter = new SearchExpandableAdapter(context, this);
        historyAdapter.setHistoryLimit(HISTORY_LIMIT);
        historyList.setAdapter(historyAdapter);
        addView(historyList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        expandGroups();
    }

    private void expandGroups() {
        for (int i = 0; i < historyAdapter.getGroupCount(); i++) {
            historyList.expandGroup(i);
        }
    }

    /**
     * Binds the header's field and clear button; searches cover the product type.
     */
    public void init(EditText field, View clear, int type) {
        bindField(field, type);
        this.clearButton = clear;
        if (clear != null) {
            clear.setOnClickListener(this);
        }
    }

    /**
     * Binds the header's field and cancel button; the cancel button ends the search.
     */
    public void bindHeaderViews(EditText field, View cancelButton, int type) {
        bindField(field, type);
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setOnClickListener(this);
        }
    }

    private void bindField(EditText field, int type) {
        this.searchField = field;
        this.productType = type;
        field.setOnEditorActionListener(this);
        field.setOnFocusChangeListener(this);
        field.addTextChangedListener(this);
        hotSearchProcessor.loadHotSearch(type);
    }

    public void setListener(SearchViewListener listener) {
        this.searchListener = listener;
    }

    public void setSearchListener(SearchViewListener listener) {
        setListener(listener);
    }

    public void setViewCallback(SearchViewListener2 callback) {
        this.viewCallback = callback;
    }

    public View getInputView() {
        return searchField;
    }

    public boolean isInputPage() {
        return inputPage;
    }

    /**
     * Shows the page with the history and puts the focus and keyboard on the field.
     */
    public void openSearch() {
        inputPage = true;
        setVisibility(View.VISIBLE);
        historyAdapter.clearHistory();
        historyAdapter.notifyDataSetChanged();
        expandGroups();
        if (searchField != null) {
            post(new SearchFocusRunnable(this));
        }
        if (viewCallback != null) {
            viewCallback.onShowInput();
        }
        if (searchListener != null) {
            searchListener.onSearchStart(this);
        }
    }

    /**
     * Leaves the input page; the listener hears of the cancel shortly after.
     */
    public void cancelSearch() {
        inputPage = false;
        if (searchField != null) {
            searchField.clearFocus();
        }
        post(new DelayedCancelRunnable(this));
        if (viewCallback != null) {
            viewCallback.onClose();
        }
    }

    /**
     * Back to the start: empty field, not on the input page.
     */
    public void reset() {
        inputPage = false;
        if (searchField != null) {
            searchField.setText("");
            searchField.clearFocus();
        }
        historyAdapter.clearHistory();
        historyAdapter.notifyDataSetChanged();
    }

    public void release() {
        searchByIdProcessor.destroy();
        hotSearchProcessor.destroy();
        searchListener = null;
        viewCallback = null;
    }

    /**
     * Records the keyword in the history and runs the search for the product type.
     */
    private void search(String text) {
        String trimmed = text == null ? "" : text.trim();
        if (trimmed.length() == 0) {
            return;
        }
        historyAdapter.addHistory(trimmed, SEARCH_TYPE_KEYWORD, 0, SEARCH_TYPE_KEYWORD);
        post(new SearchRunnable(this, trimmed, productType));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            search(v.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !inputPage) {
            openSearch();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            searchField.setText("");
        } else {
            cancelSearch();
        }
    }

    @Override
    public void onKeywordSelected(String selected) {
        searchField.setText(selected);
        search(selected);
    }

    @Override
    public void onHistoryItemSelected(SearchHistoryInfo history) {
        if (history.getSearchType() == SEARCH_TYPE_KEYWORD) {
            onKeywordSelected(history.getKeyword());
        } else if (searchListener != null) {
            searchListener.onSearchDone(this, history.getClassificationId(), history.getProductyType());
        }
    }

    /**
     * A found id opens that product; otherwise the digits are searched as a keyword.
     */
    @Override
    public void onSearchByIdLoaded(boolean isSuccess, SearchByIdData searchResult) {
        if (isSuccess && searchResult != null) {
            AppUtils.startProductDetail(getContext(), Integer.parseInt(keyword), searchResult.getProductType());
        } else if (searchListener != null) {
            searchListener.onSearchDone(this, keyword, productType);
        }
    }

    @Override
    public void onHotSearchLoaded(HotSearchResponseData data) {
        if (data != null && !StringUtils.isNullOrEmpty(data.getTip())) {
            historyAdapter.setHints(Arrays.asList(data.getTip().trim().split("\\s*/\\s*")));
            expandGroups();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (clearButton != null) {
            clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
