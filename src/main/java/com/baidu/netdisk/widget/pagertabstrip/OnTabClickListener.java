package com.baidu.netdisk.widget.pagertabstrip;

import android.view.View;

/**
 * Told when a tab of a pager tab strip is tapped.
 */
public interface OnTabClickListener {

    void onClick(View view, int position);
}
