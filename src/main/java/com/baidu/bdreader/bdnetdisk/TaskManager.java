/*
 * Marks two reader tasks, automatic page flipping and the day/night mode switch, as done by
 * storing a true flag under a per-task preference key. Each public finish method maps to one type
 * constant and goes through requestBonus, which hands the preference write to FunctionalThread.
 */
package com.baidu.bdreader.bdnetdisk;

import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;

public class TaskManager {

    /**
     * 自动翻页任务类型
     */
    public static final String TYPE_AUTOFLIP = "0422192e453610661ed9f405";
    /**
     * 昼夜模式切换任务类型
     */
    public static final String TYPE_NIGHTCHANGE = "cd1755270722192e4536f605";
    
    private static TaskManager mInstance = null;
    
    private TaskManager() {
        
    }

    public static TaskManager getInstance() {
        if (null == mInstance) {
            mInstance = new TaskManager();
        }
        return mInstance;
    }
    
    /**
     * 完成自动翻页任务
     */
    public void finishAutoFlipTask() {
        requestBonus(TYPE_AUTOFLIP);
    }

    /**
     * 完成昼夜模式切换任务
     */
    public void finishNightChangeTask() {
        requestBonus(TYPE_NIGHTCHANGE);
    }
    
    /**
     * 在后台记录任务完成状态
     * 
     * @param type 任务类型
     */
    private void requestBonus(final String type) {
        StringBuilder sb = new StringBuilder();
        // The flag write is packaged as a Runnable and run through FunctionalThread with onIO()
        // before execute(), instead of being done inline.
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                // A type that matches neither constant falls through the switch and writes
                // nothing; these flags are only ever set to true here, never cleared.
                switch (type) {
                case TYPE_AUTOFLIP:
                    BDReaderPreferenceHelper.getInstance().putBoolean("key_autoflip_task", true);
                    break;
                case TYPE_NIGHTCHANGE:
                    BDReaderPreferenceHelper.getInstance().putBoolean("key_nightchange_task", true);
                    break;
                }
            }
        }).onIO().execute();
    }
}
