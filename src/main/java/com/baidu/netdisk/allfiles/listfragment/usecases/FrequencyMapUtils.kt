/*
 * Inverts a rule-to-ids map into id-to-rule-name; e.g. {A:{1,2}, B:{2}} gives {1:A's name, 2:B's
 * name}, because toMap keeps the last pair for a repeated id.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.cloudfile.smartsort.model.SmartSortRule

fun buildIdNameMap(map: Map<SmartSortRule, Set<Long>>) = flattenToIdNameMap(map)

private fun flattenToIdNameMap(map: Map<SmartSortRule, Set<Long>>): Map<Long, String> =
    map.entries
        .flatMap { entry -> entry.value.map { id -> id to entry.key.name() } }
        .toMap()
