/*
 * Holds one string constant naming the word scan guide show key.
 */
package com.baidu.netdisk.doc_scan.ocr;

public class WordScanGuideKeys {
    public static final String WORD_SCAN_GUIDE_SHOW_KEY = "word_scan_guide_show_key";
}
