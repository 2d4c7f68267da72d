/*
 * Common contract for turning a package file into a parsed object or null.
 */
package com.baidu.neidisk.parser

import java.io.File

interface IPackageParser {
    fun parse(file: File): Any?
}
