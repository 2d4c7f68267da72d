/*
 * Forwards OCR prediction, image cropping, shadow and enhance filtering, and local PDF creation to
 * singleton engines, and reports whether the enhance model file is on disk. The crop and filter
 * calls check their input first, with a JSON parse or a file-exists test. On failure they call the
 * caller's callback at once instead of reaching the engine. Otherwise the callback goes to the
 * engine directly, or through a small adapter that forwards the result unchanged. No state is held
 * between calls.
 */
package com.baidu.netdisk.component.ocrcamera.external;

import android.content.Context;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ocr.imagepredictor.CropInfo;
import com.baidu.netdisk.ocr.imagepredictor.ImagePredictorCallback;
import com.baidu.netdisk.ocr.imagepredictor.ImageCropPredictor;
import com.baidu.netdisk.ocr.imagepredictor.DocumentEnhancer;
import com.baidu.netdisk.ocr.imagepredictor.ImagePredictor;
import com.baidu.netdisk.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_pdf_edit.PdfEditContext;

public class OCRExtApi {

    private static final int LOCAL_MODEL_OPTION_ENHANCE = 0; // 文档增强算法

    /**
     * Predicts at insert position 0; imageOCRPredictorAppend differs only in taking that position
     * from the caller.
     */
    public void imageOCRPredictor(Context context, List<String> imageArray, IImagePredictorResult result) {
        ImagePredictor.INSTANCE.getInstance().predict(context, imageArray, 0, new ImagePredictorCallback() {
            @Override
            public void predictorResult(Map<String, String> reuslt) {
                result.predictorResult(reuslt);
            }
        });
    }

    public void imageOCRPredictorAppend(Context context, int insertPosition, List<String> imageArray, IImagePredictorResult result) {
        ImagePredictor.INSTANCE.getInstance().predict(context, imageArray, insertPosition, new ImagePredictorCallback() {
            @Override
            public void predictorResult(Map<String, String> reuslt) {
                result.predictorResult(reuslt);
            }
        });
    }

    public void imageCrop(Context context, String cropInfoJson, IImageCropResult result) {
        Logger2.d("ImageCrop ", " cropInfo " + cropInfoJson);

        // Stays null if parsing throws or if the JSON yields nothing, so both cases end in
        // onResult(null).
        CropInfo cropInfo = null;
        try {
            cropInfo = JsonUtils.fromJson(cropInfoJson, CropInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cropInfo == null) {
            result.onResult(null);
            return;
        }
        // The cropper receives the caller's callback and reports to it itself.
        ImageCropPredictor.Companion.getInstance().cropImage(context, cropInfo, result);

    }

    public void imageShadowFilter(Context context, String originPath, boolean blackFilter, IImageEnhanceResult result) {
        Logger2.d("imageShadowFilter ", " filePath " + originPath + "  postProcess " + blackFilter);
        File filterImg = new File(originPath);
        // A missing source is reported through onResult(null), whereas imageEnhanceFilter uses
        // onFileResult(false).
        if (!filterImg.exists()) {
            result.onResult(null);
            return;
        }
        DocumentEnhancer.Companion.getInstance().imageShadowFilter(context, originPath, blackFilter, result);
    }

    public void imageEnhanceFilter(Context context, String originPath, String finalPath, boolean blackFilter, IImageEnhanceResult result) {
        Logger2.d("imageEnhanceFilter ", " filePath " + originPath + "  postProcess " + blackFilter);
        File filterImg = new File(originPath);
        if (!filterImg.exists()) {
            result.onFileResult(false);
            return;
        }
        // finalPath is passed on unchecked; only the source file is tested above.
        DocumentEnhancer.Companion.getInstance().imageEnhanceFilter(context, originPath, finalPath, blackFilter, result);
    }

    public void localModelIsReady(Context context, int option, IImageFilterResult result) {

        Logger2.d("ImageCrop", "localModelIsReady");
        // Only option 0 is checked, and any other option answers false. Ready means only that the
        // model file exists; its content is not examined.
        if (option == LOCAL_MODEL_OPTION_ENHANCE) {
            // With a files dir of /data/x/files, the folder becomes
            // /data/x/files/ocrwangpanenhance_v3_models/model/.
            String sSdPath = context.getFilesDir().getAbsolutePath() + File.separator + "ocrwangpanenhance_v3_models/model" + File.separator;
            File modelFile = new File(sSdPath, "enc_enhance_no_clip_mobilenet_v1_gpu_model_opencl.nb");
            Logger2.d("ImageCrop", "localModelIsReady 文件是否存在：" + modelFile.exists());
            result.onLocalModelIsReadyResult(modelFile.exists());
        } else {
            result.onLocalModelIsReadyResult(false);
        }
    }


    /**
     * 创建本地PDF
     *
     * @param finalPath  转换得到的pdf目标path
     */
    public void createLocalPdf(Context context, String originPath,String finalPath, List<String> imagePaths, boolean isA4Size,
                               List<Integer> pages, PdfCreateResult result) {
        Logger2.d("createLocalPdf ", "fileName:" + originPath + ", isA4Size :" + isA4Size);

        // imagePaths is cast, so it must be an ArrayList or a ClassCastException is thrown. The
        // lambda returns null to satisfy the callback's return type and passes the path on
        // unchanged.
        PdfEditContext.createLocalPdf(context, finalPath, (ArrayList<String>)imagePaths, isA4Size, path -> {
            Logger2.d("createLocalPdf", "回调生成pdf路径---" + path);
            result.createResult(path);
            return null;
        });
    }
}
