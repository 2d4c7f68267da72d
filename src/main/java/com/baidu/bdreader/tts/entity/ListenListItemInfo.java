/*
 * Wraps a ConfigManager.Speaker as an entry in a voice list, exposing its name, id, size and
 * whether it is stored locally, plus a mutable downloading flag. Equality and hashing use only the
 * name copied at construction, while ordering compares the two speakers' ids parsed as integers.
 */
package com.baidu.bdreader.tts.entity;

import android.text.TextUtils;

import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

public class ListenListItemInfo implements Comparable<ListenListItemInfo> {
    /**
     * Set once from the speaker in the constructor and never refreshed afterwards.
     */
    private String name = "";
    public boolean isDownloading = false;
    public ConfigManager.Speaker mSpeak;

    public ListenListItemInfo( ConfigManager.Speaker s ){
        this.mSpeak = s;
        this.name = s.getName();
    }

    public boolean isUsed(){
        // True when this speaker's id matches the id of the current speaker held by the
        // ConfigManager singleton.
        return mSpeak != null && TextUtils.equals(mSpeak.getId(), ConfigManager.getInstance().getCurrentSpeak().getId());
    }

    public boolean hasLocal(){
        return mSpeak != null && mSpeak.hasLocal();
    }

    public String getName() {
        return name;
    }

    public String getId(){
        if ( mSpeak != null ){
            return mSpeak.getId();
        }
        // "-1" stands in as the id when no speaker is attached.
        return "-1";
    }


    public long getSize(){
        if ( mSpeak != null ){
            return mSpeak.getSize();
        }
        return -1;
    }

    @Override
    public int hashCode() {
        return ("" + name).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if ( o instanceof ListenListItemInfo ){
            ListenListItemInfo o1 = (ListenListItemInfo) o;
            return name.equals(o1.name);
        }
        return false;
    }

    @Override
    public int compareTo(ListenListItemInfo another) {
        if ( another != null ){
            // Ids "3" and "7" give 3 - 7 = -4, so lower numeric ids sort first.
            return Integer.parseInt(mSpeak.getId()) - Integer.parseInt(another.mSpeak.getId());
        }
        return 0;
    }
}
