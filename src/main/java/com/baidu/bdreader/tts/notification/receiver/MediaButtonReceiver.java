/*
 * Turns headset media-button broadcasts into chapter and play/pause actions on PlayerController.
 * With Bluetooth audio, key-down events map directly to actions by key code. With a wired headset,
 * next and previous act on key-up. Other buttons are counted on key-down by click, and a delayed
 * message acts on the count once presses stop. The count and last press time are static, so they
 * survive across receiver instances. When neither output is on, events are ignored.
 */
package com.baidu.bdreader.tts.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.notification.AudioFocusManager;

/**
 * 加载本机自带的音频和视频按钮 广播
 */
public class MediaButtonReceiver extends BroadcastReceiver {

    private static final int MSG_CLICK_DEAL = 2;

    /**
     * 连续点击的最大间隔（毫秒）
     */
    private static final long DEFAULT_DOUBLE_INTERVAL = 700L;

    /**
     * Taps in the current burst minus one: 0 means play/pause, 1 next chapter, 2 previous chapter;
     * a fourth quick tap wraps back to 0.
     */
    private static int mClickNumber;

    /**
     * Time of the previous counted press, 0 before the first one, so the first interval is far
     * above the window and starts a new burst.
     */
    private static long mSaveFirstTime;

    /**
     * Scratch values for click; only the static fields carry state between broadcasts.
     */
    private long mFirstClickTime = 0;

    private long mSecondClickTime = 0;

    /**
     * Runs once presses stop. A message is sent 900 ms after each tap and removed by a quick
     * following tap, so only the last tap's message fires.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_CLICK_DEAL){
                if(mClickNumber == 0){
                    // A single tap pauses and saves progress when playing, and otherwise starts
                    // playback.
                    if (PlayerController.getInstance().isPlaying()) {
                        PlayerController.getInstance().playOrPause();
                        PlayerController.getInstance().saveProcess();
                    } else {
                        PlayerController.getInstance().playOrPause();
                    }
                    return;
                }

                if(mClickNumber == 1){
                    PlayerController.getInstance().playNextChapter();
                    return;
                }

                if(mClickNumber == 2){
                    PlayerController.getInstance().playPreChapter();
                }
            }
        }
    };
    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null) {
            return;
        }
        boolean isBluetoothConnected = AudioFocusManager.isBluetoothScoOn();

        // Bluetooth keys act on ACTION_DOWN only, so each press triggers a single action.
        if (isBluetoothConnected) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return;
            }
            int keycode = event.getKeyCode();
            switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    //下一首
                    PlayerController.getInstance().playNextChapter();
                    break;
                // Previous falls through to the page-up case, so both go to the previous chapter.
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    //上一首
                case KeyEvent.KEYCODE_PAGE_UP:
                    //上翻页
                    PlayerController.getInstance().playPreChapter();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // 耳机点击播放
                    PlayerController.getInstance().playOrPause();
                    break;
                // 耳机播放
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    // The explicit play and pause keys check the state first because playOrPause
                    // toggles.
                    if (!PlayerController.getInstance().isPlaying()) {
                        PlayerController.getInstance().playOrPause();
                    }
                    break;
                // 耳机暂停
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    if (PlayerController.getInstance().isPlaying()) {
                        PlayerController.getInstance().playOrPause();
                    }
                    break;
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    //下翻页
                    PlayerController.getInstance().playNextChapter();
                    break;
                default:
                    break;
            }
        } else if (AudioFocusManager.isWiredHeadsetOn()) {
            // Wired headset presses other than next/previous are counted on key down; up events
            // fall through to the next/previous checks.
            if(event.getAction() == KeyEvent.ACTION_DOWN){
                if(event.getKeyCode() != KeyEvent.KEYCODE_MEDIA_NEXT
                        && event.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PREVIOUS){
                    click();
                }
                return;
            }

            if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT){
                PlayerController.getInstance().playNextChapter();
                return;
            }

            if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS){
                PlayerController.getInstance().playPreChapter();
                return;
            }
        }
    }

    /**
     * Worked example: taps at t, t+400 and t+900 ms give a huge first interval (stored time 0),
     * then 400 and 500. The count goes 0, 1, 2, and the message firing at t+1800 plays the
     * previous chapter.
     */
    private void click(){

        mSecondClickTime = mSaveFirstTime;
        mFirstClickTime = System.currentTimeMillis();
        mSaveFirstTime = mFirstClickTime;

        long intervalTime = mFirstClickTime - mSecondClickTime;
        int saveNumber = mClickNumber;
        // An interval of zero or less, or of 700 ms or more, starts a new burst at 0.
        if(intervalTime > 0 && intervalTime < DEFAULT_DOUBLE_INTERVAL){
            mHandler.removeMessages(MSG_CLICK_DEAL);
            if(mClickNumber == 0){
                mClickNumber = 1;
            }else if(saveNumber == 1){
                mClickNumber = 2;
            }else if(saveNumber == 2){
                mClickNumber = 0;
            }
        }else{
            mClickNumber = 0;
        }

        // The delay is 700 + 200 = 900 ms, longer than the tap window, so a tap within 700 ms
        // always removes the pending message before it fires.
        mHandler.sendEmptyMessageDelayed(MSG_CLICK_DEAL,DEFAULT_DOUBLE_INTERVAL +200);
    }
}
