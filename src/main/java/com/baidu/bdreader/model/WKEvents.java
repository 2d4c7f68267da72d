/*
 * Defines the int event codes, from 10000 to 10204, that tag layout-engine events such as file and
 * book completion, layout responses, paging requests, SDF output, errors and retrieval progress.
 * It also provides ParamBuilder, which collects an event's parameters into a Hashtable keyed by
 * Integer through chained add calls and hands that table out from build.
 */
package com.baidu.bdreader.model;

import java.util.Hashtable;

public final class WKEvents {

    //页面显示
    public final static int fileCompleted = 10000;

    //章节目录
    //章节名对应页码
    public final static int bookCompleted = 10010;

    //屏幕数
    public final static int screenCountChange = 10020;


    /**
     * 事件：新的排版信息出炉
     */
    public final static int responseLayout = 10030;


    /**
     * 事件：后台线程计算出新的layout，通知前台UI线程弹框
     */
    public final static int refreshSpecialView = 10031;


    /**
     * 事件：跳页
     */
    public final static int responseToBookmark = 10040;


    /**
     * 事件：以DOM解析PageDocument。
     */
    public final static int ldfOutput = 10050;


    /**
     * 事件：需要特定的LDF文件
     */
    public final static int needLdf = 10060;


    /**
     * 事件：要求等待解析
     */
    public final static int waiting = 10070;


    /**
     * 事件：排版引擎已准备
     */
    public final static int ready = 10080;


    /**
     * 事件：排版引擎加载数据完毕。
     */
    public final static int completed = 10090;


    /**
     * 事件：排版引擎加载终止
     */
    public final static int cancel = 10100;


    /**
     * 事件：排版引擎绘制
     */
    public final static int drawResource = 10110;


    /**
     * 事件：排版引擎出错，不可在此发生绘制事件。
     */
    public final static int error = 10120;

    /**
     * 事件：LDF文件出错
     */
    public final static int errorLdf = 10121;

    /**
     * 事件：SDF文件出错
     */
    public final static int errorSdf = 10122;



    //文件错误
    /**
     * 事件：丢失章节文件
     */
    public final static int errorFile = 10131;


    /**
     * 事件：丢失_资源文件
     */
    public final static int lackOfFile = 10130;


    /**
     * 事件：[系统]文件已准备好。（错误）
     */
    public final static int cancellackOfFile = 10132;


    /*排版内核需要下一个文件*/
    public final static int needNextBookFile = 10141;//需要下下文件
    public final static int needNextBookFilePaging = 10142;//需要排版下一个文件
    public final static int needNextBookFileLayout = 10143;//需要排版下下一个文件

    /*output一个sdf*/
    public final static int sdfOutput = 10140;
    /**
     * The codes must stay distinct so receivers can switch on them. sdfOutput and the three
     * needNextBookFile codes already fill 10140 to 10143, so a new code cannot reuse those values.
     */
    public final static int sdfCompleted = 10150;
    public final static int sdfAvailableFroCurrentRequest = 10160;


    public final static int blankPageRender = 10170;

    /*进度条*/
    public final static int progressBar = 10180;

    //跳转到书签
    public final static int jumpToPositionByBookmark = 10190;



    /* Retrieval */
    public final static int FailedAbstract = 10200; //摘要提取失败
    public final static int RetrievalError = 10201; //排版引擎出错(摘要部分)
    public final static int GeneratedRetrievalInfo = 10202; //一个摘要已经分析并填入了SDF
    public final static int FinishSingleFileRetrieval = 10203; //一个文件已经全部提取完毕，accumulatedRetrievalInfo与其他信息都已经更新
    public final static int FinishAllFileRetrieval = 10204; //全书摘要提取完成

    /**
     * Each call returns a new, empty builder, so separate builders never share a table.
     */
    public static final ParamBuilder paramBuilder() {
        return new ParamBuilder();
    }
    /*
     * 用于快捷组装WKEvents的参数集
     */
    public static final class ParamBuilder {
        /**
         * Hashtable rejects null keys and null values, which is why add filters out null values
         * before putting them.
         */
        private Hashtable<Integer, Object> params;

        public ParamBuilder() {
            this.params = new Hashtable<Integer, Object>();
        }

        /**
         * A null value is dropped, and its key stays absent. A null key with a non-null value
         * throws NullPointerException from Hashtable.put. A repeated key replaces its earlier
         * value.
         */
        public ParamBuilder add(Integer paramKey, Object paramValue) {
            if(paramValue != null) {
                params.put(paramKey, paramValue);
            }
            // Returning this lets calls chain, e.g. add(1, a).add(2, b).build().
            return this;
        }

        public Hashtable<Integer, Object> build() {
            // Returns the builder's own table rather than a copy, so any add made after build
            // still changes it.
            return params;
        }
    }
}
