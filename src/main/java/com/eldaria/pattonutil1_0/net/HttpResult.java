/*
 * Holds the server's integer flag and typed data; Gson fills the private fields, so only getters
 * exist.
 */
package com.eldaria.pattonutil1_0.net;

/** The server's JSON answer {"flag":N,"data":...}. */
public class HttpResult<T> {
    private int flag;
    private T data;

    public int getFlag() {
        return flag;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult{flag=" + flag + ", data=" + data + "}";
    }
}
