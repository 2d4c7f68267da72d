/*
 * Builds a NovelAdDownloadAbility from loose download fields by filling an entity and passing it
 * to the constructor.
 */
package com.baidu.searchbox.novel.common.download;

import android.text.TextUtils;

import com.baidu.searchbox.novel.common.download.entity.NovelAdDownloadEntity;

/**
 * 下载能力便利类
 */
public class NovelAdDownloadAbilityUtils {


    /**
     * Same as the five-argument form, with a null description.
     */
    public static NovelAdDownloadAbility getDownloadAbility(String packageName, String docId, String downloadUrl, String extraParam ){
      return   getDownloadAbility(packageName, docId,downloadUrl,extraParam,null);
    }

    public static NovelAdDownloadAbility getDownloadAbility(String packageName, String docId, String downloadUrl, String extraParam ,String desc){
        NovelAdDownloadEntity entity = new NovelAdDownloadEntity();
        // A blank docId falls back to the download URL: for example, docId "" with URL u gives
        // docId u, so the proxy still has an id.
        entity.setPackageName(packageName).setDocId(TextUtils.isEmpty(docId) ? downloadUrl : docId).setDownloadUrl(downloadUrl).setExtraParam(extraParam).setDesc(desc);

        NovelAdDownloadAbility downloadAbility = new NovelAdDownloadAbility(entity);
        return   downloadAbility;
    }

}
