/*
 * Wraps a MetaProbe in a small state machine and forwards its callbacks to one IVastMetaListener.
 * initVastMeta must come first: it checks the path, loads the native libraries, creates and
 * initializes the probe, and registers two inner listeners that record COMPLETED or ERROR and
 * relay the event. setFilePath, startProbe and stopProbe are then gated on the state, and
 * destroyVastMeta releases the probe and returns to IDLE. Callback state changes run on the looper
 * of the thread that called initVastMeta.
 */
package com.baidu.vast.meta;

import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastMediaSetting;
import com.baidu.vast.utils.VastLog;

public class VastMeta implements IVastMeta {

    private static final String TAG = "VastMeta";

    private IMetaProbe mMetaProbe;

    private IVastMetaListener mVastMetaListener;

    private IMetaProbe.IErrorListener mErrorListener = new IMetaProbe.IErrorListener() {

        @Override
        public boolean onError(IMetaProbe probe, int what) {
            VastLog.d(TAG, "IErrorListener error is " + what);
            if (mVastMetaListener != null) {
                mVastMetaListener.onError(what);
            }
            // ERROR counts as idle, so startProbe may run again without a new init.
            mCurrentState = STATE_ERROR;
            return true;
        }
    };
    private IMetaProbe.IProbeCompletedListener mCompletedListener = new IMetaProbe.IProbeCompletedListener() {

        @Override
        public void onProbeCompleted(IMetaProbe probe) {
            VastLog.d(TAG, "IProbeCompletedListener");
            if (mVastMetaListener != null) {
                mVastMetaListener.onProbeCompleted();
            }
            // COMPLETED also counts as idle, yet getMetaInfo still returns data here.
            mCurrentState = STATE_COMPLETED;

        }
    };

    // probe state
    protected static final int STATE_ERROR = -1;
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PROBING = 1;
    protected static final int STATE_COMPLETED = 2;
    protected static final int STATE_STOPPED = 3;
    private int mCurrentState = STATE_IDLE;

    /**
     * Every state except PROBING counts as idle.
     */
    private boolean isIdle() {
        return mCurrentState == STATE_IDLE 
        		|| mCurrentState == STATE_ERROR
                || mCurrentState == STATE_COMPLETED
                || mCurrentState == STATE_STOPPED;
    }

    protected boolean isProbing() {
        return mCurrentState == STATE_PROBING;
    }

    private IMetaProbe createProbe() {
        return new MetaProbe();
    }

    @Override
    public int initVastMeta(String filePath, IVastMetaListener listener) {
        VastLog.d(TAG, "initMetaProbe");
        if (filePath == null || filePath.isEmpty()) {
            return -1;
        }
        // Fails with -1 before any probe exists if the native libraries cannot be loaded.
        if (!VastMediaSetting.getInstance().loadProbeDependSo()) {
            return -1;
        }
        // check state
        if (!isIdle()) {
            return -1;
        }
        // Created on the caller's thread, which fixes the looper its callbacks arrive on.
        mMetaProbe = createProbe();
        if (mMetaProbe == null) {
            return -1;
        }
        int ret = mMetaProbe.init(filePath);
        // A nonzero native result is returned unchanged, so callers may see codes other than -1.
        if(ret != 0){
        	return ret;
        }
        // add listener
        mMetaProbe.addListener(mErrorListener);
        mMetaProbe.addListener(mCompletedListener);
        // Resets to IDLE even after an earlier ERROR, COMPLETED or STOPPED.
        mCurrentState = STATE_IDLE;
        // vast meta listener,send callback
        mVastMetaListener = listener;
        setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);
        return 0;
    }
    
    @Override
    public int initVastMeta(int fd, IVastMetaListener listener) {
    	// Descriptor 7, for example, becomes the path vastfd:7 and then passes the same checks.
    	return initVastMeta(String.format("vastfd:%d", fd), listener);
    }

    @Override
    public int setFilePath(String filePath) {
        if (mMetaProbe == null) {
            return -1;
        }
        // check state
        if (!isIdle()) {
            // -1 means no probe and -2 means a probe is running.
            return -2;
        }
        return mMetaProbe.setFilePath(filePath);
    }
    
    @Override
    public int setFilePath(int fd) {
    	return setFilePath(String.format("vastfd:%d", fd));
    }

    @Override
    public int startProbe() {
        VastLog.d(TAG, "startEditor");
        if (mMetaProbe == null) {
            return -1;
        }
        // check state
        if (!isIdle()) {
            return -2;
        }
        int ret = mMetaProbe.start();
        if (ret != 0) {
            return ret;
        }
        mCurrentState = STATE_PROBING;
        return 0;
    }

    @Override
    public int stopProbe() {

        if (mMetaProbe == null) {
            return -1;
        }
        // Only a PROBING probe can be stopped; every other state returns -2.
        if (isIdle()) {
            return -2;
        }
        int ret = mMetaProbe.stop();
        if (ret != 0) {
            return ret;
        }
        mCurrentState = STATE_STOPPED;
        return 0;
    }

    @Override
    public void destroyVastMeta() {
        if (mMetaProbe != null) {
            mMetaProbe.destroy();
            // Clearing is posted to the looper, so it takes effect after this method returns.
            mMetaProbe.clearListeners();
            mMetaProbe = null;
        }
        mCurrentState = STATE_IDLE;
    }

    private void setLogLevel(ISettingConstant.LogLevel l) {
    	// Java logging changes even when there is no probe; the native probe gets the level's
    	// valueOf only if one exists.
    	VastLog.setLogLevel(l);
        if (mMetaProbe == null) {
            return;
        }
        mMetaProbe.setLogLevel(l.valueOf());
    }

    public String getMetaInfo() {
        if (mMetaProbe == null) {
            return null;
        }
        // Info comes back only while PROBING or COMPLETED; other states, like a missing probe,
        // give null.
        if (mCurrentState == STATE_IDLE || mCurrentState == STATE_ERROR
                || mCurrentState == STATE_STOPPED) {
            return null;
        }
        return mMetaProbe.getMetaInfo();
    }

}
