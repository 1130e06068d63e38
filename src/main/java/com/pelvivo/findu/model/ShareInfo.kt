package com.pelvivo.findu.model

/**
 * H5 shareLink 命令的参数：标题、链接、描述、分享场景和缩略图地址。
 */
data class ShareInfo(
    var title: String? = null,
    var url: String? = null,
    var desc: String? = null,
    var scence: Int = 0,
    var thumb_url: String? = null
)
