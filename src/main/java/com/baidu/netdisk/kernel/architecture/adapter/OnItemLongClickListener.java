/*
 * Callback for a long press on a row, given its position and an int sign.
 */
package com.baidu.netdisk.kernel.architecture.adapter;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position,int sign);
}
