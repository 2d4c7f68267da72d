package com.baidu.recyclerbin;

import com.baidu.R;
import com.baidu.netdisk.BaseActivity;

/**
 * The recycle bin screen (RecycleBinLauncher opens it): a container whose content frame holds the
 * recycle bin's lists; its fragments ask it where it was opened from.
 */
public class RecycleBinActivity extends BaseActivity {

    /** The route parameter (bdnetdisk://router/recyclebin/...?from=) naming where it was opened from. */
    public static final String EXTRA_FROM = "from";

    private static final String FROM_RECYCLE_BIN = "recyclebin";

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_bin_list_activity;
    }

    public String getExtraFrom() {
        String from = getIntent().getStringExtra(EXTRA_FROM);
        return from == null ? FROM_RECYCLE_BIN : from;
    }
}
