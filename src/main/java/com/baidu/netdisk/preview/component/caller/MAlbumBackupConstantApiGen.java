/*
 * Declares getters for the album backup constants this module needs: query Uris for photo and
 * video backups, and string keys that tag where a backup request came from.
 */
package com.baidu.netdisk.preview.component.caller;

import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.backup.album.main.album.MAlbumBackupConstantApi")
public interface MAlbumBackupConstantApiGen {
    Uri getVideoBackupQueryUri();

    Uri getPhotoBackupQueryUri();

    /**
     * Returns the key as a String at run time instead of a compile-time constant.
     */
    String getFromVideoFreeSpaceFullKey();

    /**
     * 0：备份中心
     * 1：相册备份列表
     * 2：通知栏
     * 3：上传弹窗,点击"备份"= 启动备份设置
     * 4：修改备份时间提示弹窗末尾的“去设置”
     * 5：修改备份时间提示弹窗的去备份时间处
     * 6：其他,点击进度条横幅进入
     * 7: 首页添加按钮中的批量上传
     * 8: 文件备份中的图片视频备份引导弹窗
     * 9: 文件备份中云相册开关引导弹窗
     * 10: 文件备份中sd卡的旧的图片备份的引导弹窗
     * 11: 文件备份中sd卡的旧的视频备份的引导弹窗
     */
    String getFromOtherKey();

    String getFromNotificationKey();

    String getExtra2WhereKey();

    /**
     * 备份操作后,弹出相册备份，进行引导
     */
    String getFromTimeline2OpenVideoKey();
    /**
     * 备份操作后,弹出相册备份，进行引导
     */
    String getFromTimeline2OpenNoteKey();

    /**
     * 上传点击备份时，备份引导弹窗，弹出相册备份，进行引导
     */
    String getFromUploadDialog2OpenNoteKey();

    /**
     * 入口从任务面板新用户入口
     */
    String getFromExpandTaskNewUserKey();
}
