/*
 * Sends the user to unlock the safe box, choosing the route by whether the fragment is embedded in
 * a main tab.
 */
package com.baidu.netdisk.safebox.filelist

import android.content.Intent
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.secondpwd.SecondPwdUnlockActivity

fun openSafeBoxUnlock(viewModel: FileListViewModel<CloudFile>) {
    // Nothing happens once the activity is finishing.
    if (viewModel.activity.isFinishing) {
        return
    }
    val bundle = viewModel.fragment.arguments
    val embed = bundle?.getBoolean(SafeBoxFragment.EXTRA_EMBED_IN_MAIN_TAB) ?: false
    // When embedded, the fragment is popped first, and then the second-password unlock screen is
    // started for a result on the activity.
    if (embed) {
        UiRouterHelper.onPopFragmentSupportAudioPlayerActivity(viewModel.activity)
        SecondPwdUnlockActivity.startSecondPwdActivityForResult(
            viewModel.activity, 1, 9
        )
    } else {
        val intent = Intent(viewModel.activity, ConstantApiFacade.getMainActivity())
        // With CLEAR_TOP and SINGLE_TOP, if a main activity instance already exists in the task,
        // the activities above it are closed and that instance receives this intent instead of a
        // new one being created.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.action = ConstantApiFacade.getMainActivity2ActionStartSafeBoxUnlockActivity()
        viewModel.activity.startActivity(intent)
        // Here the pop comes after the start, the reverse of the embedded branch.
        UiRouterHelper.onPopFragmentSupportAudioPlayerActivity(viewModel.activity)
    }
}
