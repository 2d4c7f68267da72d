/*
 * Holds Maven group IDs as constants. GsonDependencies builds its Gson coordinate from GSON_GROUP.
 */
package unnamed

object GroupIds {

    const val KOTLIN_GROUP = "com.torsavio.kotlin"

    const val GSON_GROUP = "com.google.code.gson"

    const val AUTODATA_GROUP = "com.torsavio.autodata"

    const val AUTOSERVICE_GROUP = "com.torsavio.autoservice"

    const val AUTOCODE_GROUP = "com.torsavio.autocode"

    const val PLATFORM_GROUP = "com.baidu.netdisk.platform"
}
