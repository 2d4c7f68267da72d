/*
 * Base type for use cases whose execute runs logic against a view model with a parameter map and
 * returns a Boolean. executeSafely calls execute through an Any cast and turns failures into a
 * false result, while reset is an empty hook that the chain use cases call on their members.
 */
package com.baidu.netdisk.filelist.domain

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.torsavio.kotlin.extension.Tag

/**
 * 用于剥离界面中业务逻辑，避免胖界面（Fragment、Activity等等）的出现。
 *
 * NOTE：所有实例化的UseCase都应该通过[UseCaseCache.getUseCase]获取
 */
@Tag("BaseUseCase")
abstract class FileListUseCase<in VM> {

    abstract fun execute(viewModel: VM, params: Map<String, Any>): Boolean

    fun executeSafely(viewModel: Any, params: Map<String, Any>): Boolean {
        if (viewModel == null) {
            return false
        }
        val result = runCatching {
            (this as FileListUseCase<Any>).execute(viewModel, params)
        }
        result.exceptionOrNull()?.let { throwable ->
            if (throwable is ClassCastException) {
                // Any ClassCastException thrown inside execute, including one from a view model of
                // the wrong type, is rethrown instead of returning false.
                throw UnsupportedOperationException("The model type of ${javaClass.simpleName} does not match view model's", throwable)
            }
            if (KernelLog.isDebug()) {
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(BaseApplication.mContext, "${javaClass.simpleName} got an exception, please check logcat", Toast.LENGTH_LONG)
                            .show()
                }
                Log.e(javaClass.simpleName, throwable.message, throwable)
            }
            return false
        }
        return result.getOrThrow()
    }

    open fun reset() {

    }

}
