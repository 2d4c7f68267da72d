/*
 * Watches heartbeats from an H5 page and reports when they stop. The page sends JSON with beat_id
 * and timeout; processBeat accepts it only if beat_id equals the id stored by setBeatId. An
 * accepted beat restarts a delayed runnable on the Handler for that many milliseconds, and every
 * beat gets a JSON reply. If no accepted beat arrives before the delay ends, the listener receives
 * mTimeoutData and the stored id and data are reset. The constructor must run on a thread with a
 * Looper, because new Handler() binds to it and the timeout runs there.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.os.Handler;
import android.text.TextUtils;

import com.baidu.searchbox.novel.frameworkadapter.NovelActivityHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelH5HeartBeatUtils {

    private HeatBeatTimeoutListener mTimeoutListener;
    public static String KEY_BEAT_ID = "beat_id";
    public static String KEY_TIMEOUT = "timeout";
    public static String KEY_SUCCESS = "success";
    public static String CODE_SUCCESS = "0";
    public static String CODE_FAILURE = "-1";
    public static String KEY_MSG = "msg";
    public static String MSG_SUCCESS = "success";
    public static String MSG_BEAT_ID_INVALID = "beat_id_invalid";

    public String mBeatId = "";
    /**
     * Taken from the last accepted beat's timeout field; optLong yields 0 when it is absent, which
     * makes the timeout fire on the Handler's next pass.
     */
    public long mTimeoutMillis;

    public String mTimeoutData = "";

    private Handler mHandler;
    /**
     * Runs on the Handler's thread when the delay passes without a new accepted beat; clearState
     * drops the id and data but keeps the listener.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTimeoutListener != null) {
                mTimeoutListener.onTimeout(mTimeoutData);
            }
            clearState();
        }
    };

    public NovelH5HeartBeatUtils() {
        mHandler = new Handler();
    }

    /**
     * Example: with mBeatId "a1", data {"beat_id":"a1","timeout":5000} reschedules the timeout for
     * 5000 ms and returns {"success":"0","msg":"success"}; a different beat_id leaves the timer
     * untouched and returns {"success":"-1","msg":"beat_id_invalid"}.
     */
    public String processBeat(String data, HeatBeatTimeoutListener timeoutListener) {
        boolean beatIdValid = checkBeatId(data);
        if (beatIdValid) {
            resetTimer();
            this.mTimeoutListener = timeoutListener;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_SUCCESS, beatIdValid ? CODE_SUCCESS : CODE_FAILURE);
            jsonObject.put(KEY_MSG, beatIdValid ? MSG_SUCCESS : MSG_BEAT_ID_INVALID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public boolean checkBeatId(String data) {
        // When the SDK is in the background and an earlier accepted beat set a listener, the
        // timeout is reported at once and the beat is rejected, whatever its content.
        if (!NovelActivityHelper.isSdkInForeground() && mTimeoutListener != null) {
            cancelTimer();
            mTimeoutListener.onTimeout(mTimeoutData);
            return false;
        }
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String beatId = jsonObject.optString(KEY_BEAT_ID);
            if (TextUtils.equals(beatId, this.mBeatId)) {
                this.mTimeoutMillis = jsonObject.optLong(KEY_TIMEOUT);
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setTimeoutData(String timeoutData) {
        // Empty input and the literal text "null" are ignored, keeping the previous timeout
        // payload.
        if (TextUtils.isEmpty(timeoutData) || TextUtils.equals("null", timeoutData)) {
            return;
        }
        mTimeoutData = timeoutData;
    }


    public void setBeatId(String beatId) {
        mBeatId = beatId;
    }

    public String getBeatId() {
        return mBeatId;
    }

    private void startTimer() {
        if (mHandler != null) {
            mHandler.postDelayed(mTimeoutRunnable, mTimeoutMillis);
        }
    }
    /**
     * removeCallbacks first keeps a single pending timeout, so each accepted beat pushes the
     * deadline out instead of adding a second one.
     */
    private void resetTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
            startTimer();
        }
    }

    private void cancelTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
    }

    private void clearState() {
        mBeatId = "";
        mTimeoutData = "";
    }

    public void release() {
        if (mHandler != null) {
            // A null token removes every pending callback and message on this Handler, not only
            // the timeout runnable.
            mHandler.removeCallbacksAndMessages(null);
        }
        clearState();
    }


    public interface HeatBeatTimeoutListener {
        void onTimeout(String data);
    }
}
