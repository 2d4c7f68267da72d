/*
 * A debug aid that shows a long toast naming a DAO method when it is called on the main thread.
 */
package com.baidu.bdreader.tts.utils;

import android.os.Looper;
import android.widget.Toast;

import com.baidu.bdreader.bdnetdisk.util.ConfigureCenter;
import com.baidu.netdisk.novel.basecomponent.BaseApplication;

/**
 * 检查Worker/UI线程调用DAO操作, 仅限Debug模式
 */
public class CheckDaoUtil {

    /**
     * Read once at class load; when false, mainThreadOpDao does nothing.
     */
    private static final boolean DEBUG = ConfigureCenter.GLOABLE_DEBUG;

    public static void mainThreadOpDao(String methodName){
        try{
            if(DEBUG){
                if(Thread.currentThread() == Looper.getMainLooper().getThread()){
                    Toast.makeText(BaseApplication.mContext, "UI主线程操作数据库：" + methodName,Toast.LENGTH_LONG).show();
                }
            }
        }catch (Throwable th){
            th.printStackTrace();
        }
    }

}
