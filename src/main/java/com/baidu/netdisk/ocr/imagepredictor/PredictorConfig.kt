/*
 * Holds the model file name and its directory under filesDir.
 */
package com.baidu.netdisk.ocr.imagepredictor

object PredictorConfig {
    const val MODEL_FILE_NAME = "enc_enhance_no_clip_mobilenet_v1_gpu_model_opencl.nb"

    const val MODEL_DIR = "ocrwangpanenhance_v3_models/model"

}
