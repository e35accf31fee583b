/*
 * Shows a notice about joining a group by formatting the intent's "group_name" extra into a string
 * resource, and gives the button a close listener that is handed this activity.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

public class AddedToNewGroupActivity extends Activity{
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupchat_activity_added_to_new_group);
        // getString with arguments fills the resource's format slots the way String.format does.
        String title=getIntent().getStringExtra("group_name");
        ((TextView) findViewById(R.id.groupchat_added_text)).setText(getString(R.string.groupchat_added_to_new_group, title));
        ((Button) findViewById(R.id.groupchat_added_button))
                .setOnClickListener(new AddedGroupCloseListener(this));
    }
}
