/*
 * Defines the converter's life cycle: init with files and a listener, then start, stop and
 * destroy.
 */
package com.baidu.vast.smoothconvert;

public interface ISmoothConvert {
    public int initSmoothConvert(String inputFile,String outputFile, IConvertListener editListener);
    public int startSmoothConvert();
    public int stopSmoothConvert();
    public void destroySmoothConvert();
}
