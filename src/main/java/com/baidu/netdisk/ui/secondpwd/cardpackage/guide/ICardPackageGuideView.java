/*
 * Guide view that, beyond IBaseView, can start the card package for a given source type.
 */
package com.baidu.netdisk.ui.secondpwd.cardpackage.guide;

import com.baidu.netdisk.ui.view.IBaseView;

public interface ICardPackageGuideView extends IBaseView {

    void startCardPackage(int fromType);
}
