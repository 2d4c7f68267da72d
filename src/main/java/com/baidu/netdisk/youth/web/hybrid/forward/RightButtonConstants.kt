/*
 * Holds a file-private key constant that other files cannot reference.
 */
package com.baidu.netdisk.youth.web.hybrid.forward

private const val rightButtonKey = "controllerRightBtn"
