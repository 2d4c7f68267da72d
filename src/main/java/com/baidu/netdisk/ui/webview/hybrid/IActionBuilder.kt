/*
 * Defines how HybridAction handlers are registered for the hybrid web view. Each addAction method
 * takes one handler and returns an IActionBuilder, so registrations can be written as a chain.
 * getActionManager exposes the IActionManager the registrations are meant to feed. The method
 * names mark separate slots, and each slot has its own method, so every handler type needs its own
 * entry here.
 */
package com.baidu.netdisk.ui.webview.hybrid

import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager

/**
 * 对外提供HybridAction的添加接口
 */
interface IActionBuilder {

    /**
     * Returns the manager that callers use once registration is done.
     */
    fun getActionManager(): IActionManager

    /**
     * Each add method has the same signature. Which slot a handler lands in depends only on the
     * method called, not on the handler.
     */
    fun addActionA(handler: HybridAction): IActionBuilder

    fun addActionB(handler: HybridAction): IActionBuilder

    fun addActionC(handler: HybridAction): IActionBuilder

    fun addActionD(handler: HybridAction): IActionBuilder

    fun addActionE(handler: HybridAction): IActionBuilder

    fun addActionF(handler: HybridAction): IActionBuilder

    fun addActionG(handler: HybridAction): IActionBuilder

    fun addActionU2(handler: HybridAction): IActionBuilder

    fun addActionU3(handler: HybridAction): IActionBuilder

    fun addActionU4(handler: HybridAction): IActionBuilder

    fun addActionU5(handler: HybridAction): IActionBuilder

    fun addActionLa(handler: HybridAction): IActionBuilder

    fun addActionLb(handler: HybridAction): IActionBuilder

    fun addActionLc(handler: HybridAction): IActionBuilder

    fun addActionLd(handler: HybridAction): IActionBuilder

    fun addActionLe(handler: HybridAction): IActionBuilder

    fun addActionLf(handler: HybridAction): IActionBuilder

    fun addActionLg(handler: HybridAction): IActionBuilder

    fun addActionLh(handler: HybridAction): IActionBuilder

    fun addActionLi(handler: HybridAction): IActionBuilder

    fun addActionLj(handler: HybridAction): IActionBuilder

    fun addActionLk(handler: HybridAction): IActionBuilder

    fun addActionLl(handler: HybridAction): IActionBuilder

    fun addActionLm(handler: HybridAction): IActionBuilder

    fun addActionLn(handler: HybridAction): IActionBuilder

    fun addActionLo(handler: HybridAction): IActionBuilder

    fun addActionLp(handler: HybridAction): IActionBuilder

    fun addActionLq(handler: HybridAction): IActionBuilder

    fun addActionLr(handler: HybridAction): IActionBuilder

    fun addActionLs(handler: HybridAction): IActionBuilder

    fun addActionLt(handler: HybridAction): IActionBuilder

    fun addActionLz(handler: HybridAction): IActionBuilder

    fun addActionLv(handler: HybridAction): IActionBuilder

    fun addActionLu(handler: HybridAction): IActionBuilder

    fun addActionLw(handler: HybridAction): IActionBuilder

    fun addActionLx(handler: HybridAction): IActionBuilder

    fun addActionLy(handler: HybridAction): IActionBuilder

    /**
     * The U-prefixed slots are split across the list: U2 to U5 come earlier, and U6 and U7 come
     * last.
     */
    fun addActionU6(handler: HybridAction): IActionBuilder

    fun addActionU7(handler: HybridAction): IActionBuilder
}
