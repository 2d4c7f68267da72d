/*
 * Parcelable value object holding an optional type, action string and parameter; it moves between
 * Android components by writing the three fields in order and reading them back through CREATOR in
 * that same order.
 */
package com.baidu.netdisk.advertise.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.utils.NoProguard

data class Action(
        @JvmField
        val type: String? = null,
        @JvmField
        val action: String? = null,
        @JvmField
        val param: ActionParam? = null
) : Parcelable, NoProguard {

    override fun toString(): String {
        val result = StringBuilder("Action [")
        // A missing field prints as the bare word null instead of a labeled entry.
        result.append(if (type != null) "type=" + type else "null")
        result.append(if (action != null) "action=" + action else "null")
        result.append(if (param != null) "param=" + param else "null")
        result.append("]")
        return result.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is Action) {
            return type == other.type && action == other.action && param == other.param
        }

        return false
    }

    override fun hashCode(): Int {
        // Combines the same three fields equals compares with the usual 31 multiplier, using 0 for
        // null, so equal Actions hash alike.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (param?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(action)
        // writeParcelable stores param's class name ahead of its data, so reading it back needs a
        // class loader that can resolve that class.
        parcel.writeParcelable(param, flags)
    }

    class ActionCreator : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            // Reads in write order (type, action, then param); changing one side without the other
            // misaligns the parcel.
            return Action(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(Action::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = ActionCreator()
    }
}
