/*
 * Shows a one-button prompt whose text is the launching intent's "title" extra, and gives the
 * button a listener that is handed this activity.
 */
package com.veltezo.groupchat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.veltezo.selfdriving.R;

public class AddedPromptActivity extends Activity{
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupchat_activity_added_prompt);
        // A missing extra yields null, which TextView shows as empty text.
        String title=getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.groupchat_added_text)).setText(title);
        ((Button) findViewById(R.id.groupchat_added_button))
                .setOnClickListener(new FinishClickListener(this));
	}
}
