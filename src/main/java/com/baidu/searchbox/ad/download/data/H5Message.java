/*
 * Holds a data string, a JS callback name and an action as public fields.
 */
package com.baidu.searchbox.ad.download.data;

public class H5Message {

    public String data;
    public String jsCallback;
    public String action;

    @Override
    public String toString() {
        // Produces for example "H5Message ## data:x ## jsCallback:y ## action:z"; null fields
        // print as "null".
        return this.getClass().getSimpleName() + " ## "
                + "data:" + this.data + " ## "
                + "jsCallback:" + this.jsCallback + " ## "
                + "action:" + this.action;
    }
}
