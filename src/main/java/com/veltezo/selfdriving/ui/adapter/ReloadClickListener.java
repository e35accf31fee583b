/*
 * Forwards a click on a reload view, together with the view itself, to the owning
 * ProductRemarkAdapter's reload listener. The field is read at click time, and a null listener
 * means the click is ignored.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

/**
 * reload error page when reload view clicked
 */
final class ReloadClickListener implements View.OnClickListener {

    final ProductRemarkAdapter adapter;

    ReloadClickListener(ProductRemarkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.reloadListener != null) {
            this.adapter.reloadListener.reLoadViewOnclick(v);
        }
    }
}
