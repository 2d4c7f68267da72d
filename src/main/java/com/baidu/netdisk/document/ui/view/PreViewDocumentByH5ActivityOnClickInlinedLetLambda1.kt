/*
 * Callback that stores the opposite of its Boolean argument in the shared AtomicReference, so true
 * stores false.
 */
package com.baidu.netdisk.document.ui.view

import java.util.concurrent.atomic.AtomicReference

internal class PreViewDocumentByH5ActivityOnClickInlinedLetLambda1(
    private val mHasExternalStorage: AtomicReference<Boolean?>
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        mHasExternalStorage.set(!p1)
    }
}
