/*
 * Directory info view contract. It shows or hides a selection arrow, checks one of the normal,
 * baby, photo or travel buttons, loads a fragment list, switches between a shown and a hidden
 * DirInfoFragment, and destroys its view.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.DirInfoFragment;
import com.baidu.netdisk.ui.view.IBaseView;

import java.util.ArrayList;

public interface IDirectoryInfoView extends IBaseView {
    public void showSelectedArrow(int i);

    public void hideSelectedArrow();

    public void setNormalButtonChecked();

    public void setBabyButtonChecked();

    public void setPhotoButtonChecked();

    public void setTravelButtonChecked();

    public void destroyView();

    public void loadFragment(ArrayList<BaseFragment> fragments);

    public void switchFragment(DirInfoFragment showFragment, DirInfoFragment hideFragment);
}
