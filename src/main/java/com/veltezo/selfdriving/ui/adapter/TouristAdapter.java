/*
 * Drives an expandable list with one group per tourist: the header shows a numbered title and a
 * get-contact button, and the single child is an edit form for name, paper number and phone. Here,
 * typed text is written back into the Tourist objects when a field loses focus, using the group
 * position stored as each field's tag. Returning the list to idle scroll asks it for focus, so the
 * field in use gives it up. When validationEnabled is true, invalid rows and collapsed invalid
 * headers get the error colour. skipNextFocusUpdate drops one save of a name or phone field.
 */
package com.veltezo.selfdriving.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.constant.CertificateType;
import com.veltezo.selfdriving.constant.Gender;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.model.entity.book.Tourist;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/**
 * adapter for editing tourists in the book flow
 */
public class TouristAdapter extends BaseExpandableListAdapter implements OnClickListener, OnFocusChangeListener,
        OnScrollListener {
    /**
     * TAG
     */
    private static final String TAG = TouristAdapter.class.getSimpleName();

    /**
     * Paper Id Type
     */
    private static final CertificateType[] PAPER_TYPES = {CertificateType.IDENTITY,
        CertificateType.OTHER};

    /**
     * Gender constants
     */
    private static final Gender[] GENDERS = {Gender.MALE,
        Gender.FEMALE};

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    static {
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    }

    /**
     * Current Context
     */
    Context context;

    /**
     * Kept as given, not copied, so the names, paper numbers and phones saved in onFocusChange
     * land in the caller's Tourist objects.
     */
    private List<Tourist> tourists;

    /**
     * The get-contact button reacts only while this is non-null.
     */
    private Tourist selectedTourist;

    /**
     * whether form validation is enabled
     */
    private boolean validationEnabled;

    /**
     * Optional; with none set, a get-contact tap does nothing.
     */
    private ContactClickListener contactListener;

    /**
     * Indicates that the focus change event should be ignored for next time.
     */
    private boolean skipFocusUpdate = false;

    /**
     * TouristAdapter constructor
     * @param context Current Context
     * @param tourists List of Tourist
     * @param selectedTourist selected Tourist
     */
    public TouristAdapter(Context context, List<Tourist> tourists, Tourist selectedTourist) {
        this.context = context;
        this.tourists = tourists;
        this.selectedTourist = selectedTourist;
    }

    /**
     * set listener for focus change event on the first three views
     * @param views views need to set listener
     */
    private void setFocusListeners(View... views) {
        // Only the first three views get the listener, so fewer than three arguments throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            views[i].setOnFocusChangeListener(this);
        }
    }

    /**
     * whether phone number is valid
     * @param tourist Tourist
     * @return True : valid
     */
    private static boolean isPhoneValid(Tourist tourist) {
        String phoneNum = tourist.getPhoneNum();
        // An empty phone counts as valid; the case where every phone is empty is judged separately
        // by areAllPhonesEmpty in getChildView.
        return StringUtils.isEmpty(phoneNum) || AppUtils.isMobileNumber(phoneNum);
    }

    /**
     * whether all user's phone is empty
     * @param tourists Tourist
     * @return True if all user's phone number is empty
     */
    public static boolean areAllPhonesEmpty(List<Tourist> tourists) {
        // An empty list returns true.
        for (Tourist tourist : tourists) {
            if (!StringUtils.isEmpty(tourist.getPhoneNum())) {
                return false;
            }
        }

        return true;
    }

    /**
     * whether paper is valid
     * @param tourist Tourist
     * @return Paper is valid
     */
    private static boolean isPaperValid(Tourist tourist) {
        if (tourist.getPaperType() == 1) {
            // validate ID. Only verify the length of ID currently
            String paperNum = tourist.getPaperNum();
            // Example: for paper type 1, an empty number passes, an 18-character number passes and
            // a 17-character number fails; every other paper type passes.
            return StringUtils.isEmpty(tourist.getPaperNum()) || paperNum.length() == 18;
        }

        return true;

    }

    /**
     * whether name has been set
     * @param tourist Tourist
     * @return Name has been set
     */
    private static boolean hasName(Tourist tourist) {
        return !StringUtils.isEmpty(tourist.getName());
    }

    /**
     * get Tourist at provided position
     * @param groupPosition Tourist position
     * @return Tourist
     */
    public final Tourist getTourist(int groupPosition) {
        // An out-of-range position returns null and refreshes the list; getChildView and
        // getGroupView skip binding or validation on null.
        if (groupPosition >= getGroupCount()) {
            notifyDataSetChanged();
            return null;
        }

        return tourists.get(groupPosition);
    }

    /**
     * One-shot: the next focus loss of a name or phone field is not saved and clears the flag;
     * paper fields leave it set.
     */
    public final void skipNextFocusUpdate() {
        skipFocusUpdate = true;
    }

    public final void setContactListener(ContactClickListener contactListener) {
        this.contactListener = contactListener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every group's only child is the tourist itself.
        return getTourist(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        Logger.debug(TAG, "getChildView:groupPosition:" + groupPosition);
        View view;
        TouristViewHolder holder;
        if (convertView == null) {
            holder = new TouristViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.book_tourist_edit, null);
            holder.nameRow = (TableRow) view.findViewById(R.id.trow_tourist_edit_name);
            holder.nameEdit = (EditText) view.findViewById(R.id.et_tourist_edit_name);

            holder.paperRow = (TableRow) view.findViewById(R.id.trow_tourist_edit_paper);
            holder.paperEdit = (EditText) view.findViewById(R.id.et_tourist_edit_paper);

            holder.phoneRow = (TableRow) view.findViewById(R.id.trow_tourist_edit_phone);
            holder.phoneEdit = (EditText) view.findViewById(R.id.et_tourist_edit_phone);
            holder.divider = view.findViewById(R.id.divider);

            // Each watcher is tied to the holder and field, not to a position, so it stays
            // attached when the row is reused for another tourist.
            holder.nameEdit.addTextChangedListener(new HighlightTextWatcher(this, holder, holder.nameEdit));
            holder.paperEdit.addTextChangedListener(new HighlightTextWatcher(this, holder, holder.paperEdit));
            holder.phoneEdit.addTextChangedListener(new HighlightTextWatcher(this, holder, holder.phoneEdit));

            // Focus and click listeners are set once, when the form is inflated.
            setFocusListeners(holder.nameEdit, holder.paperEdit, holder.phoneEdit);

            holder.nameEdit.setOnClickListener(this);
            holder.paperEdit.setOnClickListener(this);
            holder.phoneEdit.setOnClickListener(this);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TouristViewHolder) view.getTag();
        }

        // The group position is stored on each field on every bind; onFocusChange reads it back to
        // know which tourist to update.
        holder.nameEdit.setTag(groupPosition);
        holder.paperEdit.setTag(groupPosition);
        holder.phoneEdit.setTag(groupPosition);

        Tourist tourist = getTourist(groupPosition);
        if (tourist != null) {
            // setText also fires the text watchers added above.
            holder.nameEdit.setText(tourist.getName());
            holder.paperEdit.setText(tourist.getPaperNum());
            holder.phoneEdit.setText(tourist.getPhoneNum());

            // set highlight
            if (validationEnabled && !hasName(tourist)) {
                holder.nameRow.setBackgroundColor(context.getResources().getColor(R.color.grayscale_form_error));
            } else {
                holder.nameRow.setBackgroundColor(Color.TRANSPARENT);
            }

            if (validationEnabled && !isPaperValid(tourist)) {
                holder.paperRow.setBackgroundColor(context.getResources().getColor(R.color.grayscale_form_error));
            } else {
                holder.paperRow.setBackgroundColor(Color.TRANSPARENT);
            }

            // When no tourist has a phone, only the first form's phone row is flagged. Example:
            // with three tourists and no phones, row 0 is marked, while rows 1 and 2 pass
            // isPhoneValid because an empty phone is valid.
            if (validationEnabled && TouristAdapter.areAllPhonesEmpty(tourists) && groupPosition == 0) {
                holder.phoneRow.setBackgroundColor(context.getResources().getColor(R.color.grayscale_form_error));
            } else if (validationEnabled && !isPhoneValid(tourist)) {
                holder.phoneRow.setBackgroundColor(context.getResources().getColor(R.color.grayscale_form_error));
            } else {
                holder.phoneRow.setBackgroundColor(Color.TRANSPARENT);
            }

            // INVISIBLE keeps the divider's space on later forms, unlike GONE.
            if (groupPosition == 0) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.INVISIBLE);
            }

        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group while the list has tourists; none when it is null or empty.
        return tourists == null || tourists.size() == 0 ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.getTourist(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return tourists == null ? 0 : tourists.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TouristGroupHolder holder;
        View view;
        if (convertView == null) {
            holder = new TouristGroupHolder();
            view = LayoutInflater.from(context).inflate(R.layout.book_tourist_group_view, null);
            ((ImageView) view.findViewById(R.id.iv_tourist_group_arrow)).setImageResource(R.drawable.arrow_down);
            holder.title = (TextView) view.findViewById(R.id.tv_tourist_group_title);
            holder.contactButton = (TextView) view.findViewById(R.id.tv_tourist_group_get_contact);
            // One click handler serves all headers; the position comes from the keyed tag set at
            // the end of getGroupView.
            holder.contactButton.setOnClickListener(this);
            view.setClickable(true);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TouristGroupHolder) view.getTag();
        }

        // Titles count from 1, so group 0 is shown as tourist 1 in the book_tourist_name string.
        holder.title.setText(context.getString(R.string.book_tourist_name, groupPosition + 1));
        // Only a collapsed header shows the form's validity; an open one keeps the normal
        // background because its rows carry the highlights. A birthday is also required when the
        // paper type is 6 or the tourist type is 1, and the all-phones-empty rule is not applied
        // here.
        if (!isExpanded) {
            Tourist tourist = getTourist(groupPosition);
            boolean isValid = true;
            if (validationEnabled && tourist != null) {
                isValid = hasName(tourist)
                        && ((tourist.getPaperType() == 6 || tourist.getType() == 1) ? !StringUtils
                                .isEmpty(tourist.getBirthday()) : true)
                        && isPaperValid(tourist) && isPhoneValid(tourist);
            }

            if (isValid) {
                view.setBackgroundColor(context.getResources().getColor(R.color.grayscale_form_bg));
            } else {
                view.setBackgroundColor(context.getResources().getColor(R.color.grayscale_form_error));
            }
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.grayscale_form_bg));
        }

        // Rewritten on each bind, so a recycled header reports the position it shows now.
        holder.contactButton.setTag(R.id.book_get_contact_tag_key, groupPosition);

        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when tourists are added or removed.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // group view
            case R.id.tv_tourist_group_get_contact:
                // get contacts
                if (selectedTourist != null) {
                    // getGroupView sets this keyed tag on every bind before a header can be
                    // clicked, so the unboxing sees an Integer.
                    int pos = (Integer) view.getTag(R.id.book_get_contact_tag_key);
                    Logger.debug(TAG, "copy pos:" + pos);

                    if (contactListener != null) {
                        contactListener.onGetContactClicked(pos);
                    }
                }
                break;

            // Child
            case R.id.et_tourist_edit_name:
            case R.id.et_tourist_edit_paper:
            case R.id.et_tourist_edit_phone:
                // reset the text and move the cursor to its end
                view.requestFocus();
                EditText editText = (EditText) view;
                // Setting the same text again fires the text watchers attached in getChildView.
                // For a field holding abc, the selection then lands at index 3.
                editText.setText(editText.getText().toString());
                editText.setSelection(editText.getText().toString().length());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // save input on focus change
            int tag = -1;

            // Without an Integer tag, the value stays -1 and nothing is saved.
            if (view.getTag() != null && (view.getTag() instanceof Integer)) {
                tag = (Integer) view.getTag();
            }

            // The upper check skips a position left in the tag after the list shrank.
            if (tag != -1 && tag < tourists.size()) {
                switch (view.getId()) {
                    case R.id.et_tourist_edit_name:
                        // A pending skip is consumed here, and the return also bypasses the save.
                        if (skipFocusUpdate) {
                            skipFocusUpdate = false;
                            return;
                        }

                        EditText tURealName = (EditText) view;
                        tourists.get(tag).setName(tURealName.getText().toString());

                        break;
                    case R.id.et_tourist_edit_phone:
                        if (skipFocusUpdate) {
                            skipFocusUpdate = false;
                            return;
                        }

                        EditText tuPhoneNum = (EditText) view;
                        tourists.get(tag).setPhoneNum(tuPhoneNum.getText().toString());

                        break;
                    // The paper field is saved even with a pending skip, which then waits for a
                    // name or phone field.
                    case R.id.et_tourist_edit_paper:
                        EditText tuPaperNum = (EditText) view;
                        tourists.get(tag).setPaperNum(tuPaperNum.getText().toString());

                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Required by OnScrollListener; scrolling itself needs no work.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When the list takes focus, the field holding it loses focus and onFocusChange saves its
        // text.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            // Focus the list view
            view.requestFocus();
        }
    }
}
