/*
 * Holds the page URL that the guide dialog's detail route opens.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

const val RICH_MEDIA_URL = "https://files.example/component/view/2053"
