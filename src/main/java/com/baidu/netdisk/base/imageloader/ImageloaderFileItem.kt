/*
 * Mutable item pairing an optional file path with an eagerly created ImageThumbs.
 */
package com.baidu.netdisk.base.imageloader

class ImageloaderFileItem{
    var filePath: String? = null
    var imageThumbs = ImageThumbs()
}
