package com.baidu.netdisk.router

import com.lanbevo.AggregateFactoryRegistry
import com.lanbevo.context.Aggregatable
import com.lanbevo.context.AggregateFactory
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_audio.AudioAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra.ExtraAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_permission.PermissionAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview.PreviewAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_recyclebin.RecyclebinAggregate

/**
 * Registers the module aggregates these tests route to, as RubikAggregateFactory does at start-up
 * (RouterStartup registers that factory too; the first factory that answers a module builds it).
 */
object BuiltModules : AggregateFactory {

    private val modules = mapOf<String, () -> Aggregatable>(
        RecyclebinAggregate.URI to ::RecyclebinAggregate,
        PermissionAggregate.URI to ::PermissionAggregate,
        PreviewAggregate.URI to ::PreviewAggregate,
        AudioAggregate.URI to ::AudioAggregate,
        ExtraAggregate.URI to ::ExtraAggregate
    )

    private var registered = false

    @JvmStatic
    fun register() {
        if (!registered) AggregateFactoryRegistry.register(this)
        registered = true
    }

    override fun create(uri: String) = modules[uri]?.invoke()

    override fun createByLife(msg: String) = emptyList<Aggregatable>()

    override fun touch(uri: String) = uri in modules
}
