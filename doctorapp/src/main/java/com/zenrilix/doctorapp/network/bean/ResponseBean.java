/*
 * Holds the parsed envelope; BackendTask treats code 200 as success and otherwise passes msg to
 * onFailed.
 */
package com.zenrilix.doctorapp.network.bean;

/** The server's envelope of the older requests: {"code":200,"msg":...,"data":...}. */
public class ResponseBean<T> {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}
