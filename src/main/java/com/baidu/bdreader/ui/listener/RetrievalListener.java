package com.baidu.bdreader.ui.listener;

import com.baidu.bdreader.entity.FullTextSearchEntity;

import java.util.List;

/**
 * <p>
 * 书内全文检索的接口
 */
public interface RetrievalListener {

    /**
     * <p>处理一条检索结果
     */
    void handleRetrievalOutput(final FullTextSearchEntity entity);

    /**
     * <p>处理本次全文检索全部完成
     */
    void handleRetrievalBookCompeleted();

    /**
     * <p>返回搜索页面
     */
    void backToSearchActivity(final List<FullTextSearchEntity> hitsList,
                              final int totalNum,
                              final String inputKey,
                              final boolean searchFromTop,
                              final boolean searchCompleted);
}
