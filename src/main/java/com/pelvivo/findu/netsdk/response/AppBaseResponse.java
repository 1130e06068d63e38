/*
 * BaseResponse subtype that adds nothing and extends the raw type.
 */
package com.pelvivo.findu.netsdk.response;

public class AppBaseResponse extends BaseResponse {

}
