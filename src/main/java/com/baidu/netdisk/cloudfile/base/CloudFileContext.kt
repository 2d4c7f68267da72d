/*
 * Stores the enterprise factory the host registers and invokes it on every lookup; getInstance and
 * getCurrentContext both delegate to getEnterprise.
 */
package com.baidu.netdisk.cloudfile.base

object CloudFileContext {
    private var enterpriseFactory: (() -> CloudFileBaseEnterprise)? = null

    @JvmStatic
    fun setEnterpriseFactory(enterprise: (() -> CloudFileBaseEnterprise)) {
        enterpriseFactory = enterprise
    }

    @JvmStatic
    fun getEnterprise(): CloudFileBaseEnterprise {
        // Throws until setEnterpriseFactory runs.
        return enterpriseFactory?.invoke() ?: throw UnsupportedOperationException("call initCloudFileBaseEnterprise first!")
    }

    @JvmStatic
    fun getInstance(): CloudFileBaseEnterprise = getEnterprise()

    @JvmStatic
    fun getCurrentContext(): CloudFileBaseEnterprise = getEnterprise()
}
