package unnamed

/**
 * These share VersionNumbers.KOTLIN_GRADLE, so the runtime matches the Kotlin plugin.
 */
object KotlinDependencies {
    const val KOTLIN_ANDROID_EXTENSIONS = "org.jetbrains.kotlin:kotlin-android-extensions-runtime:${VersionNumbers.KOTLIN_GRADLE}"

    const val KOTLIN_STDLIB_JDK7 = "org.jetbrains.kotlin:kotlin-stdlib-jdk7:${VersionNumbers.KOTLIN_GRADLE}"

    const val KTLINT = "com.github.shyiko:ktlint:${VersionNumbers.KTLINT}"
}
