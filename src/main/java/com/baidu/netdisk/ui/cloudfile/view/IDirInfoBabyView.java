/*
 * View contract for baby directory info. Setters take name, relationship, birthday, gender and
 * image URL strings plus a cover image, and getFragment returns a BaseFragment.
 */
package com.baidu.netdisk.ui.cloudfile.view;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.view.IBaseView;

public interface IDirInfoBabyView extends IBaseView {
    public void updateBabyName(String name);

    public void updateBabyRelationship(String relationship);

    public void updateBabyBirthday(String birthday);

    public void updateBabyGender(String gender);

    public void updateBabyImage(String imageUrl);

    public void updateCoverImage(String imgUrl);

    public BaseFragment getFragment();
}
