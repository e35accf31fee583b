package com.veltezo.selfdriving.ui.view;

/**
 * Receives the input page events of a SearchView: input shown and search page closed.
 */
public interface SearchViewListener2 {

    void onShowInput();

    void onClose();
}
