/*
 * Callback for a click on an entrance, receiving the clicked DocumentConfigEntrance.
 */
package com.baidu.netdisk.document

interface EntranceClick {

    fun onEntranceClick(entrance: DocumentConfigEntrance)

}
