package com.baidu.recyclerbin;

import androidx.fragment.app.Fragment;

import com.baidu.R;
import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.recyclerbin.recycle.RecycleBinAllFragment;
import com.baidu.recyclerbin.widget.titlebar.RecycleBinTitleBar;

/**
 * The recycle bin screen (RecycleBinLauncher opens it): its title bar, which the list shares, over
 * the content frame that holds the list of deleted files; its fragments ask it where it was opened
 * from, and a back press goes to the list first.
 */
public class RecycleBinActivity extends BaseActivity {

    /** The route parameter (bdnetdisk://router/recyclebin/...?from=) naming where it was opened from. */
    public static final String EXTRA_FROM = "from";

    private static final String FROM_RECYCLE_BIN = "recyclebin";

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_bin_list_activity;
    }

    @Override
    protected void initView() {
        mTitleBar = new RecycleBinTitleBar(this);
        if (getSupportFragmentManager().findFragmentByTag(RecycleBinAllFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, new RecycleBinAllFragment(), RecycleBinAllFragment.TAG).commit();
        }
    }

    public String getExtraFrom() {
        String from = getIntent().getStringExtra(EXTRA_FROM);
        return from == null ? FROM_RECYCLE_BIN : from;
    }

    @Override
    public void onBackPressed() {
        Fragment list = getSupportFragmentManager().findFragmentByTag(RecycleBinAllFragment.TAG);
        if (list instanceof IBackKeyListener && ((IBackKeyListener) list).onBackKeyPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
