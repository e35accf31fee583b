/*
 * Click listener that opens the feedback screen: it keeps the AboutVeltezoActivity it was built
 * with and starts FeedbackActivity from that activity on each click.
 */
package com.veltezo.selfdriving.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the feedback screen from the about screen.
 */
final class AboutVeltezoFeedbackClickListener implements View.OnClickListener {

	final AboutVeltezoActivity activity;

	AboutVeltezoFeedbackClickListener(AboutVeltezoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(intent);
	}
}
