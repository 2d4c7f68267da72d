/*
 * Header view contract with card package and safe box visibility queries, plus opening the safe
 * box.
 */
package com.baidu.netdisk.ui.cloudfile.view;

public interface ISecondPwdHeadView extends IHeaderView{
    public boolean isShowCardPackage();
    public boolean isShowSafeBox();
    public void openSafeBox();
}
