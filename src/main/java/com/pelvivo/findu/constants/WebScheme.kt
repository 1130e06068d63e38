/*
 * Lists named web actions. name() and valueOf() use these exact spellings, so keep the lower
 * camelCase unchanged.
 */
package com.pelvivo.findu.constants

/**
 * WEBSCHEME
 */
enum class WebScheme {

    getSystemInfo,
    getUseInfo,
    saveImg,
    map,
    setPageTitle,
    otherPay,
    openOtherPlatform,
    gradientNav,
    fireworks,
    closeWebview,
    firstPlayFireworks,
    shareLink,                       //分享链接
    shareImage
}
