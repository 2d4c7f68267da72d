/*
 * Configures the inherited editor to convert one input file into one output file. It requests the
 * codec name "copy" for both video and audio, and the "vastconcathls" format for the input.
 * initSmoothConvert must succeed before startSmoothConvert is called. Stop and destroy pass
 * straight through, and each int result is the editor's status code.
 */
package com.baidu.vast.smoothconvert;

import com.baidu.vast.ISettingConstant;
import com.baidu.vast.edit.BaseEditor;

public class SmoothVideoConvert extends BaseEditor implements ISmoothConvert{

    private static final String TAG = "SmoothVideoConvert";
    private IConvertListener mListener;

    public SmoothVideoConvert(){
    }

    @Override
    public int initSmoothConvert(String inputFile, String outputFile,IConvertListener editListener) {
        // A nonzero code from initEditor is returned before any setting is applied, so a failed
        // init leaves the listener and files unset.
        int iRet = initEditor();
        if(iRet != 0){
            return iRet;
        }
        mListener = editListener;

        setEditorListener(editListener);

        addInputFile(inputFile);
        addOutputFile(outputFile);

        setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);

        setVideoCodecName("copy",outputFile);
        setAudioCodecName("copy",outputFile);
        setFormat("vastconcathls",inputFile);

        setEnableClearFile(true);
        setEditorMode(ISettingConstant.EditorMode.CONVERT_MODE);
        return 0;
    }

    @Override
    public int startSmoothConvert() {
        int iRet = startEditor();
        if(iRet != 0){
            return iRet;
        }
        return 0;
    }

    @Override
    public int stopSmoothConvert() {
        return stopEditor();
    }

    @Override
    public void destroySmoothConvert() {
        destroyEditor();
    }
}
