package com.valnevo.sweethoneynovels.bean;

/**
 * Envelope of most replies: {code, message, result}. code is a primitive int, so a reply without
 * it reads as 0, which callers take as success. result is null for a raw BaseBean.
 */
public class BaseBean<T> {

    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
