/*
 * Builds a router request for the permissionTypePreviewImage URI at version 700 and hands the
 * first returned item to onReceive. An instance is itself a function on DSLRouterBuildable, so the
 * router DSL calls invoke with a builder, and the lambda given to receiveResult reads item 0 of
 * the reply. When that item carries an adapter, the value goes through task.Adapter, built from a
 * reflected type. Without an adapter, the raw value must already be an Int, or BadValueException
 * reports the expected and actual class names.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.MutableLiveData
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

/**
 * onReceive is typed Any? so that adapter output can be forwarded unchanged. Each time the result
 * lambda runs, it either calls onReceive once or throws.
 */
internal class EnterpriseContextCompanionPermissionTypePreviewImageClosure(private val onReceive: (Any?) -> Unit) : ((DSLRouterBuildable) -> Unit) {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/permissionTypePreviewImage")
        builder.setVersion(700)
        builder.receiveResult {
            val task = it.getItem(0).adapter
            val value = it.getItem(0).value
            if (task != null) {
                // If the helper class yields no type, BadTypeException names java.lang.Integer,
                // because javaObjectType gives the boxed class rather than the primitive int.
                val type = EnterpriseContextCompanionPermissionTypePreviewImageSpecialInlinedResultClosure1x1x1().type ?: throw BadTypeException(Int::class.javaObjectType.name)
                val action = task.Adapter(type)
                // A value of type MutableLiveData is wrapped in an AdaptedLiveData, so the Int check below fails for
                // it and BadValueException is thrown.
                when (value) {
                    is MutableLiveData<*> -> {
                        val rawValue: Any? = action.wrapped?.let {
                            AdaptedLiveData(value, it)
                        }
                        if (rawValue is Int) {
                            this@EnterpriseContextCompanionPermissionTypePreviewImageClosure.onReceive.invoke(rawValue)
                        } else {
                            throw BadValueException(Int::class.javaObjectType.name, rawValue?.javaClass?.name ?: "null")
                        }
                    }
                    else -> {
                        val rawValue = action.convert(value)
                        this@EnterpriseContextCompanionPermissionTypePreviewImageClosure.onReceive.invoke(rawValue)
                    }
                }
            } else {
                // Without an adapter, only a non-null Int is accepted. A null value fails this
                // check, and the exception reports its actual type as "null".
                if (value is Int) {
                    this@EnterpriseContextCompanionPermissionTypePreviewImageClosure.onReceive.invoke(value)
                } else throw BadValueException(Int::class.javaObjectType.name, value?.javaClass?.name ?: "null")
            }
        }
    }
}
