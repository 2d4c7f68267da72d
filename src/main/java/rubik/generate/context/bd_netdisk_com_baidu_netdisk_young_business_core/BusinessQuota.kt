/*
 * Holds one quota record returned through the observer-quota route; Gson maps the snake_case keys
 * start_time, end_time, size and enable onto its properties.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_business_core

import com.google.gson.annotations.SerializedName
import com.lanbevo.annotations.source.RGeneratedValue

@RGeneratedValue(fpc = BusinessCoreContext.URI)
class BusinessQuota(
    @SerializedName("start_time")
    val startTime: Long,
    @SerializedName("end_time")
    val endTime: Long,
    @SerializedName("size")
    val size: Long,
    @SerializedName("enable")
    val enable: Int,
){
}
