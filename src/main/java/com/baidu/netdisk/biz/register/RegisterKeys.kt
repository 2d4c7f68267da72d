/*
 * Holds the image and video key prefixes as private compile-time string constants.
 */
package com.baidu.netdisk.biz.register

class RegisterKeys {
    companion object {
        private  const val IMAGE:String = "image_"
        private  const val VIDEO:String = "video_"
    }
}
