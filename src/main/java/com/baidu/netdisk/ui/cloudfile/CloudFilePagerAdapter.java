/*
 * Serves a ViewPager from a list of fragments that can be replaced, and titles each page by its
 * position through UploadDocumentHelper. setFragmentList swaps in a new list and notifies the
 * pager. Because getItemPosition returns POSITION_NONE, the pager then drops every page and adds
 * it again.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.netdisk.ui.localfile.upload.UploadDocumentHelper;

import java.util.List;

public class CloudFilePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;

    public CloudFilePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mFragmentList = fragmentList;
    }

    @Override
    public int getCount() {
        // The page count is fixed at seven, so the list must hold at least seven fragments for
        // getItem to serve every page.
        return 7;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return UploadDocumentHelper.getDocumentTitle(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        // The id hashes the class simple name plus the position, e.g. a class Foo at position 2
        // hashes "Foo2", so putting a different class at a position gives it a different id.
        return (mFragmentList.get(position).getClass().getSimpleName() + position).hashCode();
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        this.mFragmentList = fragmentList;
        notifyDataSetChanged();
    }
}
