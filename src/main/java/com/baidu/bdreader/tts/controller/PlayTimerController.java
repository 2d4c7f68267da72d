/*
 * Runs a sleep timer for playback as a process-wide singleton, driven by the timer value in
 * ConfigManager. startTimer either marks "stop after this chapter", turns the timer off, or starts
 * a once-per-second java.util.Timer tick. Each tick reports the formatted remaining time and ends
 * the timer once it has run out. Ending goes through resetTimer, which cancels everything and
 * writes the off value back to the config. State changes are synchronized on the instance so ticks
 * and cancels don't interleave.
 */
package com.baidu.bdreader.tts.controller;

import com.baidu.bdreader.utils.StringUtils;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

import java.util.Timer;
import java.util.TimerTask;

public class PlayTimerController {

    private static volatile PlayTimerController sTimerController = null;

    private TimerListener listener;

    /**
     * Countdown length in seconds; 0 when no countdown is running.
     */
    private int remainingTime = 0;
    /**
     * Start time in epoch seconds; remaining time is computed from it on demand rather than
     * decremented.
     */
    private int timerStartTime = 0;
    private boolean timerCurrentChapter = false;
    private boolean isTimering = false;
    private Timer timer;
    private TimerTask timerTask;

    public static PlayTimerController getInstance() {
        if (sTimerController == null) {
            synchronized (PlayTimerController.class) {
                if (sTimerController == null) {
                    sTimerController = new PlayTimerController();
                }
            }
        }
        return sTimerController;
    }

    private PlayTimerController() {
    }

    public void setTimerListener(TimerListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored while a timer is active; cancelTimer or resetTimer must clear isTimering before a
     * new start takes effect.
     */
    public synchronized void startTimer() {
        if (isTimering) {
            return;
        }
        isTimering = true;
        int timer = ConfigManager.getInstance().getCurrentTimer().getValue();
        switch (timer) {
            case -10: // 播完当前章节
                timerCurrentChapter = true;
                if (listener != null) {
                    listener.onTimerChapter("播完");
                }
                break;
            case -5: // 关闭
                resetTimer();
                break;
            default:
                // The config value is in minutes; for example 30 gives 1800 seconds.
                remainingTime = timer * 60;
                timerStartTime = (int) ((System.currentTimeMillis()) / 1000);
                scheduleTimer();
                break;
        }
    }

    private void scheduleTimer() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                int curTime = (int) ((System.currentTimeMillis()) / 1000);
                synchronized (PlayTimerController.this) {
                    // A task cancelled or replaced on another thread no longer acts on the timer.
                    if (timerTask != this) {
                        return;
                    }
                    int totSec = curTime - timerStartTime;
                    // Fires once elapsed time exceeds the countdown by at least one second; 1800
                    // seconds ends at an elapsed time of 1801. In chapter mode the countdown never
                    // ends here.
                    if (!timerCurrentChapter && (remainingTime - totSec) <= -1) {
                        resetTimer();
                        if (listener != null) {
                            listener.onTimerEnd();
                        }
                    }
                }
                // Runs outside the lock. After the timer ends, the fields are zeroed, so the tip
                // passed here is an empty string.
                if (listener != null) {
                    listener.onUpdate(getFormatRemainingTime());
                }
            }
        };
        timer = new Timer();
        // First tick runs immediately, then every 1000 ms on the Timer's own thread.
        timer.schedule(timerTask, 0, 1000);

    }

    /**
     * Zeroes all state, so getFormatRemainingTime returns "" afterwards.
     */
    public synchronized void cancelTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        remainingTime = 0;
        timerStartTime = 0;
        timerCurrentChapter = false;
        isTimering = false;
    }

    /**
     * Also notifies onTimerCancel, including when the countdown ends on its own, just before
     * onTimerEnd.
     */
    public synchronized void resetTimer() {
        cancelTimer();
        if (listener != null) {
            listener.onTimerCancel();
        }
        ConfigManager.getInstance().setCurrentTimer(-5);
    }

    public boolean isTimering() {
        return isTimering;
    }

    public boolean isTimerCurrentChapter() {
        return timerCurrentChapter;
    }

    public String getFormatRemainingTime() {
        // Returns "" when no countdown is running, including chapter mode, where remainingTime
        // stays 0.
        if (timerStartTime <= 0 || remainingTime <= 0) {
            return "";
        }
        int curTime = (int) ((System.currentTimeMillis()) / 1000);
        int totSec = curTime - timerStartTime;
        if (remainingTime - totSec < 0) {
            return "";
        }
        return StringUtils.formatSecond(remainingTime - totSec);
    }

    public interface TimerListener {
        public void onUpdate(String tip);
        public void onTimerEnd();
        public void onTimerCancel();
        public void onTimerChapter(String result);
    }

}
