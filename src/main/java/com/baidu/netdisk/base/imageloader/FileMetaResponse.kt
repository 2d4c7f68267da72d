/*
 * Response wrapper holding a replaceable list of ImageloaderFileItem entries.
 */
package com.baidu.netdisk.base.imageloader

data class FileMetaResponse(
        var fileMetas: List<ImageloaderFileItem>
)
