/*
 * Reports, as a boolean each, whether adding a novel to the shelf or removing it succeeded.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.bdreader.main.external.IBDNovelCallBack")
public interface IBDNovelCallBack {
    void onAddNovelToShelf(boolean isSuccess);
    void onRemoveNovelFromShelf(boolean isSuccess);
}
