/*
 * Builds a router request that asks for the enterprise expiration-reminder days as LiveData<Int>,
 * sending a ViewModelStoreOwner under "owner". invoke sets the URI, version and query on the
 * builder, then registers a result handler. That handler shapes the first result value into
 * LiveData<Int>? and passes it to the constructor's callback.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.MutableLiveData
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

internal class EnterpriseContextCompanionGetEnterpriseExpirationReminderDaysClosure(
    private val owner: ViewModelStoreOwner,
    private val rubikReceiveResult0: (receive: LiveData<Int>?) -> Unit
) : (DSLRouterBuildable) -> Unit {
    public override operator fun invoke(builder: DSLRouterBuildable) {
         builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/getEnterpriseExpirationReminderDays")
         builder.setVersion(700)
         builder.query {
             put("owner", owner)
         }
         (builder as RouterBuildable).onResult { results ->
             val adapter: BeanTypeAdapter? = results.resultAt(0).adapter
             val receive: LiveData<Int>? = results.resultAt(0).getValue().let { receive ->
                  if(adapter != null) {
                      // A null type stops the handler with a BadTypeException that carries the
                      // LiveData class name.
                      val type = EnterpriseContextCompanionGetEnterpriseExpirationReminderDaysSpecialInlinedResultClosure1x1x1()
                          .type ?: throw BadTypeException(LiveData::class.java.name)
                      val typeAdapter = adapter.Adapter(type)
                      // A value of type MutableLiveData is rebuilt with AdaptedLiveData against the adapter's lifecycle
                      // owner; with no owner, source is null and the cast throws.
                      if (receive is MutableLiveData<*>) {
                          val lifecycleOwner = typeAdapter.elementAdapter()
                          val source = if(lifecycleOwner != null) AdaptedLiveData(receive as LiveData<Int>, lifecycleOwner) else null
                          source as? LiveData<Int> ?: throw BadValueException(LiveData::class.java.name, source?.javaClass?.name ?: "null")
                      } else typeAdapter.convert(receive) as LiveData<Int>?
                  } else {
                      // With no adapter, the raw value must already be LiveData. A null value also
                      // fails here, so receive = null gives BadValueException(..., "null") even
                      // though the declared result allows null.
                      receive as? LiveData<Int> ?: throw BadValueException(LiveData::class.java.name, receive?.javaClass?.name ?: "null")
                  } }
             // Reached only when no branch threw; the convert branch may pass null here.
             rubikReceiveResult0(receive)
         }
    }
}
