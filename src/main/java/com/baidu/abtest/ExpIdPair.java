/*
 * Holds two ids as a value usable as a hash key; equal only when both ids match in order.
 */
package com.baidu.abtest;

public class ExpIdPair {
    private int firstId;
    private int secondId;
    
    public ExpIdPair(int firstId, int secondId) {
        this.firstId = firstId;
        this.secondId = secondId;
    }
    
    public int getFirstId() {
        return firstId;
    }
    
    public int getSecondId() {
        return secondId;
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExpIdPair)) return false;
        ExpIdPair other = (ExpIdPair)o;
        return this.firstId == other.firstId && this.secondId == other.secondId; 
    }

    @Override
    public int hashCode() {
        // Order matters: (1,2) hashes to 33, (2,1) to 63.
        return 31 * firstId + secondId;
    }
}
