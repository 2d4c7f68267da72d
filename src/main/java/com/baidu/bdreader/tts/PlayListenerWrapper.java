/*
 * Relays playback events to every OnPlayListener held in the inherited observables collection, so
 * one reporter can drive many listeners. Each callback captures its arguments as final values,
 * wraps the loop over observables in a Runnable and hands it to FunctionalThread with
 * onMainThread, so listeners are invoked on the main thread rather than on the thread that
 * reported the event. Arguments pass through unchanged; the wrapper keeps no state of its own
 * beyond what ListenWrapper provides.
 */
package com.baidu.bdreader.tts;

import com.baidu.bdreader.tts.listenr.ListenWrapper;
import com.baidu.bdreader.tts.listenr.OnPlayListener;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

public class PlayListenerWrapper extends ListenWrapper<OnPlayListener> implements OnPlayListener {

    private static final String TAG = "NetdiskNovel/PlayListenerWrapper";

    @Override
    public void onStateChanged(final State state) {
        FunctionalThread.start()
            .submit(new Runnable() {
                @Override
                public void run() {
                    for (OnPlayListener listener : observables) {
                        listener.onStateChanged(state);
                    }
                }
            })
            .onMainThread()
            .execute();
    }

    @Override
    public void playChapter(final String bookName,final String chapterName){
        FunctionalThread.start()
                .submit(new Runnable() {
                    @Override
                    public void run() {
                        for (OnPlayListener listener : observables) {
                            // The log call sits inside the loop, so it is written once per
                            // listener and not at all when no listener is registered.
                            LogUtil.i(TAG,"playChapter bookName = "+bookName+" chapterName = "+chapterName );
                            listener.playChapter(bookName,chapterName);
                        }
                    }
                })
                .onMainThread()
                .execute();
    }

    @Override
    public void onPlay(final int wholeTime) {
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                for (OnPlayListener listener : observables) {
                    listener.onPlay(wholeTime);
                }
            }
        }).onMainThread().execute();
    }

    @Override
    public void onProgress(final int currentTime, final int wholeTime) {
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                for (OnPlayListener listener : observables) {
                    listener.onProgress(currentTime, wholeTime);
                }
            }
        }).onMainThread().execute();
    }

    @Override
    public void onError(final int errorCode, final String errorMsg) {
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                for (OnPlayListener listener : observables) {
                    listener.onError(errorCode, errorMsg);
                }
            }
        }).onMainThread().execute();
    }

}
