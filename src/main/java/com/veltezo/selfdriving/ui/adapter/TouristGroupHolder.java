package com.veltezo.selfdriving.ui.adapter;

import android.widget.TextView;

/**
 * Class for tourist group holder
 */
final class TouristGroupHolder {
    TextView title;

    /**
     * Tagged with the group position under R.id.book_get_contact_tag_key on every bind.
     */
    TextView contactButton;
}
