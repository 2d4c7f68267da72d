package com.baidu.abtest.transmite;

/**
 * 数据发送接口
 */
public interface DataTransmitter<T> {

    /**
     * 发送数据
     * 
     * @return 发送结果
     */
    T getData();
}
