package com.baidu.netdisk.newsfeed;

/**
 * 新鲜事数据产生器。
 */
public interface INewsFeedGenerator<T> {

    /**
     * 新鲜事生成器，需子类实现。
     */
    T generate();

}
