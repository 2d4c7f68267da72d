/*
 * Holds two values in final fields, can be serialized, and compares and hashes by both components,
 * so it can serve as a map key.
 */
package com.baidu.netdisk.sns.util;

import java.io.Serializable;

/**
 * 可序列化的二元组。
 */
public class Pair<F, S>  implements Serializable{

    private static final long serialVersionUID = -7997156669829572043L;

    public final F mFirst;
    public final S mSecond;

    public Pair(F first, S second) {
        this.mFirst = first;
        this.mSecond = second;
    }
    
    public static <A, B> Pair<A, B> create(A a, B b) {
        return new Pair<A, B>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Pair))
            return false;

        Pair<F, S> p;
        try {
            @SuppressWarnings("unchecked")
            Pair<F, S> tempPair = (Pair<F, S>) o;
            p = tempPair;
        } catch (ClassCastException e) {
            return false;
        }

        // Null-safe comparison of both components; type arguments are not checked at runtime, so
        // only the values decide.
        return (mFirst == null ? p.mFirst == null : mFirst.equals(p.mFirst))
                && (mSecond == null ? p.mSecond == null : mSecond.equals(p.mSecond));
    }

    @Override
    public int hashCode() {
        int PRIME_1 = 31;
        int PRIME_2 = 31;

        // Computes (31 + h1) * 31 + h2, with 0 for null, so two null components give 961; equal
        // pairs always hash alike.
        int hashCode = PRIME_1 + (mFirst == null ? 0 : mFirst.hashCode());
        hashCode *= PRIME_2;
        hashCode = hashCode + (mSecond == null ? 0 : mSecond.hashCode());
        return hashCode;
    }
}
