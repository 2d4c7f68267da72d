/*
 * Lazily creates one shared HttpUploader; the synchronized getInstance stops concurrent first
 * calls from building two.
 */
package com.baidu.ubc;

public class UploaderHolder {
    private volatile static HttpUploader instance;

    private UploaderHolder(){
    }

    public  synchronized static HttpUploader getInstance() {
        if(instance == null){
            instance = new HttpUploader();
        }
        return instance;
    }

}
