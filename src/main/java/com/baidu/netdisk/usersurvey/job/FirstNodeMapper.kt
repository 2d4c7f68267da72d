/*
 * Reduces a possibly null list of nodes to its first element, giving null for a null or empty
 * list, so a list of [a, b] maps to a.
 */
package com.baidu.netdisk.usersurvey.job

import androidx.arch.core.util.Function
import com.baidu.netdisk.usersurvey.module.AgileResearchNode

internal class FirstNodeMapper<I, O> : Function<ArrayList<AgileResearchNode>?, AgileResearchNode?> {
    override fun apply(input: ArrayList<AgileResearchNode>?): AgileResearchNode? {
        return if (input.isNullOrEmpty()) {
            null
        } else {
            input[0]
        }
    }
}
