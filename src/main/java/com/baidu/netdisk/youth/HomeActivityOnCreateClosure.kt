/*
 * Maps a fragment tag to a new fragment: a youth file list fragment when FileObjectFactory
 * recognises the tag, and null otherwise; the activity argument is not read.
 */
package com.baidu.netdisk.youth

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FileObjectFactory

internal object HomeActivityOnCreateClosure : (String, FragmentActivity)->Fragment? {
    override fun invoke(tag: String, activity: FragmentActivity): Fragment? {
        return when {
            FileObjectFactory.isYouthFileListFragment(tag) -> FileObjectFactory.createYouthFileListFragment(null)
            else -> null
        }
    }
}
