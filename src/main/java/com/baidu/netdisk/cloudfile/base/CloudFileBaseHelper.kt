package com.baidu.netdisk.cloudfile.base

object CloudFileBaseHelper {
    private var imageFactory: (() -> CloudFileBaseImage)? = null

    @JvmStatic
    fun setImageFactory(cloudFile: (() -> CloudFileBaseImage)) {
        imageFactory = cloudFile
    }

    @JvmStatic
    fun getImage(): CloudFileBaseImage {
        // Throws until setImageFactory runs. Each call invokes the factory afresh.
        return imageFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseAlbum first!")
    }

    /** The hooks the cloud image diff raises. */
    @JvmStatic
    fun getInstance(): CloudFileBaseHelper = this

    /** The first successful cloud image diff refreshes the album. */
    fun onImageDiffSuccess() = getImage().refreshAlbum()

    /**
     * The first diff after a login: the person clustering that it would schedule
     * (ClusterManager.scheduleDiffFinishJob) runs on WorkManager, which the build lacks.
     */
    fun onPersonFirstDiff() {
    }
}
