/*
 * Declares a private constant of -1 that only this object can read.
 */
package com.baidu.netdisk.certuser

object CertificationConstants {
    private const val DEFAULT = -1
}
