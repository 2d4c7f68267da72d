/*
 * Stand-in for the feedback SDK's (com.baidu.ufosdk) feedback page, which is not rebuilt: it
 * closes at once. The intent carries what FeedbackManager was given.
 */
package com.baidu.ufosdk;

import android.app.Activity;
import android.os.Bundle;

public class FeedbackActivity extends Activity {

    static final String EXTRA_CATEGORY = "feedback_category";
    static final String EXTRA_CHANNEL = "feedback_channel";
    static final String EXTRA_DATA = "feedback_extra_data";
    static final String EXTRA_UID = "feedback_uid";
    static final String EXTRA_USER_NAME = "feedback_user_name";
    static final String EXTRA_CUID = "feedback_cuid";
    static final String EXTRA_QUESTIONS = "feedback_questions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
