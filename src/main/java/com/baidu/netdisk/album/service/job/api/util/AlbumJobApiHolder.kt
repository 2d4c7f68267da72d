/*
 * Declares an empty class with no members, state or behavior.
 */
package com.baidu.netdisk.album.service.job.api.util

class AlbumJobApiHolder
