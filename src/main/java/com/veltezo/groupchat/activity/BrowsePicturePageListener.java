/*
 * Updates the picture browser each time a page is selected. It records the position on the
 * activity and shows a toast at the first or last picture. It writes the "n of total" counter and
 * sets the title to the sender's nickname from the local database. The message line gets the send
 * time formatted in the local zone. The two scroll callbacks are empty.
 */
package com.veltezo.groupchat.activity;

import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.veltezo.groupchat.database.ChatDatabaseHelper;
import com.veltezo.groupchat.model.GroupMemberInfo;
import com.veltezo.selfdriving.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class BrowsePicturePageListener implements ViewPager.OnPageChangeListener {

    final BrowsePictureActivity activity;

    BrowsePicturePageListener(BrowsePictureActivity browsePictureActivity) {
        activity = browsePictureActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        GroupMemberInfo info = null;
        // pictureNo is set before the empty check, so it follows the position even when there are
        // no pictures.
        activity.pictureNo = position;
        if (activity.pictures == null || activity.pictures.size() == 0) {
            return;
        }

        // With a single picture, position 0 is also the last one, but the else-if lets only the
        // first toast show.
        if (position == 0) {
            Toast.makeText(activity, activity.getString(2131100959), Toast.LENGTH_SHORT)
                    .show();
        } else if (position == activity.pictures.size() - 1) {
            Toast.makeText(activity, activity.getString(2131100960), Toast.LENGTH_SHORT)
                    .show();
        }

        if (null != activity.currentNo) {
            // The position is zero-based and the +1 makes it one-based, e.g. index 2 of 5 pictures
            // passes 3 and 5 to the format string.
            activity.currentNo.setText(activity.getString(2131100958, position + 1,
                    activity.pictures.size()));
        }
        String tmpMemberIdentity = null;
        // A null entry leaves the identity null, and that null is still passed to the database
        // lookup; if no member is found, the title keeps its previous text.
        if (activity.pictures.get(position) != null) {
            tmpMemberIdentity = activity.pictures.get(position).getSender();
        }
        info = ChatDatabaseHelper.loadGroupMemberInfo(activity.getApplicationContext(), tmpMemberIdentity);
        if (activity.title != null && info != null) {
            activity.title.setText(info.getNickName());
        }

        Calendar cal = Calendar.getInstance();

        // sendTime is in seconds and is scaled to milliseconds. The calendar and formatter apply
        // the local zone, including daylight saving.
        cal.setTimeInMillis(activity.pictures.get(position).getSendTime() * 1000L);
        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (activity.message != null) {
            activity.message.setText(simpleDate.format(cal.getTime()) + activity.getString(2131100325));
        }

        Logger.info(BrowsePictureActivity.TAG, "local path:" + activity.pictures.get(position).getLocalPath());
        Logger.info(BrowsePictureActivity.TAG, "remote path:" + activity.pictures.get(position).getRemotePath());
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }
}
