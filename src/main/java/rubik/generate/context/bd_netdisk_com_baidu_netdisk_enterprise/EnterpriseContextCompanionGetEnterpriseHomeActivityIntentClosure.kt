/*
 * Builds a router request for an Intent to the enterprise home activity, keyed by an Activity and
 * a cid string. invoke sets the URI, version and query, then registers a result handler. That
 * handler turns the first result value into a non-null Intent, or throws, before passing it to the
 * constructor's callback.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.lanbevo.builder.router.DSLRouterBuildable
import com.lanbevo.builder.router.RouterBuildable
import com.lanbevo.route.adapter.BeanTypeAdapter
import com.lanbevo.route.adapter.AdaptedLiveData
import com.lanbevo.route.exception.BadTypeException
import com.lanbevo.route.exception.BadValueException

internal class EnterpriseContextCompanionGetEnterpriseHomeActivityIntentClosure(
    private val activity: Activity,
    private val cid: String,
    private val rubikReceiveResult0: (receive: Intent) -> Unit
) : (DSLRouterBuildable) -> Unit {
    public override operator fun invoke(builder: DSLRouterBuildable) {
         builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/getEnterpriseHomeActivityIntent")
         builder.setVersion(700)
         builder.query {
             put("activity", activity)
             put("cid", cid)
         }
         (builder as RouterBuildable).onResult { results ->
             val adapter: BeanTypeAdapter? = results.resultAt(0).adapter
             val receive: Intent = results.resultAt(0).getValue().let { receive ->
                  if(adapter != null) {
                      // An anonymous Gson TypeToken subclass captures Intent as the target type,
                      // and a null type throws BadTypeException.
                      val type = object : TypeToken<Intent>() {
                      }.type ?: throw BadTypeException(Intent::class.java.name)
                      val typeAdapter = adapter.Adapter(type)
                      if (receive is MutableLiveData<*>) {
                          val lifecycleOwner = typeAdapter.elementAdapter()
                          // AdaptedLiveData wraps the value as LiveData, so the Intent cast below can only
                          // pass if AdaptedLiveData returns an Intent.
                          val source = if(lifecycleOwner != null) AdaptedLiveData(receive as LiveData<Intent>, lifecycleOwner) else null
                          source as? Intent ?: throw BadValueException(Intent::class.java.name, source?.javaClass?.name ?: "null")
                      } else typeAdapter.convert(receive) as Intent
                  } else {
                      // With no adapter, the value must already be an Intent; null or any other
                      // class raises BadValueException naming the actual class or "null".
                      receive as? Intent ?: throw BadValueException(Intent::class.java.name, receive?.javaClass?.name ?: "null")
                  } }
             rubikReceiveResult0(receive)
         }
    }
}
