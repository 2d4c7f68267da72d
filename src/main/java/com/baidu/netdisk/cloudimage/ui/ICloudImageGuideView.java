/*
 * Extends IBaseView with one query, whether the page is root or timeline, and display callbacks
 * for a switch result, mark controls for a list of people and a share guide.
 */
package com.baidu.netdisk.cloudimage.ui;

import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.ui.view.IBaseView;

import java.util.ArrayList;
import java.util.List;

public interface ICloudImageGuideView extends IBaseView {
    /**
     * 是否在根页面或时间线页面
     */
    boolean isRootOrTimeLine();

    void showSwitchResult();

    /**
     * 显示mark按钮
     */
    void onShowMarkView(ArrayList<ImagePerson> people);

    /**
     * 显示分享引导
     */
    void onShowShareGuide(List<String> shareName, ArrayList<String> shareFsid);
}
