/*
 * Holds Maven repository base URLs, grouped by host, for build scripts to add as repositories.
 */
package unnamed

object RepositoryUrls {
    object InternalRepositories {

        /**
         * The two internal entries share a host and differ only in repository path.
         */
        const val RELEASE = "http://203.0.113.10:8081/repository/maven-public/"

        const val RELEASES = "http://203.0.113.10:8081/repository/releases/"
    }

    object AliyunRepositories {

        const val PUBLIC = "https://maven.aliyun.com/nexus/content/groups/public/"
    }

    object CorporateRepositories {

        const val PUBLIC = "http://repo.corp.example:8081/nexus/content/groups/public/"
    }
}
