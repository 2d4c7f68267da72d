package com.baidu.netdisk.widget.pagertabstrip;

import android.view.View;

/**
 * A pager adapter that draws its own tab for each page.
 */
public interface PagerTabProvider {

    View getTabView(int position);
}
