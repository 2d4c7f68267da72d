/*
 * Records which paragraph ids of one json have been read; the set counts each id once however
 * often it is marked, and append adds another record's ids.
 */
package com.baidu.bdreader.charge.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class JsonLogModel implements Serializable{
    private static final long serialVersionUID = 1L;
    
    public int id = 0;
    private Set<Integer> paraList = new HashSet<Integer>();
    public JsonLogModel(int i) {
        this.id = i;
    }
    public void markParaReaded(int i) {
        paraList.add(i);
    }
    public int getReadedCount() {
        return paraList.size();
    }
    
    public void append(JsonLogModel jsonModel) {
        for(Integer para_id : jsonModel.paraList){
            paraList.add(para_id);
        }
    }
}
