/*
 * Gives AndroidX ConstraintLayout, Fragment and AppCompat coordinates, each pinned through
 * VersionNumbers.
 */
package unnamed

object UiDependencies {
    const val CONSTRAINT_LAYOUT = "androidx.constraintlayout:constraintlayout:${VersionNumbers.CONSTRAINT_LAYOUT}"

    const val FRAGMENT = "androidx.fragment:fragment:${VersionNumbers.FRAGMENT}"

    const val APPCOMPAT = "androidx.appcompat:appcompat:${VersionNumbers.APPCOMPAT}"
}
