/*
 * Caches the title label of a trip type row for reuse.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

final class TripTypeViewHolder {
	TextView titleView;
}
