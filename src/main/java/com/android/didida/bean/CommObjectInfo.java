package com.android.didida.bean;

/**
 * A label (key) with a value of any type, e.g. a tag name and its drawable id.
 */
public class CommObjectInfo {

    public String key;
    public Object value;

    public CommObjectInfo(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
