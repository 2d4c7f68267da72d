/*
 * Playback observer for chapter progress, state changes, the index now playing and errors. It also
 * exposes playChapter, which starts playback by book and chapter id.
 */
package com.baidu.bdreader.tts.listenr;

public interface OnPlayListener {
    /**
     * Plain int constants rather than an enum; these are the values passed as onError's errorCode.
     */
    interface ErrorCode {
        int UNDEFINE = 0;
        int CHAPTER_NOPAY = 1;
        int PROBATION_FINISH = 2;
        int RESOURCE_ERROR = 3;
        int TTS_MODEL_UNDOWNLOAD_ERROR = 4;
        int TTS_MODEL_UNDOWNLOADING_ERROR = 5;
    }

    /**
     * 章节播放进度
     */
    void onProgress(int currentPos, int total);

    void onStateChanged(State state);

    void onPlay(int currentIndex);

    /**
     * 播放出错
     */
    void onError(int errorCode, String errorMsg);

    enum State {
        NONE,
        LOAD_BOOK,
        LOAD_CHAPTER,
        PLAYING,
        PAUSE,
        STOP,
        END,
        CHAPTER_ERROR,
        BOOK_ERROR
    }

    void playChapter(String bookId, String chapterId);
}
