package com.pelvivo.findu.model

/**
 * 行为的描述文字。Parsed by WorkInfoDeserializer.
 */
data class SensitiveWorkInfoBean(
    var info: String = ""
)
