package com.pelvivo.findu.model

/**
 * phone/getWorks 返回的一条手机行为：type 为 UserAction 的 id，time 为秒。
 */
data class SensitiveInfoBean(
    var type: Int = 0,
    var work_info: SensitiveWorkInfoBean = SensitiveWorkInfoBean(),
    var time: Long = 0
)
