/*
 * Declares a string key constant, reachable from Java through the VerifyParamKt class.
 */
@file:JvmName("VerifyParamKt")

package com.baidu.netdisk.cloudfile.io.model

const val KEY_VERIFY_RESULT = "key_verify_result"
