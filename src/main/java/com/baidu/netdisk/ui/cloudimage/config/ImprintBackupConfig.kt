/*
 * Holds the imprint backup status texts, with one nullable list of ImprintBackupDesc for each
 * state (doing, paused, done, not open) and a default sleep time, filled from the JSON keys named
 * in SerializedName. It also moves between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and ImprintBackupConfigCreator reads them back in
 * exactly that order, so the two sides must always change together.
 */
package com.baidu.netdisk.ui.cloudimage.config

import android.os.Parcel
import android.os.Parcelable
import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

@EfficientJson
data class ImprintBackupConfig(
        @SerializedName("imprint_backup_doing")
        val imprintBackupRunning:MutableList<ImprintBackupDesc>?,

        @SerializedName("imprint_backup_pause")
        val imprintBackupPause:MutableList<ImprintBackupDesc>?,

        @SerializedName("imprint_backup_done")
        val imprintBackupFinish:MutableList<ImprintBackupDesc>?,

        @SerializedName("imprint_backup_not_open")
        val imprintBackupClosed:MutableList<ImprintBackupDesc>?,

        @SerializedName("func_sleep_time_default")
        val sleepTime:Long?
):Parcelable{
    /**
     * Exposed as a static field through JvmField because the Android Parcelable mechanism looks up
     * CREATOR on the class.
     */
    companion object{
        @JvmField
        val CREATOR=ImprintBackupConfigCreator()
    }

    /**
     * Returns 0 because only ints, longs and strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as a presence flag (1 or 0), then its size, then its elements. For
        // example, a list of two gives 1, 2, then three strings for each element. An empty list
        // still writes 1 and 0, so it comes back empty rather than null.
        if (imprintBackupRunning!=null){
            dest.writeInt(1)
            dest.writeInt(imprintBackupRunning.size)
            imprintBackupRunning.forEach {
                // Elements are written with no marker of their own, so the reader depends only on
                // the size written above.
                it.writeToParcel(dest,0)
            }
        }else{
            dest.writeInt(0)
        }

        if (imprintBackupPause!=null){
            dest.writeInt(1)
            dest.writeInt(imprintBackupPause.size)
            imprintBackupPause.forEach {
                it.writeToParcel(dest,0)
            }
        }else{
            dest.writeInt(0)
        }

        if (imprintBackupFinish!=null){
            dest.writeInt(1)
            dest.writeInt(imprintBackupFinish.size)
            imprintBackupFinish.forEach {
                it.writeToParcel(dest,0)
            }
        }else{
            dest.writeInt(0)
        }

        if (imprintBackupClosed!=null){
            dest.writeInt(1)
            dest.writeInt(imprintBackupClosed.size)
            imprintBackupClosed.forEach {
                it.writeToParcel(dest,0)
            }
        }else{
            dest.writeInt(0)
        }

        // The flag keeps a null sleep time apart from a value of 0.
        if (sleepTime!=null){
            dest.writeInt(1)
            dest.writeLong(sleepTime)
        }else{
            dest.writeInt(0)
        }
    }

    class ImprintBackupConfigCreator:Parcelable.Creator<ImprintBackupConfig>{
        /**
         * Each read must mirror writeToParcel: a flag, then for lists a size and that many
         * elements.
         */
        override fun createFromParcel(parcel: Parcel): ImprintBackupConfig {
            val imprintBackupRunning:MutableList<ImprintBackupDesc>?
            if (parcel.readInt()!=0){
                val size=parcel.readInt()
                // The MutableList initializer runs once per index in order, so each call takes the
                // next element from the parcel.
                imprintBackupRunning=MutableList<ImprintBackupDesc>(size){ ImprintBackupDesc.CREATOR.createFromParcel(parcel) }
            }else{
                imprintBackupRunning=null
            }

            val imprintBackupPause:MutableList<ImprintBackupDesc>?
            if (parcel.readInt()!=0){
                val size=parcel.readInt()
                imprintBackupPause=MutableList<ImprintBackupDesc>(size){ ImprintBackupDesc.CREATOR.createFromParcel(parcel) }
            }else{

                imprintBackupPause=null
            }

            val imprintBackupFinish:MutableList<ImprintBackupDesc>?
            if (parcel.readInt()!=0){
                val size=parcel.readInt()
                imprintBackupFinish=MutableList<ImprintBackupDesc>(size){ ImprintBackupDesc.CREATOR.createFromParcel(parcel) }
            }else{
                imprintBackupFinish=null
            }

            val imprintBackupClosed:MutableList<ImprintBackupDesc>?
            if (parcel.readInt()!=0){
                val size=parcel.readInt()
                imprintBackupClosed=MutableList<ImprintBackupDesc>(size){ ImprintBackupDesc.CREATOR.createFromParcel(parcel) }
            }else{
                imprintBackupClosed=null
            }

            // Sleep time is read last, matching the last write.
            val sleepTime=if (parcel.readInt()!=0) parcel.readLong() else null

            return ImprintBackupConfig(imprintBackupRunning,imprintBackupPause,imprintBackupFinish,imprintBackupClosed,sleepTime)
        }

        override fun newArray(size: Int): Array<ImprintBackupConfig?> = arrayOfNulls(size)

    }

}
