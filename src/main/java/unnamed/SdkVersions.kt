/*
 * Android API levels and the build-tools version for module build configuration. Compile and
 * target levels are equal.
 */
package unnamed

object SdkVersions {
    const val COMPILE_SDK = 28

    const val MIN_SDK = 16

    const val TARGET_SDK = 28

    const val BUILD_TOOLS = "28.0.3"
}
