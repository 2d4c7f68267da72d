/*
 * Hands image work to an OCRExtApiGen created through CommunicationManager's proxy: OCR prediction
 * over a list of paths, appending to an earlier crop, cropping, shadow or filter enhancement, and
 * a model-readiness check. Every method is void and reports only through the result callback it
 * forwards. If create yields null, nothing happens and that callback is never called. Arguments
 * pass through unchanged, and no path or list is checked here.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import java.util.List;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OcrImageApiFacade {

    /**
     * imageOCRPredictor
     */
    public static void imageOCRPredictor(Context context, List<String> imagePathList, IImagePredictorResult callBack) {

        // The path list and callback are forwarded together; an empty or null list is not rejected
        // here.
        OCRExtApiGen ocrExtApiGen = CommunicationManager.getInstance().getProxy().create
                (OCRExtApiGen.class);
        if (ocrExtApiGen != null) {
            ocrExtApiGen.imageOCRPredictor(context, imagePathList, callBack);
        }

    }


    /**
     * imageOCRPredictor Append
     */
    public static void imageOCRPredictorAppend(Context context, int cropId,
                                               List<String> imagePathList, IImagePredictorResult
                                                       callBack) {
        // cropId is passed through unchecked. What it must match is decided only by the
        // implementation.
        OCRExtApiGen ocrExtApiGen = CommunicationManager.getInstance().getProxy().create
                (OCRExtApiGen.class);
        if (ocrExtApiGen != null) {
            ocrExtApiGen.imageOCRPredictorAppend(context, cropId, imagePathList, callBack);
        }
    }


    /**
     * 图片crop
     */
    public static void imageCrop(Context context, String imagePath, IImageCropResult callBack) {

        // imagePath is not checked for existence before it is handed on.
        OCRExtApiGen ocrExtApiGen = CommunicationManager.getInstance().getProxy().create
                (OCRExtApiGen.class);
        if (ocrExtApiGen != null) {
            ocrExtApiGen.imageCrop(context, imagePath, callBack);
        }
    }


    /**
     * 阴影算法增强
     */
    public static void imageShadowFilter(Context context, String imagePath, boolean adjust, IImageEnhanceResult imageEnhanceResult) {
        // adjust is forwarded unchanged, as in imageEnhanceFilter.
        OCRExtApiGen ocrExtApiGen = CommunicationManager.getInstance().getProxy().create
                (OCRExtApiGen.class);
        if (ocrExtApiGen != null) {
            ocrExtApiGen.imageShadowFilter(context, imagePath, adjust, imageEnhanceResult);
        }
    }

    /**
     * 滤镜算法增强
     */
    public static void imageEnhanceFilter(Context context, String index, String imagePath, boolean adjust,
                                          IImageEnhanceResult imageEnhanceResult) {
        // index is a String, not an int, and goes through without parsing.
        OCRExtApiGen ocrExtApiGen = CommunicationManager.getInstance().getProxy().create
                (OCRExtApiGen.class);
        if (ocrExtApiGen != null) {
            ocrExtApiGen.imageEnhanceFilter(context,index,imagePath, adjust,imageEnhanceResult);
        }
    }

    /**
     * 本地模型可用时
     */
    public static void localModelIsReady(Context context, int type, IImageFilterResult imageFilterResult) {
        // The answer comes back through imageFilterResult, not a return value, so callers must not
        // assume it arrives when no implementation exists.
        OCRExtApiGen ocrExtApiGen = CommunicationManager.getInstance().getProxy().create
                (OCRExtApiGen.class);
        if (ocrExtApiGen != null) {
            ocrExtApiGen.localModelIsReady(context, type, imageFilterResult);
        }
    }
}
