/*
 * Gives the autocode core artifact coordinate, with its version taken from VersionNumbers.
 */
package unnamed

object AutoCodeDependencies {

    const val CORE= "com.torsavio.autocode:core:${VersionNumbers.AutoCodeVersions.CORE}"

}
