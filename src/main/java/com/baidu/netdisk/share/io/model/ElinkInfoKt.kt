/*
 * Marks the isElink value for an enterprise space, which isEspaceLink compares against.
 */
package com.baidu.netdisk.share.io.model

const val SPACE_ENTERPRISE = 1
