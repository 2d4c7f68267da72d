/*
 * Deprecated activity whose click handler does nothing, so it adds no behaviour beyond its base
 * activity.
 */
package com.baidu.searchbox.story;

import android.view.View;

import com.baidu.searchbox.novel.frameworkadapter.NovelBaseActivity;

@Deprecated
public class ReaderAdvertisementActivity extends NovelBaseActivity
                                         implements View.OnClickListener {

    @Override
    public void onClick(View view) {        
    }
}
