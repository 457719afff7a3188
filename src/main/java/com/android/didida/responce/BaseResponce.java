package com.android.didida.responce;

/**
 * Reply envelope {code, msg, data}. Subclasses add a typed data field; result keeps the raw text.
 */
public class BaseResponce {

    public static final int Status_Success = 200;

    public int code;
    public String msg;
    public String result;
}
