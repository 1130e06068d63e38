/*
 * Pairs an EnumNBType with a nullable untyped list, defaulting to LOCATION.
 */
package com.pelvivo.findu.model

import com.pelvivo.findu.enums.EnumNBType

data class FriendListedResult(var nbType: EnumNBType, var any: List<Any>?) {
    constructor() : this(EnumNBType.LOCATION, null)
}
