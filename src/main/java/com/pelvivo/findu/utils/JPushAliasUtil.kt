/*
 * Sets and deletes push aliases through JPush. Each alias is cached under its request sequence
 * until JPush reports success for that sequence.
 */
package com.pelvivo.findu.utils

import android.annotation.SuppressLint
import android.util.SparseArray
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import com.pelvivo.findu.MyApp

/**
 * 推送别名缓存和操作
 */
@SuppressLint("StaticFieldLeak")
object JPushAliasUtil {

    private val aliasCache = SparseArray<Any>()

    private fun put(sequence: Int, alias: String) {
        aliasCache.put(sequence, alias)
    }

    fun setAlias(sequence: Int, alias: String) {
        put(sequence, alias)
        JPushInterface.setAlias(MyApp.getInstance(), sequence, alias)
    }

    fun deleteAlias(sequence: Int) {
        JPushInterface.deleteAlias(MyApp.getInstance(), sequence)
    }

    fun onAliasOperatorResult(jPushMessage: JPushMessage) {
        val sequence = jPushMessage.sequence
        // Results for sequences that are not cached, such as those from deleteAlias, are ignored.
        // A failed set keeps its entry in the cache.
        if (aliasCache.get(sequence) == null) return
        if (jPushMessage.errorCode == 0) {
            aliasCache.remove(sequence)
        }
    }
}
