/*
 * Contract for a parsed reply: success flag, status, message and payload.
 */
package com.pelvivo.findu.netsdk.response;

public interface IResponse<T> {
    public boolean isSuccess();

    public int getStatus();

    public String getMsg();

    public T getData();
}
