/*
 * Carries the search terms read from the JSON "terms" array and lets them cross a Parcel:
 * writeToParcel writes the list size and then each SearchTerm in order, and Creator reads the size
 * back and rebuilds that many terms with SearchTerm.CREATOR.
 */
package com.baidu.netdisk.cloudfile.io.model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.network.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class SearchTermResponse(
    @SerializedName("terms")
    val terms: ArrayList<SearchTerm>
) : BaseResponse(), Parcelable {

    class Creator : Parcelable.Creator<SearchTermResponse> {
        override fun createFromParcel(parcel: Parcel): SearchTermResponse {
            var size: Int = parcel.readInt()
            val searchTermList: ArrayList<SearchTerm> = ArrayList<SearchTerm>(size)
            // Counts size down to zero, reading one term per pass; a stored size of 2 gives two
            // reads, then size is 0 and the loop breaks.
            while (true) {
                val i = size + -1
                if (size == 0) break
                searchTermList.add(SearchTerm.CREATOR.createFromParcel(parcel))
                size = i
            }
            return SearchTermResponse(searchTermList)
        }

        override fun newArray(size: Int): Array<SearchTermResponse?> {
            return arrayOfNulls<SearchTermResponse>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.terms.size)
        for (item in this.terms) {
            item.writeToParcel(parcel, 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchTermResponse> = Creator()
    }
}
