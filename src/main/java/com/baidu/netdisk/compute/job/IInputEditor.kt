/*
 * Contract for deleting an input identified by a Long id.
 */
package com.baidu.netdisk.compute.job

interface IInputEditor {

    fun delete(id: Long)
}
