/*
 * A FragmentStatePagerAdapter that reports a page count of zero and returns null from getItem for
 * every index.
 */
package com.baidu.searchbox.reader.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragmentStPagerAdapterImpl extends FragmentStatePagerAdapter {

    public FragmentStPagerAdapterImpl(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return null;
    }

    @Override
    public int getCount() {
        return 0;
    }
}
