/*
 * Gives four androidx.lifecycle artifact coordinates. All of them use the single LIFECYCLE
 * version, so they upgrade together.
 */
package unnamed

object LifecycleDependencies {

    const val VIEWMODEL = "androidx.lifecycle:lifecycle-viewmodel:${VersionNumbers.LIFECYCLE}"

    const val LIVEDATA_CORE = "androidx.lifecycle:lifecycle-livedata-core:${VersionNumbers.LIFECYCLE}"

    const val EXTENSIONS = "androidx.lifecycle:lifecycle-extensions:${VersionNumbers.LIFECYCLE}"

    const val RUNTIME = "androidx.lifecycle:lifecycle-runtime:${VersionNumbers.LIFECYCLE}"
}
