/*
 * Null-tolerant emptiness checks, plus two ways to cut a list into consecutive chunks: splitList
 * returns an array of copied chunks, and partitionList returns a list of views over the source.
 */
package com.baidu.netdisk.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合工具类
 */
public class CollectionUtils {

    /**
     * 判断集合是否为空
     */
    @SuppressWarnings("rawtypes")
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 判断集合是否是有效（非空）
     */
    @SuppressWarnings("rawtypes")
    public static boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    /**
     * 用于将长度大的List分成若干个小的List
     * 
     * @param list
     *            分割成多个List集合
     * @param size
     *            每个List中的元素个数
     * @return 分割后的数组，list为空或size不大于0时返回null
     */
    public static List[] splitList(List list, int size) {
        if (isNotEmpty(list) && size > 0) {
            // Ceiling division: 10 elements with size 3 give 3 full chunks plus frac 1, so 4
            // chunks [0,3), [3,6), [6,9), [9,10).
            int frac = list.size() % size == 0 ? 0 : 1;
            int len = list.size() / size;
            len += frac;
            List[] ret = new ArrayList[len];

            for (int i = 0; i < ret.length; i++) {
                int as = i * size;
                int ae = (i + 1) * size;
                // The last chunk always ends at list.size(), so it covers a short final remainder.
                ae = i + 1 == ret.length ? list.size() : ae;
                List<?> copyList = list.subList(as, ae);
                // Copying detaches each chunk from the source, so later changes to list do not
                // reach the result.
                ret[i] = new ArrayList(copyList);
            }
            return ret;
        }
        return null;
    }

    /**
     * 分割List
     * 
     * @param list
     *            待分割的list
     * @param pageSize
     *            每页大小
     * @return 各页的子列表
     */
    public static <T> List<List<T>> partitionList(List<T> list, int pageSize) {
        int listSize = list.size(); // list的大小
        // Rounds up; an empty list gives 0 pages and an empty result, while a pageSize of 0 throws
        // ArithmeticException.
        int page = (listSize + (pageSize - 1)) / pageSize; // 页数
        List<List<T>> listArray = new ArrayList<List<T>>(page);// 创建list数组
        // 获取指定大小的集合
        for (int i = 0; i < page; i++) {
            // 循环遍历获取每页中的起始和结束位置
            int fromIndex = i * pageSize;
            int toIndex = (i + 1) * pageSize >= listSize ? listSize
                    : (i + 1) * pageSize;
            // 截取每页大小的集合，存放在集合数组当中。
            listArray.add(list.subList(fromIndex, toIndex));
        }
        return listArray;
    }
}
