/*
 * Server reply envelope holding a status, a message and a payload. Success means the status is
 * exactly 200, so 201 counts as a failure. getMsg turns a null message into an empty string, and
 * the setters return this so calls can be chained.
 */
package com.pelvivo.findu.netsdk.response;

import java.io.Serializable;

public class BaseResponse<T> implements IResponse<T>, Serializable {

    private int status;
    private String msg;
    private T data;

    public BaseResponse() {

    }

    @Override
    public boolean isSuccess() {
        return status == 200;
    }

    @Override
    public int getStatus() {
        return status;
    }

    public BaseResponse<T> setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String getMsg() {
        if (msg == null) {
            return "";
        }
        return msg;
    }

    public BaseResponse setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    @Override
    public T getData() {
        return data;
    }

    public BaseResponse<T> setData(T data) {
        this.data = data;
        return this;
    }

}
