/*
 * Click handler that ItemListAdapter binds per row; it copies the row item's value, not its
 * displayed name, to the clipboard using the owner adapter's context.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.view.View;

import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

final class CopyClickListener implements View.OnClickListener {
    final DetailItem item;
    final ItemListAdapter owner;

    CopyClickListener(ItemListAdapter owner, DetailItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty value copies nothing.
        if (!StringUtils.isNullOrEmpty(item.getValue())) {
            StringBuilder builder = new StringBuilder(item.getValue());
            AppUtils.copyToClipboard(owner.context, builder.toString());
        }
    }
}
