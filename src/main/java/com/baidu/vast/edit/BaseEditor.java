/*
 * Base for editors that wraps one IVastEditor and keeps a small state machine over it. initEditor
 * loads the native libraries, replaces any previous editor and registers six internal listeners
 * that relay native events to the client IEditorListener and set the state: start gives EDITING,
 * stop gives STOPPED, completion gives COMPLETED, and an error gives ERROR. startEditor is allowed
 * only from a resting state and stopEditor only from an active one, while the setters forward to
 * the current editor and do nothing when none exists, so they must come after initEditor.
 */
package com.baidu.vast.edit;

import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastMediaSetting;
import com.baidu.vast.utils.VastLog;

public abstract class BaseEditor {
    private static final String TAG = "BaseEditor";
    /**
     * STOPPING is the only state set locally rather than by a callback or reset.
     */
    protected static final int STATE_ERROR = -1;
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_EDITING = 1;
    protected static final int STATE_COMPLETED = 2;
    protected static final int STATE_STOPPING = 3;
    protected static final int STATE_STOPPED = 4;

    private IVastEditor mVastEditor;
    private IEditorListener mVastListener;

    private IVastEditor.IStartListener mStartListener = new IVastEditor
            .IStartListener() {
        @Override
        public void onStart(IVastEditor vastEditor) {
            VastLog.d(TAG, "IStartListener");
            // Each relay reads mVastListener when the event arrives, so a listener set or cleared
            // later takes effect at once while state updates continue.
            if (null != mVastListener) {
                mVastListener.onStart();
            }
            mCurrentState = STATE_EDITING;
        }
    };

    private IVastEditor.IStopListener mStopListener = new IVastEditor.IStopListener() {
        @Override
        public void onStop(IVastEditor vastEditor) {
            VastLog.d(TAG, "IStopListener");
            if (null != mVastListener) {
                mVastListener.onStop();
            }
            mCurrentState = STATE_STOPPED;
        }
    };

    private IVastEditor.ICompleteListener mCompleteListener = new IVastEditor
            .ICompleteListener() {
        @Override
        public void onComplete(IVastEditor vastEditor) {
            VastLog.d(TAG, "ICompleteListener");
            if (null != mVastListener) {
                mVastListener.onSuccess();
            }
            mCurrentState = STATE_COMPLETED;
        }
    };

    private IVastEditor.IProgressListener mProgressListener = new IVastEditor
            .IProgressListener() {
        @Override
        public void onProgress(IVastEditor vastEditor, int progress) {
            if (null != mVastListener) {
                mVastListener.onProgress(progress);
            }
        }
    };

    private IVastEditor.IErrorListener mErrorListener = new IVastEditor
            .IErrorListener() {
        @Override
        public boolean onError(IVastEditor vastEditor, int error) {
            if (null != mVastListener) {
                mVastListener.onFail(error);
            }
            mCurrentState = STATE_ERROR;
            // Returns true to the editor after the client is notified and the state is set to
            // ERROR.
            return true;
        }
    };

    private IVastEditor.IEditorStatsListener mEditorStatsListener = new IVastEditor
            .IEditorStatsListener() {
        @Override
        public void onEditorStats(IVastEditor vastEditor, String statsInfo) {
            if (null != mVastListener) {
                mVastListener.onReportStats(statsInfo);
            }
        }
    };

    /**
     * Declared after the listeners, but it is an instance field, so every callback writes this
     * same value.
     */
    private int mCurrentState = STATE_IDLE;

    public void changeState(int state) {
        // Sets any value with no validation, so it can move the state machine past the checks in
        // startEditor and stopEditor.
        mCurrentState = state;
    }

    public IVastEditor getVastEditor() {
        return mVastEditor;
    }

    private boolean isIdle() {
        // ERROR, COMPLETED and STOPPED count as resting along with IDLE, so a run that ended in
        // any way can be set up or started again.
        return ((mCurrentState == STATE_IDLE)
                || (mCurrentState == STATE_ERROR)
                || (mCurrentState == STATE_COMPLETED)
                || (mCurrentState == STATE_STOPPED));
    }

    private boolean checkStop() {
        // Exact complement of isIdle: true for EDITING, STOPPING and any value outside the six
        // constants, so a second stop while STOPPING is allowed.
        return ((mCurrentState != STATE_IDLE) && (mCurrentState != STATE_ERROR)
                && (mCurrentState != STATE_COMPLETED) && (mCurrentState != STATE_STOPPED));

    }

    protected boolean isEditing() {
        return mCurrentState == STATE_EDITING;
    }

    private IVastEditor createEditor() {
        // The single place the concrete editor is chosen; each initEditor gets a fresh instance,
        // so settings made on an earlier editor are not carried over.
        return new VastEditor();
    }

