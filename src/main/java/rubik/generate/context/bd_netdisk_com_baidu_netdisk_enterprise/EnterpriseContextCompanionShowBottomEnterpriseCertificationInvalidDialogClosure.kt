/*
 * Fills a router builder to reach the bottom enterprise-certification-invalid dialog, then turns
 * the first routed result into a Boolean for receiveResult. The instance is itself the builder
 * lambda. invoke sets the uri, version 700 and the activity and onClick query entries, then
 * registers a callback. That callback converts or checks the result before delivering it, or
 * throws BadTypeException or BadValueException.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.adapter.LiveDataAdapter
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

/**
 * 企业认证失效底部弹框的路由
 *
 * @param activity Activity
 * @param onClick 点击回调
 * @param receiveResult 接收路由返回的 Boolean 结果
 */
internal class EnterpriseContextCompanionShowBottomEnterpriseCertificationInvalidDialogClosure(private val activity: Activity,
                                                              private val onClick: (() -> Unit)?,
                                                              private val receiveResult: (Boolean) -> Unit) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.apply {
            uri = "bd_netdisk://com.baidu.netdisk.enterprise/showBottomEnterpriseCertificationInvalidDialog"
            version = 700
            query {
                put("activity", activity)
                put("onClick", onClick)
            }
            (this as RouterBuildable).callback { results ->
                val adapter = results.get(0).adapter()
                var value: Any? = results.get(0).value
                // With an adapter, the value is converted toward the target type; without one, it
                // must already be a Boolean.
                if (adapter != null) {
                    // 按目标类型转换路由返回值
                    val type = EnterpriseContextCompanionShowBottomEnterpriseCertificationInvalidDialogSpecialInlinedResultClosure1x1x1().type
                        ?: throw BadTypeException(Boolean::class.java.name)
                    val converter = adapter.TypeConverter(type)
                    // A MutableLiveData value is wrapped using the converter's argument converter
                    // instead of being converted directly.
                    if (value is MutableLiveData<*>) {
                        val argumentConverter = converter.argumentConverter()
                        val wrapped: Any? = if (argumentConverter != null) {
                            LiveDataAdapter(value as LiveData<*>, argumentConverter)
                        } else {
                            // With no argument converter, wrapped stays null, so the check below
                            // throws BadValueException naming "null".
                            null
                        }
                        if (wrapped !is Boolean) {
                            throw BadValueException(Boolean::class.java.name, wrapped?.javaClass?.name ?: "null")
                        }
                        value = wrapped
                    } else {
                        value = converter.convert(value)
                    }
                } else if (value !is Boolean) {
                    throw BadValueException(Boolean::class.java.name, value?.javaClass?.name ?: "null")
                }
                // The unchecked cast lets the Any? result reach the Boolean callback; because of
                // generic erasure, no element type is checked at this cast.
                @Suppress("UNCHECKED_CAST")
                val onReceive = receiveResult as (Any?) -> Unit
                onReceive.invoke(value)
            }
        }
    }
}
