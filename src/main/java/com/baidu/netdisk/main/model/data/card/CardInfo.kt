package com.baidu.netdisk.main.model.data.card

import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

/**卡片数据信息**/
open class CardInfo(
    /**ID**/
    @SerializedName("card_id")
    @Column(value = "card_id", defaultValue = CardDefaults.DEFAULT_CARD_ID.toString())
    var cardId: Int = CardDefaults.DEFAULT_CARD_ID,
    /**卡片类型**/
    @SerializedName("card_type")
    @Column(value = "card_type", defaultValue = CardDefaults.DEFAULT_CARD_TYPE.toString())
    var cardType: Int = CardDefaults.DEFAULT_CARD_TYPE,
    /**配置节点key**/
    @SerializedName("node_key")
    @Column(value = "node_key", defaultValue = "")
    var nodeKey: String = "",
    /**卡片名称**/
    @SerializedName("node_name")
    @Column("node_name")
    var nodeName: String? = null,
    /**区域名称，卡片从属于某个区域**/
    @SerializedName("card_area_name")
    @Column("card_area_name")
    var areaName: String? = null
)
