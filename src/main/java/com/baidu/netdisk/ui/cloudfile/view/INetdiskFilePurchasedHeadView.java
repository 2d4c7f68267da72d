/*
 * Extends IHeaderView with one boolean query about showing purchased content.
 */
package com.baidu.netdisk.ui.cloudfile.view;

public interface INetdiskFilePurchasedHeadView extends IHeaderView{
    public boolean isShowPurchased();
}
