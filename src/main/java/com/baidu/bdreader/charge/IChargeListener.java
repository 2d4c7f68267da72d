/*
 * Callbacks that let the reader ask whether to show a purchase overlay for a chapter, show it, and
 * show a purchase-success toast.
 */
package com.baidu.bdreader.charge;

import com.baidu.bdreader.charge.model.ChapterInfoModel;

public interface IChargeListener {
    // 是否要展示购买遮罩
    public boolean onCheckShowChargeAlert(ChapterInfoModel volume);
    // 要展示购买遮罩
    public void onShowChargeAlert(ChapterInfoModel volume);
    // 弹出购买成功Toast
    public void showReaderToast(ChapterInfoModel chapter);
}
