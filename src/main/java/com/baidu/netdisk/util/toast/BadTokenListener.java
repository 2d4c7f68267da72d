/*
 * Single-method callback interface that hands an implementer a Toast.
 */
package com.baidu.netdisk.util.toast;

import android.widget.Toast;

public interface BadTokenListener {
    void onBadToken(Toast toast);
}
