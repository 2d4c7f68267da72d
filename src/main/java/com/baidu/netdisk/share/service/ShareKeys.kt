/*
 * Shared string keys for ShareBindInfoJob. The first three name values in its success bundle, and
 * the last two name intent extras it reads.
 */
package com.baidu.netdisk.share.service

const val REMAIN_COUNT_KEY: String = "result_key_remain_count"

const val PACKAGE_TYPE_KEY: String = "result_key_package_type"

const val TKBIND_ID_KEY: String = "result_key_tkbind_id"

const val ACTIVITY_UK_KEY: String = "activity_uk"

const val ACTIVITY_ID_KEY: String = "activity_id"
