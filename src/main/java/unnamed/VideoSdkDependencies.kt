/*
 * Gives the video SDK artifact coordinate, pinned to VersionNumbers.VIDEOSDK.
 */
package unnamed

object VideoSdkDependencies  {
    const val VIDEOSDK= "com.baidu.videosdk:videosdk:${VersionNumbers.VIDEOSDK}"
}
