package com.pelvivo.findu.model

/**
 * code/getsign 返回的上传凭证：上传地址 url、对象名 object、上传后可访问的 fileUrl、过期时间 expire（秒）。
 */
data class GetSignBean(
    var url: String = "",
    var `object`: String = "",
    var fileUrl: String = "",
    var expire: Long = 0
)
