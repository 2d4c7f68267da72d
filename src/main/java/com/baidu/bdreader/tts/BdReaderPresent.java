/*
 * Declares a single play method whose body is empty.
 */
package com.baidu.bdreader.tts;

public class BdReaderPresent {

    public void play() {

    }

}
