/*
 * Declares the bucket-id bundle key, visible only inside this object.
 */
package com.baidu.netdisk.ui.localfile.upload

object BucketArgKeys {
    private const val ARG_BUCKET_ID = "param1"
}
