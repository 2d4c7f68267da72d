/*
 * Declares SmartSortUtil as an empty class with no members or behavior.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

class SmartSortUtil
