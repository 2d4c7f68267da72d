/*
 * Gives the autoservice annotation and processor coordinates, plus service and job artifacts under
 * another group, each pinned to a separate version.
 */
package unnamed

object AutoServiceDependencies {

    const val ANNOTATION= "com.torsavio.autoservice:annotation:${VersionNumbers.AutoServiceVersions.ANNOTATION}"

    const val SERVICE= "com.torsavio.kotlin:service:${VersionNumbers.AutoServiceVersions.SERVICE}"

    const val PROCESSOR= "com.torsavio.autoservice:processor:${VersionNumbers.AutoServiceVersions.PROCESSOR}"

    const val JOB= "com.torsavio.kotlin:job:${VersionNumbers.AutoServiceVersions.JOB}"

}
