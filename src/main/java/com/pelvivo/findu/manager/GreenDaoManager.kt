package com.pelvivo.findu.manager

import com.pelvivo.findu.BuildConfig
import com.pelvivo.findu.MyApp
import com.pelvivo.findu.dao.DaoMaster
import com.pelvivo.findu.dao.DaoSession

/**
 * 数据库管理：打开名为 BuildConfig.DB_NAME 的数据库，全局共用一个 DaoSession。
 * The database is opened on first use, from whichever thread asks first; lazy makes that safe.
 */
object GreenDaoManager {

    private val session: DaoSession by lazy {
        val helper = DaoMaster.DevOpenHelper(MyApp.getInstance(), BuildConfig.DB_NAME)
        DaoMaster(helper.writableDb).newSession()
    }

    @JvmStatic
    fun getDaoSession(): DaoSession = session
}
