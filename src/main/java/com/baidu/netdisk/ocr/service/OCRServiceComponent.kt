package com.baidu.netdisk.ocr.service

/**
 * OCR Service Component
 */
private const val COMPONENT_NAME = "BaiduNetDiskModules_OCRToWord"
