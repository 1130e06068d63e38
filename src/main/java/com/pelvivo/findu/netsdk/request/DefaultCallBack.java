/*
 * CallBack implementation whose three methods do nothing; subclasses override only what they need.
 */
package com.pelvivo.findu.netsdk.request;

public class DefaultCallBack<T> implements IRequest.CallBack<T> {
    @Override
    public void success(T data) {

    }

    @Override
    public void failed(String code, String msg) {

    }

    @Override
    public void complete() {

    }
}
