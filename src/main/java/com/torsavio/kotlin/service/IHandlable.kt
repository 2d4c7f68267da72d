/*
 * Declares one callback, onHandle, through which an implementer receives an Intent to process.
 */
package com.torsavio.kotlin.service

import android.content.Intent

/**
 * 可处理事件的接口抽象
 */
interface IHandlable<T> {
    fun onHandle(intent: Intent)
}
