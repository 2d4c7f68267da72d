/*
 * Attaches the permissionTypePreviewVideo route at version 700 to a builder and delivers the first
 * result item to onReceive. The type handed to the item's adapter comes from an anonymous
 * TypeToken<Int> subclass, which keeps the generic argument readable at runtime. A result that has
 * no adapter skips conversion and goes straight through an Int check. Both failure paths name
 * java.lang.Integer as the expected type.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

internal class EnterpriseContextCompanionPermissionTypePreviewVideoClosure(private val onReceive: (Any?) -> Unit) : ((DSLRouterBuildable) -> Unit) {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/permissionTypePreviewVideo")
        builder.setVersion(700)
        builder.receiveResult {
            val task = it.getItem(0).adapter
            val value = it.getItem(0).value
            if (task != null) {
                // The anonymous subclass is needed because TypeToken reads its type argument from
                // the generic superclass. Its no-argument constructor is protected, so it cannot
                // be called directly from here.
                val type = object : TypeToken<Int>(){}.type ?: throw BadTypeException(Int::class.javaObjectType.name)
                val action = task.Adapter(type)
                when (value) {
                    is MutableLiveData<*> -> {
                        val rawValue: Any? = action.wrapped?.let {
                            AdaptedLiveData(value, it)
                        }
                        if (rawValue is Int) {
                            this@EnterpriseContextCompanionPermissionTypePreviewVideoClosure.onReceive.invoke(rawValue)
                        } else {
                            throw BadValueException(Int::class.javaObjectType.name, rawValue?.javaClass?.name ?: "null")
                        }
                    }
                    else -> {
                        // Any value other than MutableLiveData goes through convert, and whatever it returns is
                        // passed on without a type check.
                        val rawValue = action.convert(value)
                        this@EnterpriseContextCompanionPermissionTypePreviewVideoClosure.onReceive.invoke(rawValue)
                    }
                }
            } else {
                // Example: a value of 3 reaches onReceive as 3. A String value, or null, raises
                // BadValueException naming java.lang.String or "null" as the actual type.
                if (value is Int) {
                    this@EnterpriseContextCompanionPermissionTypePreviewVideoClosure.onReceive.invoke(value)
                } else throw BadValueException(Int::class.javaObjectType.name, value?.javaClass?.name ?: "null")
            }
        }
    }
}
