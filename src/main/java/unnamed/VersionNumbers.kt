/*
 * Holds the version strings that the dependency objects interpolate into their coordinates.
 * Because all are const, the interpolated coordinates remain compile-time constants. Being
 * internal, this object is visible only inside its module.
 */
package unnamed

internal object VersionNumbers{

    const val X = "1.7.5"

    const val CONSTRAINT_LAYOUT = "1.1.3"

    const val FRAGMENT = "1.1.0"

    const val APPCOMPAT = "1.1.0"

    const val GRADLE = "3.3.2"

    /**
     * Feeds the Kotlin Gradle plugin, the stdlib and the extensions runtime, so one change moves
     * all three.
     */
    const val KOTLIN_GRADLE= "1.3.61"

    const val GSON= "2.8.2"

    const val KTLINT = "0.30.0"

    const val OKHTTP = "3.10.0"

    const val RETROFIT = "2.4.0"

    const val LIFECYCLE = "2.1.0"

    const val VIDEOSDK = "1.0"

    const val LOTTIE = "3.1.0"

    object AutoDataVersions {
        const val ANNOTATION = "1.2.1"
        const val PROCESSOR = "1.9.1"
        const val DATABASE = "2.3.1"
    }

    object AutoServiceVersions {
        const val ANNOTATION = "1.1.2"
        const val SERVICE = "1.5.5"
        const val PROCESSOR = "1.6.1"
        const val JOB = "1.3.2"
    }

    object AutoCodeVersions {
        const val CORE = "1.3.1"
    }
}
