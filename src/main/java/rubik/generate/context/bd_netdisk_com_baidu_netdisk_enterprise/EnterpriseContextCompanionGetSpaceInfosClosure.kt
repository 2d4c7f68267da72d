/*
 * Builds a router request for the space infos as LiveData<List<SpaceInfo>>, sending a
 * ViewModelStoreOwner under "owner". After setting the URI, version and query, invoke registers a
 * handler that shapes the first result value through an optional adapter. The handler then passes
 * the LiveData, possibly null, to the constructor's callback.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.ui.localfile.selectpath.viewmodel.SpaceInfo
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

internal class EnterpriseContextCompanionGetSpaceInfosClosure(
    private val owner: ViewModelStoreOwner,
    private val rubikReceiveResult0: (receive: LiveData<List<SpaceInfo>>?) -> Unit
) : (DSLRouterBuildable) -> Unit {
    public override operator fun invoke(builder: DSLRouterBuildable) {
         builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/getSpaceInfos")
         builder.setVersion(700)
         builder.query {
             put("owner", owner)
         }
         (builder as RouterBuildable).onResult { results ->
             val adapter: BeanTypeAdapter? = results.resultAt(0).adapter
             val receive: LiveData<List<SpaceInfo>>? = results.resultAt(0).getValue().let { receive ->
                  if(adapter != null) {
                      // The anonymous TypeToken keeps the full generic type
                      // LiveData<List<SpaceInfo>> at runtime, which a class literal would erase; a
                      // null type still throws BadTypeException.
                      val type = object : TypeToken<LiveData<List<SpaceInfo>>>() {
                      }.type ?: throw BadTypeException(LiveData::class.java.name)
                      val typeAdapter = adapter.Adapter(type)
                      // When the value is a MutableLiveData, it is bridged through AdaptedLiveData using the adapter's
                      // lifecycle owner; without one the bridge is skipped and BadValueException
                      // follows.
                      if (receive is MutableLiveData<*>) {
                          val lifecycleOwner = typeAdapter.elementAdapter()
                          val source = if(lifecycleOwner != null) AdaptedLiveData(receive as
                          LiveData<List<SpaceInfo>>, lifecycleOwner) else null
                          source as? LiveData<List<SpaceInfo>> ?: throw
                          BadValueException(LiveData::class.java.name, source?.javaClass?.name ?: "null")
                      } else typeAdapter.convert(receive) as LiveData<List<SpaceInfo>>?
                  } else {
                      // Without an adapter, null or a non-LiveData value throws BadValueException;
                      // the element type goes unchecked because generics are erased at runtime.
                      receive as? LiveData<List<SpaceInfo>> ?: throw
                      BadValueException(LiveData::class.java.name, receive?.javaClass?.name ?: "null")
                  } }
             rubikReceiveResult0(receive)
         }
    }
}
