/*
 * Contract for the reader's listen mode. It starts and stops speech, follows the hosting
 * Activity's lifecycle, and changes speed, voice and sleep timer. It also moves between chapters
 * and pages and shows the speech menu. Book details come in through BookInfoInterface, and spoken
 * progress goes back out through ListenCallback, which is registered with setListenCallback.
 */
package com.baidu.bdreader.tts.listenr;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.baidu.bdreader.manager.ICallback;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

import java.util.concurrent.TimeUnit;

public interface IBDListenBookListener {

    /**
     * Supplies the book name, cover URL and current chapter name to the listen-mode UI.
     */
    interface BookInfoInterface {
        String getBookName();

        String getCoverUrl();

        String getChapterName();
    }

    void startSpeak(Activity activity);

    void stopSpeak();

    void stopSpeak(Activity activity);

    /**
     * Widest stopSpeak overload; isRace and release are passed through as given.
     */
    void stopSpeak(Activity activity, boolean isRace, boolean release);

    boolean hasLocal();

    String getSex();

    boolean isSpeechMenuShow();

    void setActivity(Activity activity);

    void setBookInfoInterface(BookInfoInterface infoInterface);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityStop(Activity activity, LayoutManager layoutManager);

    void onActivityDestroy(Activity activity);

    /**
     * speed is an int level; the outcome is reported through the given ICallback.
     */
    void onSpeedChange(int speed, ICallback callback);

    void onVoiceChange(ConfigManager.Speaker speak, ICallback callback);

    void onPreChapter();

    void onNextChapter();

    void onPlayOrPause(ImageView playOrPauseImg);

    void exitListenMode(boolean gotoHome);

    void onExitListenMode();

    void needPause();

    void needResume();

    /**
     * Hands over the page index and LayoutManager so speech can follow the laid-out page.
     */
    void onPageData(int pageIndex, LayoutManager layoutManager, boolean gotoHome);

    /**
     * Sleep timer: time is read in the supplied TimeUnit.
     */
    void timeOut(int time, TimeUnit unit);

    void exitListenMode();

    void setListenCallback(ListenCallback listenCallBack);

    void setDefaultValue();

    void showSpeakMenu(Activity context, View parent, ConfigManager.TimerItem checkItem, OnSelectedListener listener);

    /**
     * Same as the four-argument overload, with showFootView controlling the menu's footer view.
     */
    void showSpeakMenu(Activity context, View parent, ConfigManager.TimerItem checkItem, OnSelectedListener listener, final boolean showFootView);

    ConfigManager.SpeedItem getSpeed();

    interface ListenCallback {

        void onSpeakStateChange(boolean hasNext, boolean hasPre);

        void onNextPage();

        /**
         * Reports the position being spoken: page, word and paragraph indexes, a start/end range,
         * the chapter index and the total length.
         */
        void onListenParagraph(boolean first, int pageIndex, int wordIndex , int paragraphIndex, int start, int end, int chapterIdex, int totalLen);

        void onExit(boolean goRead);

    }
}
