/*
 * Holds section objects in a TreeMap keyed by header position, plus a sorted Integer array copy of
 * the keys for binary search. Each mutator in this class calls refreshKeys so the array matches
 * the map. Changes made directly on the map returned by getMap, or on a map passed to setMap and
 * held elsewhere, are not reflected until refreshKeys runs again. hasKey and countKeysBefore fall
 * back to reading the map when the array lookup throws, as it does before the array exists.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SortedSectionMap<T> {

    /**
     * 带有section的TreeMap
     */
    private TreeMap<Integer, T> map = new TreeMap<>();

    /**
     * map的key的有序数组，用于根据position查找前面点section个数
     */
    private Integer[] keys;

    public TreeMap<Integer, T> getMap() {
        return map;
    }

    public Integer[] getKeyArray() {
        return keys;
    }

    public void setMap(TreeMap<Integer, T> map) {
        // Keeps the given map itself rather than a copy.
        this.map = map;
        refreshKeys();
    }

    public void putAll(Map<Integer,T> map){
        this.map.putAll(map);
        refreshKeys();
    }

    public void putItem(Integer position,T item){
        this.map.put(position,item);
        refreshKeys();
    }

    public Set<Integer> keySet(){
        return map.keySet();
    }

    public int size(){
        return map.size();
    }

    public int getFirstKey(){
        // TreeMap.firstKey throws NoSuchElementException on an empty map.
        return map.firstKey();
    }

    public T get(int key){
        return map.get(key);
    }

    public boolean isEmpty(){
        return map.isEmpty();
    }

    public boolean hasKey(int key){
        try {
            // Before refreshKeys has run, keys is null and binarySearch throws; the map lookup
            // then answers, treating a key mapped to null as absent.
            return Arrays.binarySearch(keys, key) >= 0;
        } catch (Exception e) {
            return getMap().get(key)==null?false:true;
        }
    }

    public void refreshKeys() {
        Set<Integer> keySet = map.keySet();
        // TreeMap keys iterate in ascending order, so the array is sorted as binarySearch
        // requires.
        keys = keySet.toArray(new Integer[keySet.size()]);
    }

    /**
     * return the number of sections at or before this position
     *
     * @param position index of cursor
     * @return section count at or before position
     */
    public int countKeysBefore(int position) {
        try {
            // A miss returns minus the insertion point minus 1, so -res - 1 is the number of keys
            // below position; a hit at index i means i + 1 keys up to and including it. For
            // example, with keys [0, 4], position 5 gives -3 and so 2, and position 4 gives 1 + 1
            // = 2.
            int res = Arrays.binarySearch(keys, position);
            if (res < 0) {
                return res * -1 - 1;
            } else {
                return res + 1;
            }
        } catch (Exception e) {
            // The fallback count stops at the first key that is not below position, relying on
            // ascending key order.
            int sum = 0;
            Set<Integer> keySet = map.keySet();
            for (Integer key : keySet) {
                if(key<position){
                    sum++;
                }else{
                    break;
                }
            }
            return sum;
        }
    }
}
