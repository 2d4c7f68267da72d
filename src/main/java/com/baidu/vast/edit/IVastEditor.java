/*
 * Contract for the underlying editor: lifecycle calls that return int status codes, where
 * BaseEditor treats 0 as success and passes any other value back, setters for inputs, outputs and
 * encoding parameters, and listener registration. addListener takes the empty marker
 * IEditorListener, so one method accepts any callback sub-interface, and each callback passes the
 * editor back as its first argument.
 */
package com.baidu.vast.edit;

public interface IVastEditor {
    int init();

    int reset();

    int start();

    int stop();

    int release();

    void setEncodeMode(int mode);

    void setEnableCompressJudge(boolean isEnableCompressJudge);

    void setEnableClearFile(boolean isEnableClearFile);

    void addInputFile(String pathFile);

    void addOutputFile(String pathFile);

    void setFrameSize(String key, String value);

    void setFrameRate(int rate, String key);

    void setVideoBitrate(int rate, String key);

    void setVideoCodecName(String name, String key);

    void setAudioCodecName(String name, String key);

    void setProfile(String profile, String key);

    void setLevel(float level, String key);

    void setFormat(String format, String key);

    void setLogLevel(int level);

    void setEditorMode(int type);

    void addListener(IEditorListener listener);

    void removeListener(IEditorListener listener);

    void clearListeners();

    /**
     * Has no methods; which events a registered listener gets depends on the sub-interfaces it
     * implements.
     */
    interface IEditorListener {
    }

    interface IStartListener extends IEditorListener {
        void onStart(IVastEditor vastEditor);
    }

    interface IStopListener extends IEditorListener {
        void onStop(IVastEditor vastEditor);
    }

    interface INoNeedCompressListener extends IEditorListener {
        void onNoNeedCompress(IVastEditor vastEditor, int progress);
    }

    interface ICompleteListener extends IEditorListener {
        void onComplete(IVastEditor vastEditor);
    }

    interface IProgressListener extends IEditorListener {
        void onProgress(IVastEditor vastEditor, int progress);
    }

    interface IErrorListener extends IEditorListener {
        /**
         * The boolean result goes back to the editor; BaseEditor's handler always returns true.
         */
        boolean onError(IVastEditor vastEditor, int error);
    }

    interface IEditorStatsListener extends IEditorListener {
        void onEditorStats(IVastEditor vastEditor, String statsInfo);
    }
}
