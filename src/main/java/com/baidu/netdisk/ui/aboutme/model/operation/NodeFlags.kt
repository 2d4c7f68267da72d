/*
 * Defines private one-bit flag constants: on is 1, off is 0.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

private const val FLAG_ON = 0b1
private const val FLAG_OFF = 0b0
