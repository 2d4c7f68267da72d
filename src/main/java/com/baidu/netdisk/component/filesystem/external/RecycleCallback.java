/*
 * Single callback that receives a restore result as request code, result code and Bundle.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.os.Bundle;

public interface RecycleCallback {
    public void onRestoreCallback(int requestCode, int resultCode, Bundle data);
}
