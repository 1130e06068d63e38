package com.pelvivo.findu.model

/**
 * 烟花页面 fireworks 命令的参数：要播放的本地音效名。
 */
data class FireWorks(
    var localAudioSource: String? = null
)
