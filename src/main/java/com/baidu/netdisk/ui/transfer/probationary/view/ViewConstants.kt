/*
 * Declares a string key constant that is private to this file.
 */
package com.baidu.netdisk.ui.transfer.probationary.view

private const val NOTICE_KEY = "notice"
