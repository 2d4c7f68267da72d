/*
 * Rebuilds a CertificationUserNode from a Parcel by reading values in the order that writeToParcel
 * wrote them and passing them to the constructor by position. An instance is held in
 * CertificationUserNode.CREATOR, where Android looks for it when unparcelling.
 */
package com.baidu.netdisk.certuser

import android.os.Parcel
import android.os.Parcelable

class CertificationUserNodeCreator : Parcelable.Creator<CertificationUserNode> {
    override fun createFromParcel(source: Parcel): CertificationUserNode {
        // The readString()!! calls sit at the eight non-null String parameters and throw
        // NullPointerException if a null was written there; Int slots use readInt.
        return CertificationUserNode(
            source.readString()!!,
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt(),
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )
    }

    override fun newArray(size: Int): Array<CertificationUserNode?> {
        // Returns an array of the requested size with every element null, typed for this
        // Parcelable.
        return Array(size) { null }
    }
}
