/*
 * Gives the Android Gradle plugin and Kotlin Gradle plugin coordinates for a build classpath.
 */
package unnamed

object BuildPluginDependencies {
    const val GRADLE_PLUGIN = "com.android.tools.build:gradle:${VersionNumbers.GRADLE}"

    const val KOTLIN_GRADLE_PLUGIN = "org.jetbrains.kotlin:kotlin-gradle-plugin:${VersionNumbers.KOTLIN_GRADLE}"
}
