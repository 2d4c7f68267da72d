/*
 * Fetches the album config and stores its person-classification, life-video and potential-user
 * settings in AppConfig4, then reports newVersion to the receiver with code 1; a null config sends
 * 2 and stores nothing.
 */
package com.baidu.netdisk.cloudimage.service;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.cloudimage.io.model.AlbumConfigResponse;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageProviderHelper;
import com.baidu.netdisk.config.AppConfig4;

public class GetUInfoJob extends CloudImageJob {
    private static final String TAG = "GetUInfoJob";

    public GetUInfoJob(final BindStatusCallback bindStatusCallback) {
        super(TAG, bindStatusCallback);
    }

    @Override
    protected void execute() throws Exception {
        AlbumConfigResponse response = fetchAlbumConfig(mBduss, mUid);
        if (response == null) {
            if (resultReceiver != null) {
                resultReceiver.send(2, Bundle.EMPTY);
            }
            return;
        }

        // The response marks classification as open with 0, so any other value counts as closed.
        boolean isClassificationOpen = response.isClassificationOpen == 0;

        long lifeVideoTime = response.lifeVideoTime;
        boolean isShowLifeVideo = response.isShowLifeVideo;

        AppConfig4 appConfig = AppConfig4.getInstance();
        // 原有的人脸标签开关配置
        boolean originalValue = appConfig.getBoolean("support_face_and_things", true);
        // 如果原来是开启的，且现在变为关闭状态，则清除相册人脸表数据
        if (originalValue && !isClassificationOpen) {
            // Reached when the stored switch was on and the response now says closed. The switch
            // defaults to true if never saved, so a first run that sees classification closed also
            // clears the person table and records the time.
            CloudImageProviderHelper cloudImageProviderHelper = new CloudImageProviderHelper(mBduss);
            cloudImageProviderHelper.clearPersons(mContext);
            // 记录清除人脸标签时的时间戳
            appConfig.putLong("clear_personal_face_time", System.currentTimeMillis());
        }
        appConfig.putBoolean("support_face_and_things", isClassificationOpen);
        appConfig.putLong("life_video_time", lifeVideoTime);
        appConfig.putBoolean("is_show_life_video", isShowLifeVideo);
        // 保存用户是否是潜在用户
        appConfig.putBoolean("is_potential_user", response.isPotentialUser);

        appConfig.commit();


        if (resultReceiver != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.torsavio.RESULT", response.newVersion);
            resultReceiver.send(1, bundle);
        }


    }
}
