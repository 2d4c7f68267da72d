/*
 * Public entry for OCR on images. A remote request arrives as a Gson-serialized cloud file, which
 * is parsed, checked and handed to the recognition activity with type 2. A local request needs
 * only a non-empty path and uses type 1. Invalid input throws before any activity starts.
 */
package com.baidu.netdisk.component.ocr.external;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ocr.OCRRecognitionActivity;
import com.google.gson.Gson;

/**
 * OCR对外提供的入口API
 */
public class OCRToWordExtApi {

    /**
     * 远端图片OCR识别
     *
     * @param cloudFileStr （云文件序列化Json）
     * @param fromWhere （来源）
     */
    public void remoteFileOCRRecognition(Context activity, String cloudFileStr, String accessToken, int fromWhere) {
        CloudFile cloudFile = null;
        try {
            Gson gson = new Gson();
            cloudFile = gson.fromJson(cloudFileStr, CloudFile.class);
        } catch (Exception e) {
            Logger2.e("FSExtAPi", "云文件解析出错... >> " + e.getMessage());
            // Logging and then rethrowing lets a malformed JSON string reach the caller as Gson's
            // own exception.
            throw e;
        }
        // Gson returns null for null input, so that case fails here, as do a non-positive id and a
        // non-image file.
        if (cloudFile == null || cloudFile.id <= 0 || !cloudFile.isImage()) {
            throw new IllegalArgumentException("cloudFile is not ");
        }
        OCRRecognitionActivity.startActivity(activity,cloudFile,null, 2,fromWhere);
    }

    /**
     * 本地图片OCR识别
     *
     * @param localPath （本地地址）
     * @param fromWhere （来源）
     */
    public void localFileOCRRecognition(Context activity, String localPath, String accessToken, int fromWhere) {

        if (TextUtils.isEmpty(localPath)) {
            throw new IllegalArgumentException("localPath can not be empty!");
        }

        OCRRecognitionActivity.startActivity(activity,null,localPath, 1,fromWhere);
    }

    public int sourceImagePreviewDefine() {
        return 1;
    }

}
