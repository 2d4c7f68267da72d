package com.baidu.netdisk.youth.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.baidunetdiskmodules_login_externalapi.LoginCaller;
import com.baidu.netdisk.youth.main.R;

/**
 * The welcome page: shown after the privacy agreement, at each start and after a logout (route
 * start/welcome/activity). It stays up for WELCOME_MS, then opens the home screen and closes. With
 * no account signed in it opens the sign-in page first (the page answers RESULT_OK once signed in,
 * and closes at once when an account already is): home follows a sign-in, leaving it closes the app.
 */
public class WelcomeActivity extends Activity {

    private static final String HOME_ACTIVITY = "com.baidu.netdisk.youth.HomeActivity";

    private static final long WELCOME_MS = 1000L;

    private static final int REQUEST_SIGN_IN = 1;

    private final Handler handler = new Handler();

    private final Runnable openHome = new Runnable() {
        @Override
        public void run() {
            if (!AccountUtils.getInstance().isLogin()) {
                LoginCaller.startLoginRegister(WelcomeActivity.this, REQUEST_SIGN_IN);
                return;
            }
            startActivity(new Intent().setClassName(WelcomeActivity.this, HOME_ACTIVITY));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        handler.postDelayed(openHome, WELCOME_MS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SIGN_IN) {
            return;
        }
        if (resultCode == RESULT_OK) {
            openHome.run();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving early (Back) must not open home afterwards.
        handler.removeCallbacks(openHome);
        super.onDestroy();
    }
}
