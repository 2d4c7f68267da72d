/*
 * Reader base activity that adds nothing itself; its constructor and getActivity just defer to
 * AbsFragmentActivity.
 */
package com.baidu.searchbox.reader;

import android.app.Activity;

import com.baidu.searchbox.novel.base.AbsFragmentActivity;

public class BaseActivity extends AbsFragmentActivity {
	public BaseActivity() {
		super();
	}
	
	@Override
    public Activity getActivity(){
    	return super.getActivity();
    }	
}
