/*
 * Gives a single artifact coordinate, pinned to VersionNumbers.X.
 */
package unnamed

object KotlinXDependencies {
    const val X= "com.torsavio.kotlin:x:${VersionNumbers.X}"
}
