/*
 * View contract for travel directory info: sets a cover image URL and returns a BaseFragment.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.view.IBaseView;

public interface IDirInfoTravelView extends IBaseView{
    public void updateCoverImage(String imageUrl);

    public BaseFragment getFragment();
}
