/*
 * Holds a single compile-time year constant for the cert user rights code.
 */
package com.baidu.netdisk.certuserright.constants

object CertUserRightConstants {
    const val YEAR = 2021
}
