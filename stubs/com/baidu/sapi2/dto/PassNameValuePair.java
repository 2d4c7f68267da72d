package com.baidu.sapi2.dto;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) extra page parameter: a name and its value.
 */
public class PassNameValuePair {

    private final String name;

    private final String value;

    public PassNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
