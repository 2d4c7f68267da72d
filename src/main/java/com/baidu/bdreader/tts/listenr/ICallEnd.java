/*
 * Single-method callback reporting completion with an int code and untyped data.
 */
package com.baidu.bdreader.tts.listenr;

public interface ICallEnd {

    void onEnd(int code, Object data);

}
