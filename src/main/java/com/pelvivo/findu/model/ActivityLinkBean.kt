/*
 * Holds an image, a link and a nullable title.
 */
package com.pelvivo.findu.model

data class ActivityLinkBean(val image: String, val link: String, val title: String?) {
    constructor() : this("", "null", null)

}
