package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.adapter.LiveDataAdapter
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException
import org.json.JSONObject

/**
 * Routes to getAllEnterpriseInfo with the activity as a query; the expected result is a MutableLiveData of
 * List<JSONObject>.
 */
internal class EnterpriseContextCompanionGetAllEnterpriseInfoClosure(
  private val activity: FragmentActivity,
  private val rubikReceiveResult0: (Any?) -> Unit
) : (DSLRouterBuildable) -> Unit {
  public override fun invoke(routerBuildable: DSLRouterBuildable) {
    routerBuildable.uri = "bd_netdisk://com.baidu.netdisk.enterprise/getAllEnterpriseInfo"
    routerBuildable.setVersion(700)
    routerBuildable.queries {
      put("activity", activity)
    }
    (routerBuildable as RouterBuildable).receiveResult { results ->
      val adapter = results.receive(0).adapter
      var sv: Any? = results.receive(0).value
      if(adapter != null) {
        // The full generic type is captured so the adapter can resolve the nested
        // List<JSONObject>, not only the outer wrapper.
        val type = object : TypeToken<MutableLiveData<List<JSONObject>>>() { }.type
           ?: throw BadTypeException(MutableLiveData::class.java.name)
        val resolver = adapter.TypeResolver(type)
        if(sv is MutableLiveData<*>) {
          val adaptedValue: Any? =
              resolver.getNested()?.let { LiveDataAdapter(sv as LiveData<*>, it) }
          // Here the adapted value must still be a MutableLiveData, unlike the Boolean closures, which require
          // the unwrapped value.
          if(adaptedValue !is MutableLiveData<*>) throw
              BadValueException(MutableLiveData::class.java.name,
              adaptedValue?.let { it::class.java.name } ?: "null")
          sv = adaptedValue
        } else {
          sv = resolver.convert(sv)
        }
      } else {
        // With no adapter, the raw value must already be a MutableLiveData; null is rejected.
        if(sv !is MutableLiveData<*>) throw
            BadValueException(MutableLiveData::class.java.name, sv?.let { it::class.java.name } ?: "null")
      }
      rubikReceiveResult0(sv)
    }
  }
}