    /**
     * Returns -1 if the libraries fail to load or the editor is busy; otherwise returns the native
     * init code on failure. Listeners are attached only after a successful init. Any previous
     * editor is released before it is replaced.
     */
    protected int initEditor() {
        VastLog.d(TAG, "initEditor");
        if (!VastMediaSetting.getInstance().loadEditorDependSo()) {
            return -1;
        }

        if (!isIdle()) {
            return -1;
        }

        int ret = 0;
        if (null != mVastEditor) {
            mVastEditor.release();
            mVastEditor.clearListeners();
        }
        mVastEditor = createEditor();
        if (null != mVastEditor) {
            ret = mVastEditor.init();
            if (0 != ret) {
                return ret;
            }

            mVastEditor.addListener(mStartListener);
            mVastEditor.addListener(mStopListener);
            mVastEditor.addListener(mCompleteListener);
            mVastEditor.addListener(mProgressListener);
            mVastEditor.addListener(mErrorListener);
            mVastEditor.addListener(mEditorStatsListener);

            // A successful init always resets the state to IDLE.
            mCurrentState = STATE_IDLE;
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Returns -1 without an editor, -2 when not resting, for example while EDITING or STOPPING,
     * and otherwise the native start code. The state is not changed here; it becomes EDITING only
     * when the start callback fires.
     */
    protected int startEditor() {
        VastLog.d(TAG, "startEditor");
        if (null == mVastEditor) {
            return -1;
        }

        if (!isIdle()) {
            return -2;
        }

        int ret = mVastEditor.start();
        if (0 != ret) {
            return ret;
        }
        return 0;
    }

    /**
     * Returns -1 without an editor and -2 when nothing is running. STOPPING is set before the
     * native stop and restored if it fails; the stop callback sets STOPPED.
     */
    protected int stopEditor() {
        if (null == mVastEditor) {
            return -1;
        }

        if (!checkStop()) {
            return -2;
        }

        // Example: from EDITING the state becomes STOPPING; if stop returns 3 and no callback has
        // run, the state goes back to EDITING and 3 is returned.
        int previousState = mCurrentState;
        mCurrentState = STATE_STOPPING;
        int ret = mVastEditor.stop();
        if (0 != ret) {
            // Native stop failed: return to the previous state unless a callback has changed it.
            if (mCurrentState == STATE_STOPPING) {
                mCurrentState = previousState;
            }
            return ret;
        }
        return 0;
    }

    protected void destroyEditor() {
        // Release comes before clearListeners, matching initEditor's replacement order.
        if (null != mVastEditor) {
            mVastEditor.release();
            mVastEditor.clearListeners();
            mVastEditor = null;
        }
        // The state returns to IDLE even when there was no editor, so this always re-allows
        // initEditor.
        mCurrentState = STATE_IDLE;
    }

    /**
     * Like every setter below, this silently does nothing before initEditor or after
     * destroyEditor.
     */
    protected void addInputFile(String pathFile) {
        if (null == mVastEditor) {
            return;
        }

        mVastEditor.addInputFile(pathFile);
    }

    protected void addOutputFile(String pathFile) {
        if (null == mVastEditor) {
            return;
        }

        mVastEditor.addOutputFile(pathFile);
    }

    protected void setFrameSize(String key, String value) {
        if (null == mVastEditor) {
            return;
        }

        mVastEditor.setFrameSize(key, value);
    }

    protected void setFrameRate(int rate, String key) {
        if (null == mVastEditor) {
            return;
        }

        mVastEditor.setFrameRate(rate, key);
    }

    protected void setVideoBitrate(int rate, String key) {
        if (null == mVastEditor) {
            return;
        }

        mVastEditor.setVideoBitrate(rate, key);
    }

    protected void setVideoCodecName(String name, String key) {
        if (null == mVastEditor) {
            return;
        }

        mVastEditor.setVideoCodecName(name, key);
    }

    protected void setAudioCodecName(String name, String key) {
        if (null == mVastEditor) {
            return;
        }

        mVastEditor.setAudioCodecName(name, key);
    }

    protected void setProfile(String profile, String key) {
        if (null == mVastEditor) {
            return;
        }

        mVastEditor.setProfile(profile, key);
    }

    protected void setLevel(float level, String key) {
        if (null == mVastEditor) {
            return;
        }

        mVastEditor.setLevel(level, key);
    }

    protected void setFormat(String formatName, String key) {
        if (null == mVastEditor) {
            return;
        }

        mVastEditor.setFormat(formatName, key);
    }

    protected void setLogLevel(ISettingConstant.LogLevel level) {
        // The Java log level changes even without an editor; only the native side needs one, and
        // it receives the enum's int form.
        VastLog.setLogLevel(level);

        if (null == mVastEditor) {
            return;
        }
        mVastEditor.setLogLevel(level.valueOf());
    }

    protected void setEncodeMode(int encodeMode) {
        if (null == mVastEditor) {
            return;
        }
        mVastEditor.setEncodeMode(encodeMode);
    }

    protected void setEnableCompressJudge(boolean isEnableCompressJudge) {
        if (null == mVastEditor) {
            return;
        }
        mVastEditor.setEnableCompressJudge(isEnableCompressJudge);
    }

    protected void setEnableClearFile(boolean isEnableClearFile) {
        if (null == mVastEditor) {
            return;
        }
        mVastEditor.setEnableClearFile(isEnableClearFile);
    }

    protected void setEditorMode(ISettingConstant.EditorMode mode) {
        if (null == mVastEditor) {
            return;
        }
        // The mode enum is turned into its int form for the editor.
        mVastEditor.setEditorMode(mode.valueOf());
    }

    /**
     * May be called at any time, before or after initEditor, since the relays look it up per
     * event.
     */
    protected void setEditorListener(IEditorListener listener) {
        mVastListener = listener;
    }
}
