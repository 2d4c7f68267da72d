/*
 * Hosts a NetdiskOpenFragment for one file category and titles the screen with that category's
 * name. The category comes from the launching intent, defaulting to 4 (the document title), and is
 * read before super.onCreate so it is set before initView builds the title and before initFragment
 * runs. Back-key presses and activity results are passed to the fragment, which is found by the
 * same tag initFragment gave it. Fragment state is not saved, so each onCreate builds a new
 * fragment.
 */
package com.baidu.netdisk.ui.open;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.IBackKeyListener;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;

public class CategoryActivity extends BaseActivity {
	
	private int mCategory;
	
	public static final String TAG = "CategoryActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//隐藏标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		mCategory = getIntent().getExtras().getInt(Extras.EXTRA_CATEGORY, 4);

		super.onCreate(savedInstanceState);
		initFragment();
	}
	
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //Note: do not save fragment's state, so nothing to do here now
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
		try {
			// The base restore is allowed to fail: any exception is logged and the activity
			// carries on with the freshly added fragment.
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Exception e) {
			Logger2.e(TAG, "onRestoreInstanceState");
		}

	}
	
    @Override
    protected int getLayoutId() {
            return R.layout.activity_open_netdisk;
    }

    @Override
    protected void initView() {   	
        	mTitleBar = new CommonTitleBar(this);
        	mTitleBar.setRightButtonVisible(false);
        	mTitleBar.setBackButtonVisible(true);
        	mTitleBar.setMiddleTitleText(getMenuTitle(mCategory));
    }

    /**
     * 处理back键
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the down action of the back key is offered to the fragment; returning true consumes
		// it, otherwise the default handling runs.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if(event.getAction() == KeyEvent.ACTION_DOWN) {
				if(((IBackKeyListener) getCurrentFragment()).onBackKeyPressed()) {
					return true;
				}
			}
			break;
		default:
			break;
		}
		
		return super.onKeyDown(keyCode, event);
	}	
	
	public Fragment getCurrentFragment() {
		return getSupportFragmentManager().findFragmentByTag(NetdiskOpenFragment.class.getSimpleName());
    }

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded by hand so that results delivered to the activity also reach the
        // fragment.
        NetdiskOpenFragment fragment = (NetdiskOpenFragment)getCurrentFragment();
		if(fragment != null) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
    }	

    /**
     * 初始化Fragment
     */
    public void initFragment() {
    	FragmentManager fManager = getSupportFragmentManager();
    	FragmentTransaction transaction = fManager.beginTransaction();
    	NetdiskOpenFragment fm = new NetdiskOpenFragment();
    	Bundle extras = getIntent().getExtras();
    	// The category is written back into the activity's own intent; the fragment is created
    	// with no arguments bundle.
    	extras.putInt("category_extra", mCategory);
    	getIntent().putExtras(extras);
		// The tag set here is the one getCurrentFragment looks up.
		transaction.replace(R.id.content,fm,NetdiskOpenFragment.class.getSimpleName());
		transaction.commit();
    }
    
    
	/**
	 * 打开类型的标题
	 */
	private String getMenuTitle(int category) {
        String desc = null;

        switch (category) {
            case 1:
            {
                desc = getString(R.string.category_video);
                break;
            }

            case 2:
            {
                desc = getString(R.string.category_music);
                break;
            }

            case 3:
            {
                desc = getString(R.string.category_picture);
                break;
            }

            case 4:
            {
                desc = getString(R.string.category_document);
                break;
            }

            case 5:
            {
                desc = getString(R.string.category_application);
                break;
            }
            case 7:
            {
            	desc = getString(R.string.category_bt);
            	break;
            }
        }

        // Values other than 1–5 and 7 (for example 6) leave desc null, so the title bar gets no
        // text.
        return desc;
    }

}
