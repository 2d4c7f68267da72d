/*
 * Callback for a click on a row, given its position and an int sign.
 */
package com.baidu.netdisk.kernel.architecture.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position,int sign);
}
