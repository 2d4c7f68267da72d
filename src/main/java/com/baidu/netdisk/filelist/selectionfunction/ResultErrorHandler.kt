package com.baidu.netdisk.filelist.selectionfunction

import android.app.Activity
import com.baidu.netdisk.util.receiver.ReceiverCallback

/**
 * The screen side of a file request that shows only its failure: the failure's message as a toast.
 */
class ResultErrorHandler(activity: Activity) : ReceiverCallback(activity)
