package com.pelvivo.findu.model

/**
 * 待上传的本地文件。
 */
data class OssFileBean(
    var path: String = ""
)
