/*
 * Listens for the system broadcast that closes system dialogs, and turns some of its reasons into
 * a cloud sync request on the reader listener. A caller first calls registerHomeKeyReceiver with a
 * context and a listener, which registers this receiver and stores the listener. onReceive then
 * reads the reason extra and calls onSyncToCloud only for the home-key and assist reasons.
 * unregisterHomeKeyReceiver removes the registration but keeps the stored listener.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.bdreader.ui.listener.IReaderEventListener;

public class IMyNoteWatcherReceiver extends BroadcastReceiver
{
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";
    private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

    /**
     * Stays null until registration succeeds, and while it is null onReceive ignores every
     * broadcast.
     */
    private IReaderEventListener mIReaderEventListener = null;

    /*
     * 监听用户home按键
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if (action == null)
        {
            return;
        }

        if (mIReaderEventListener == null)
        {
            return;
        }

        try
        {
            if (intent == null)
            {
                return;
            }

            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            {
                // The reason is compared with equals on the constant side, so a missing extra
                // (null) matches no branch and nothing happens.
                String reason = "";
                try
                {
                    reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason))
                {
                    mIReaderEventListener.onSyncToCloud();
                } else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason))
                {
                    // 最近任务列表
                } else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason))
                {
                    // 锁屏
                } else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason))
                {
                    // 长按home键
                    mIReaderEventListener.onSyncToCloud();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void registerHomeKeyReceiver(Context context, IReaderEventListener iReaderEventListener)
    {
        try
        {
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.registerReceiver(this, filter);
            // This is set only after registerReceiver returns, so if registration throws, the
            // listener stays unset and the receiver stays inert.
            mIReaderEventListener = iReaderEventListener;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void unregisterHomeKeyReceiver(Context context)
    {
        try
        {
            // This throws if the receiver was never registered with this context; the exception is
            // caught and printed, so a second call only logs.
            context.unregisterReceiver(this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
