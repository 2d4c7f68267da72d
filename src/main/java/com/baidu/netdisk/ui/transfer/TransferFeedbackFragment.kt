package com.baidu.netdisk.ui.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.baidu.netdisk.component.transfer.caller.FeedbackAndAccountCaller
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.transfer.R
import org.json.JSONObject

/**
 * The feedback of a failed transfer task: it shows the task's cloud path and error numbers; its
 * send button hands them (with the task id) to the feedback SDK as the feedback's extra data and
 * opens the SDK's feedback page, where the user describes the problem and sends it.
 */
class TransferFeedbackFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_transfer_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val task = arguments ?: Bundle()
        view.findViewById<TextView>(R.id.transfer_feed_path).text = task.getString(EXTRA_FILE_PATH)
        view.findViewById<TextView>(R.id.transfer_feed_errno).text = getString(
            R.string.transfer_feed_errno, task.getInt(EXTRA_TASK_ERRNO), task.getInt(EXTRA_TASK_ORIGINAL_ERRNO)
        )
        view.findViewById<View>(R.id.transfer_feed_send).setOnClickListener { send(task) }
    }

    private fun send(task: Bundle) {
        val activity = activity ?: return
        FeedbackAndAccountCaller.setExtraData(activity, JSONObject()
            .put("task_id", task.getInt(EXTRA_TASK_ID))
            .put("path", task.getString(EXTRA_FILE_PATH))
            .put("errno", task.getInt(EXTRA_TASK_ERRNO))
            .put("original_errno", task.getInt(EXTRA_TASK_ORIGINAL_ERRNO)).toString())
        startActivity(FeedbackAndAccountCaller.getFeedbackInputIntent(activity) ?: return)
        activity.finish()
    }
}
