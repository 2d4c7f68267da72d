/*
 * Holds the event name and module key used when reporting identity parse failures.
 */
package com.baidu.netdisk.account.io.parser

/**
 * describe: 身份解析器常量
 *
 */
object IdentityParserConstants {

    const val errorEventName = "ad_m_iden_ser_error"
    const val moduleName = "ad"
}
