// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.callback;

import android.content.Intent;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) hand-over of an activity result.
 */
public interface ActivityResultCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
