/*
 * Holds the category and content labels of a sub remark row and its owning adapter.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

final class SubRemarkViewHolder2 {
	TextView categoryView;
	TextView contentView;
	
	final SubRemarkAdapter2 adapter;
	
	SubRemarkViewHolder2(SubRemarkAdapter2 adapter) {
		this.adapter = adapter;
	}
}
