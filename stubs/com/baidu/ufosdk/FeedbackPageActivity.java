/*
 * Stand-in for the feedback SDK (com.baidu.ufosdk), which no registry serves: the SDK's feedback
 * page, one plain form for every category. The user writes what happened and sends it; the
 * manager keeps it with what the app set (the feedback service is not rebuilt).
 */
package com.baidu.ufosdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;

public class FeedbackPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Feedback");
        EditText content = new EditText(this);
        content.setHint("Describe the problem");
        content.setMinLines(4);
        Button send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(view -> send(content.getText().toString().trim()));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(content);
        page.addView(send);
        setContentView(page);
    }

    private void send(String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "Describe the problem first", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            FeedbackManager.getInstance(this).send(getIntent().getIntExtra(FeedbackManager.EXTRA_CATEGORY, 1), content,
                    getIntent().getStringExtra(FeedbackManager.EXTRA_BUILDIN_JSON));
            Toast.makeText(this, "Feedback sent", Toast.LENGTH_SHORT).show();
            finish();
        } catch (IOException e) {
            Log.w("FeedbackPageActivity", "feedback not kept", e);
            Toast.makeText(this, "Feedback could not be sent", Toast.LENGTH_SHORT).show();
        }
    }
}
