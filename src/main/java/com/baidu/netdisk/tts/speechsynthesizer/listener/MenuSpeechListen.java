/*
 * Drives a listen button and its label from speech events. On start it shows the in-progress label
 * in red and disables the button. On finish or error, resetViewStyle restores the start label in
 * black and enables the button again. Every view change is posted to the main looper, so it runs
 * on the UI thread whichever thread delivers the callback.
 */
package com.baidu.netdisk.tts.speechsynthesizer.listener;

import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.tts.client.SpeechError;

public class MenuSpeechListen extends BdPlayerListener {

    private static final String TAG = "NetdiskNovel/MenuSpeechListen";
    private TextView mListenTV;
    private RelativeLayout mListenBtn;

    public MenuSpeechListen(RelativeLayout layout, TextView textView) {
        this.mListenBtn = layout;
        this.mListenTV = textView;
    }

    @Override
    public void onSpeechStart(final String s) {
        LogUtil.i(TAG, "onSpeechStart s = " + s);
        // A new main-looper Handler is created for each event, and the views are touched only
        // inside the posted Runnable.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                mListenTV.setText("听书中");
                // Opaque red in ARGB; resetViewStyle uses opaque black.
                mListenTV.setTextColor(0xffff0000);
                // The button stays disabled until a finish or error callback re-enables it.
                mListenBtn.setEnabled(false);
            }
        });
    }

    @Override
    public void onSpeechFinish(String s) {
        LogUtil.i(TAG, "onSpeechFinish s = " + s);
        resetViewStyle();
    }

    @Override
    public void onError(String s, SpeechError speechError) {
        LogUtil.i(TAG, "onError ");
        resetViewStyle();
    }

    private void resetViewStyle() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                mListenTV.setText("开始听书");
                mListenTV.setTextColor(0xff000000);
                mListenBtn.setEnabled(true);
            }
        });
    }
}
