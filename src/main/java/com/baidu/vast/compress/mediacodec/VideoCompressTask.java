/*
 * Runs one video conversion through VideoController off the caller's thread and turns its
 * CompressResultState into ICompressListener callbacks. onPreExecute reports the start, then
 * doInBackground builds a progress listener that feeds publishProgress and lets the controller
 * poll the cancel flag, and returns convertVideo's result. onProgressUpdate forwards progress with
 * an upper limit, and onPostExecute picks exactly one terminal callback and may delete the output
 * file. stopTask shares only the volatile flag with the conversion, so stopping depends on the
 * controller polling it.
 */
package com.baidu.vast.compress.mediacodec;

import android.text.TextUtils;

import com.baidu.vast.compress.ICompressListener;
import com.baidu.vast.compress.ICompressOpt;
import com.baidu.vast.utils.ParallelAsyncTask;
import com.baidu.vast.utils.VastLog;

import java.io.File;

public class VideoCompressTask extends ParallelAsyncTask<String, Integer, CompressResultState> {

    private static final String TAG = "VideoCompressTask";

    /**
     * Both may be null; every listener call and the file cleanup check for null, but mOption is
     * handed to VideoController as it is.
     */
    private ICompressOpt mOption;
    private ICompressListener mListener;

    /**
     * 停止任务标识
     */
    private volatile boolean isTaskCanceled = false;

    public VideoCompressTask(ICompressOpt opt, ICompressListener listener) {
        this.mOption = opt;
        this.mListener = listener;
        isTaskCanceled = false;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    protected CompressResultState doInBackground(String... args) {

        // Built per run: progress goes to publishProgress, and isCancelCovert reads the live flag
        // on each poll instead of a copy taken at start.
        VideoController.ICompressProgressListener compressProgressListener = new
                VideoController.ICompressProgressListener() {
                    @Override
                    public void onProgress(int progress) {
                        VastLog.i(TAG, "onProgress= " + progress);
                        VideoCompressTask.this.publishProgress(progress);
                    }

                    @Override
                    public boolean isCancelCovert() {
                        return VideoCompressTask.this.isTaskCanceled;
                    }
                };

        // A new controller is made for each execution and converts synchronously; its return value
        // becomes the result passed to onPostExecute.
        VideoController videoController = new VideoController(mOption, compressProgressListener);
        return videoController.convertVideo();

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (mListener != null) {
            // 进度上限为 99
            if (values[0] >= 99) {
                // For example, a controller value of 100 is reported as 99, while 42 passes
                // through unchanged.
                mListener.onProgress(99);
            } else {
                mListener.onProgress(values[0]);
            }
        }
    }

    @Override
    protected void onPostExecute(CompressResultState result) {
        super.onPostExecute(result);
        // A null result raises no callback and skips the file cleanup as well.
        if (mListener != null && result != null) {
            if (result == CompressResultState.COMPRESS_VIDOE_SUCCESS) {
                mListener.onSuccess();
            } else if (result == CompressResultState.COMPRESS_IS_STOPPED) {
                mListener.onStop();
            } else if (result == CompressResultState.BIT_RATE_SET_ERROR) {
                // A bit-rate setting error is reported as no compression needed, not as a failure.
                mListener.onNoNeedCompress();
            } else {
                // Every other state, including unknown ones, reaches onFail with its numeric code
                // from getStateNum.
                mListener.onFail(result.getStateNum());
            }

            //压缩未成功且开启清理时删除输出文件
            if (mOption != null && mOption.isEnableClearFile()
                    && result != CompressResultState.COMPRESS_VIDOE_SUCCESS) {
                String outFilePath = mOption.getOutputFilePath();
                if (!TextUtils.isEmpty(outFilePath)) {
                    File outFile = new File(outFilePath);
                    // The isFile check means a directory at the output path is left in place.
                    if (outFile.exists() && outFile.isFile()) {
                        outFile.delete();
                    }
                }
            }
        }
    }

    /**
     * The flag is volatile, so the worker thread sees the change; the cancel takes
     * effect at the next isCancelCovert poll.
     */
    public void stopTask() {
        /**
         * VideoController 通过 isCancelCovert 读取该标识，判断转码是否取消
         */
        isTaskCanceled = true;
    }
}
