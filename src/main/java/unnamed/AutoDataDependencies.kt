/*
 * Gives annotation, processor and database artifact coordinates, each pinned to its own
 * VersionNumbers.AutoDataVersions entry.
 */
package unnamed

object AutoDataDependencies {

    const val ANNOTATION= "com.torsavio.autodata:annotation:${VersionNumbers.AutoDataVersions.ANNOTATION}"

    const val PROCESSOR= "com.torsavio.autodata:processor:${VersionNumbers.AutoDataVersions.PROCESSOR}"

    const val DATABASE= "com.torsavio.kotlin:database:${VersionNumbers.AutoDataVersions.DATABASE}"
}
