package com.baidu.netdisk.cloudfile.base

/**
 * Reached through CloudFileContext.getEnterprise(), which throws until a factory is set.
 */
interface CloudFileBaseEnterprise {

    fun getEnterpriseName(): String

    fun getEnterpriseRoot(): String

    fun getEnterpriseId(): String

    fun isEnterpriseSpace(): Boolean

    fun isWorkspaceFile(path: String): Boolean

    /**
     * The personal space's root, under which the diff of a personal tab lands.
     */
    fun getSpacePath(): String = getEnterpriseName()

}
