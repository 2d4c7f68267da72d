/*
 * Declares the lifecycle and result events an activity forwards, plus a lookup that returns a
 * service object for a given key.
 */
package com.baidu.netdisk.kernel.architecture.component;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface IBaseActivityCallback {
    void onCreate(Bundle savedInstanceState);

    void onResume(Activity activity);

    void onStart();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onPause();

    void onStop();

    /**
     * get the service component for the given key
     */
    <T> T getService(String key);
}
