/*
 * Describes one survey node: its config version, key, names, bound key, popup interval, deadline
 * and a shown flag. Each field maps to a JSON name and a database column, and the node is written
 * to and restored from a Parcel field by field.
 */
package com.baidu.netdisk.usersurvey.module

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torsavio.autodata.Column

/**
 * 敏捷调研单个节点
 */
data class AgileResearchNode (
        @Column(value = "_id")
        val id: Long, // id主键

        @SerializedName("cfg_version")
        @Column(value = "cfg_version")
        val cfgVersion: Int = AgileResearchDefaults.UNSET_INT, // 敏捷调研配置版本号

        @SerializedName("node_key")
        @Column(value = "node_key")
        val nodeKey: String, // 调研节点的key name

        @SerializedName("node_name")
        @Column(value = "node_name")
        val nodeName: String, // 调研节点的显示名称

        @SerializedName("bind_sys_key")
        @Column(value = "bind_sys_key")
        val bindSysKey: String,

        @SerializedName("agile_research_interval")
        @Column(value = "agile_research_interval")
        val agileResearchInterval: Long = AgileResearchDefaults.UNSET_LONG, // 调研问卷弹出间隔时间

        @SerializedName("agile_research_deadline")
        @Column(value = "agile_research_deadline")
        val agileResearchDeadline: String, // 问卷结束时间

        @Column(value = "has_shown")
        val hasShown: Int = AgileResearchDefaults.ZERO_INT // 问卷是否已弹出过，仅DB内使用，不从Json读取
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (long, int, three strings, long, string, int) must match the read order in
     * createFromParcel, because a Parcel carries no field names and any mismatch shifts every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeInt(this.cfgVersion)
        dest.writeString(this.nodeKey)
        dest.writeString(this.nodeName)
        dest.writeString(this.bindSysKey)
        dest.writeLong(this.agileResearchInterval)
        dest.writeString(this.agileResearchDeadline)
        // hasShown is parceled like the other fields, so a copy keeps its shown state even though
        // it is never read from JSON.
        dest.writeInt(this.hasShown)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AgileResearchNode> = AgileResearchNodeCreator()
    }

    class AgileResearchNodeCreator : Parcelable.Creator<AgileResearchNode> {
        /**
         * Reads fields in writeToParcel's order. The !! on each string means a null string in the
         * parcel throws here, so every string field must be written non-null. cfgVersion and
         * agileResearchInterval come back as stored, even when they hold the -1 unset value.
         */
        override fun createFromParcel(source: Parcel): AgileResearchNode = AgileResearchNode(source.readLong(), source.readInt(), source.readString()!!, source.readString()!!, source.readString()!!, source.readLong(), source.readString()!!, source.readInt())

        override fun newArray(size: Int): Array<AgileResearchNode?> = arrayOfNulls(size)
    }



}
