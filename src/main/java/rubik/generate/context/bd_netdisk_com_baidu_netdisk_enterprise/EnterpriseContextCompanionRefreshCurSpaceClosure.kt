/*
 * Sends the refreshCurSpace route at version 700 with a FragmentActivity in the query and forwards
 * the reply to onReceive as a LiveData or null. Null counts as a valid result here, because every
 * check uses the nullable type LiveData<*>?. The first result item is either passed through its
 * adapter, which is built for LiveData<Result<Unit>>, or taken as it is when no adapter exists.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.service.Result
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

/**
 * Both constructor values are read only inside invoke. activity goes into the query, and onReceive
 * is called from the result lambda.
 */
internal class EnterpriseContextCompanionRefreshCurSpaceClosure(private val activity: FragmentActivity, private val onReceive: (Any?) -> Unit) : ((DSLRouterBuildable) -> Unit) {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/refreshCurSpace")
        builder.setVersion(700)
        builder.query {
            put("activity", activity)
        }
        builder.receiveResult {
            val task = it.getItem(0).adapter
            val value = it.getItem(0).value
            if (task != null) {
                // The TypeToken carries the full LiveData<Result<Unit>> type for Adapter, while
                // error messages name only LiveData.
                val type = object : TypeToken<LiveData<Result<Unit>>>(){}.type ?: throw BadTypeException(LiveData::class.java.name)
                val action = task.Adapter(type)
                when (value) {
                    is MutableLiveData<*> -> {
                        // An AdaptedLiveData wrapper is not LiveData, so a non-null wrapper fails the
                        // check below; only a null wrapper passes as null.
                        val rawValue = action.wrapped?.let {
                            AdaptedLiveData(value, it)
                        }
                        // the result type is nullable, so null passes through
                        if (rawValue is LiveData<*>?) {
                            this@EnterpriseContextCompanionRefreshCurSpaceClosure.onReceive.invoke(rawValue)
                        } else {
                            throw BadValueException(LiveData::class.java.name, rawValue?.javaClass?.name ?: "null")
                        }
                    }
                    else -> {
                        // For any value that is not a MutableLiveData, including null, the output
                        // of convert reaches onReceive without the LiveData check used in the
                        // other branches.
                        val rawValue = action.convert(value)
                        this@EnterpriseContextCompanionRefreshCurSpaceClosure.onReceive.invoke(rawValue)
                    }
                }
            } else {
                // Example: a null value passes and onReceive receives null. A String value fails,
                // and the exception reports java.lang.String as the actual type.
                if (value is LiveData<*>?) {
                    this@EnterpriseContextCompanionRefreshCurSpaceClosure.onReceive.invoke(value)
                } else throw BadValueException(LiveData::class.java.name, value?.javaClass?.name ?: "null")
            }
        }
    }
}
