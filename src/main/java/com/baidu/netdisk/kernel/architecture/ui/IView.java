/*
 * Declares what a screen offers other code: a destroying check, its context, progress shown per
 * task type, and error or success messages by text or resource ID.
 */
package com.baidu.netdisk.kernel.architecture.ui;

import android.content.Context;

public interface IView {

    boolean isDestroying();

    Context getContext();


    /**
     * 弹出一个等待进度条
     */
    void startProgress(int taskType);


    /**
     * 取消一个等待进度条
     */
    void stopProgress(int taskType);



    void showError(String toast);

    void showError(int resID);

    void showError(int resID, String pram);

    void showSuccess(String toast);

    void showSuccess(int resID);
}
