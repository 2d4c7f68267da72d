package com.baidu.netdisk.document_tool

/**
 * desc   : channel key
 */
object DocToolChannelKeys {

    /**
     * 选择网盘文件
     */
    const val SELECT_NETDISK_FILE = "selectNetdiskFile"
    // Camera

    private const val SHOW_PDF_MERGE_PAY_GUIDE = "showPdfMergePayGuide"

    // 本地相册
    private const val OPEN_LOCAL_ALBUM = "openLocalAlbum"

    // 重拍
    private const val RE_SHOOT = "reShoot"

    // 去除阴影
    private const val IMAGE_SHADOW_FILTER = "imageShadowFilter"

    // 点亮
    private const val IMAGE_ENHANCE_FILTER = "imageEnhanceFilter"

    // 模型状态
    private const val LOCAL_MODEL_IS_READY = "localModelIsReady"

    // 扫文档添加新的识别区域
    private const val DOC_SCAN_AREA_RECOGNITION_APPEND = "docScanAreaRecognitionAppend"

    // 扫文档直接识别区域
    private const val DOC_SCAN_AREA_RECOGNITION = "docScanAreaRecognition"

    // 文档编辑页 导出pdf功能
    private const val OCR_EXPORT_PDF = "ocrExportPdf"

    //  非vip用户进入上传页面提示空间不足用户
    const val DOC_SCAN_UPLOAD_NO_SPACE_GUIDE = "docScanUploadNoSpaceGuide"

    // 扫文档是否拍照上传过
    const val DOC_SCAN_FIRST_RECORD = "docScanFirstRecord"

    // 上传页判断已选缩略图是否达到当前不同权益状态可用数量
    const val PDF_THUMB_COUNT = "pdfThumbCount"

    // 上传页缩略图点击事件
    const val PDF_THUMB_REQUEST = "pdfThumbRequest"

    // 文档编辑页 新建文档 点击
    const val DOC_EDIT_CLICK = "docEditClick"

    // 文档编辑页 分享 功能入口
    const val START_SHARE_LINK_ACTIVITY = "startShareLinkActivity"

    // 裁剪图片页保存裁剪图片
    const val CROP_DOC_AREA = "cropDocArea"

    // 文档上传页开通引导
    const val SHOW_DOC_PAY_GUIDE = "showDocPayGuide"

    // 识别页本地识别识别区域文字
    const val RECOGNIZE_TEXT = "recognizeText"

    // 本地文字识别云端服务标识
    private const val CODE_1020 = 1020

    // 云端服务返回结果
    private const val CODE_1201 = 1201

    // 本地文字识别成功
    private const val CODE_1200 = 1200

    // 识别为空
    private const val CODE_1203 = 1203

    // 识别失败
    private const val CODE_1202 = 1202

    // 监听识别区域变化
    const val AREA_RECOGNIZE_LISTENER = "areaRecognizeListener"

    // 文档拍照客户端识别结束后返回的文档绝对路径
    const val AREA_PATH_RECOGNIZE_LISTENER = "areaPathRecognizeListener"

    // 拍照识别Event Channel
    const val DOC_PATH_RECOGNIZE_EVENT_CHANNEL = "document_tool/event_channel_docPathRecognize"

    // 传入的文档文件信息
    private const val FILES_IN_JSON = "filesInJson"

    // 文档保存的地址
    private const val DOC_SAVE_PATH = "docSavePath"
}
