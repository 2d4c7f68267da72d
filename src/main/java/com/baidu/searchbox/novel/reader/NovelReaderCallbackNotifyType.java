/*
 * Defines string keys that identify reader callback notifications; each key's value equals its
 * constant name.
 */
package com.baidu.searchbox.novel.reader;

public interface NovelReaderCallbackNotifyType {
    String NOTIFY_FETCH_LEGAL_READER_TOP_NOTICE = "NOTIFY_FETCH_LEGAL_READER_TOP_NOTICE";

    String SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG = "SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG";

    String NOTIFY_ILLEGAL_PLAY_TTS_CLICKED = "NOTIFY_ILLEGAL_PLAY_TTS_CLICKED";
}
