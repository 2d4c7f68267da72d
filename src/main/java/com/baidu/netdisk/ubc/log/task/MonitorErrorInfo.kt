/*
 * Builds the "message" object of a monitor log from the error code, error number, error text and a
 * membership value derived from the vip type.
 */
package com.baidu.netdisk.ubc.log.task

import com.torsavio.kotlin.extension.e
import org.json.JSONObject

/**
 *
 * "message": {"err": 0, "errno": 1, "errmsg": "", "membership": "1"}
 *
 */
class MonitorErrorInfo(err: Int, errorNumber: Int, errorMessage: String, vipType: Int,
                       extraErrorNumber: Int?) {

    //异常捕获的信息
    private val errorCode: Int = err

    private val errorNumber: Int = errorNumber

    private val errorMessage: String = errorMessage

    private val vipType: Int = vipType

    private val extraErrorNumber: Int? = extraErrorNumber

    /**
     * Maps MembershipType codes to the reported scale: VIP 1 becomes 2, SVIP 2 becomes 3, NOT_VIP
     * 0 becomes 1, and UNKNOWN or any other value becomes 0.
     */
    private val memberShip: Int = when (vipType) {
        MembershipType.VIP -> 2
        MembershipType.SVIP -> 3
        MembershipType.NOT_VIP -> 1
        else -> 0
    }

    fun toJSONObject(): JSONObject {

        // Any failure while filling the object yields an empty JSONObject instead of an exception.
        return kotlin.runCatching {
            val json = JSONObject()

            json.put(ERROR_CODE, errorCode)
            json.put(ERROR_NO, errorNumber)
            json.put(ERROR_INFO, errorMessage)
            // membership is written as a string, for example "3" for SVIP, while the three error
            // fields stay integers.
            json.put(MEMBERSHIP, memberShip.toString())

            return@runCatching json
        }.onFailure { it.e() }.getOrDefault(JSONObject())

    }

    companion object {

        private const val MEMBERSHIP = "membership"

        private const val ERROR_NO = "errno"
        private const val ERROR_INFO = "errmsg"
        private const val ERROR_CODE = "err"
    }

}
