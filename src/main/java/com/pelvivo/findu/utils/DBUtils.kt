/*
 * Keeps the local greenDAO tables for friends, friend trips, recorded trips and hourly app usage
 * in sync through static helpers on a companion object. Most writers launch a new coroutine on
 * Dispatchers.Default or IO and return at once, so callers cannot wait for the write and an
 * immediate read may still see old rows; the trip insert and query, the friend queries and
 * clearCacheByUser run on the caller's thread instead. A friend-list sync loads the stored rows,
 * merges the remote beans onto them by id, empties the table and writes the merged list back, with
 * runs serialized by one mutex. Weather fields are written only by the weather update, and the
 * merge does not copy them, so they survive a sync for friends that remain.
 */
package com.pelvivo.findu.utils

import com.pelvivo.findu.constants.Constanst
import com.pelvivo.findu.dao.FriendListBeanDao
import com.pelvivo.findu.dao.FriendTripBeanDao
import com.pelvivo.findu.dao.RecordTripBeanDao
import com.pelvivo.findu.db.AppUsageHourlyResult
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.db.FriendTripBean
import com.pelvivo.findu.db.RecordTripBean
import com.pelvivo.findu.manager.GreenDaoManager
import com.pelvivo.findu.manager.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.greenrobot.greendao.query.Query

class DBUtils {
    companion object {

        /**
         * Serializes whole friend-list sync runs only; the weather update, updateFriendData and
         * the friend deletes do not take this lock, so they can run during a sync.
         */
        private val friendListMutex = Mutex()

        /**
         * Returns before anything is written, and each call creates its own CoroutineScope that
         * nothing cancels. When two calls come close together, the one whose coroutine reaches the
         * lock first runs first, and the other waits for it to finish.
         */
        fun insertFriendListData(remoteFriends: List<FriendListBean>) {

            CoroutineScope(Dispatchers.Default).launch {

                //执行异步逻辑
                //线程安全执行
                friendListMutex.withLock {
                    updatefriendsWithRemoteData(remoteFriends)
                }
            }
        }

        /**
         * Runs the merge and rewrite on the IO dispatcher while the caller's coroutine still holds
         * friendListMutex.
         */
        private suspend fun updatefriendsWithRemoteData(remoteFriends: List<FriendListBean>) = withContext(Dispatchers.IO) {
            // 获取数据库中的好友数据
            val friendsDao =
                GreenDaoManager.getDaoSession().friendListBeanDao
            // The stored rows must be read before the delete below, because the merge reuses these
            // objects and keeps any field it does not overwrite.
            val oldList = friendsDao.loadAll()
            // The merged list holds only friends present in remoteFriends; stored friends missing
            // from the remote list are not carried over, so they vanish once the table is cleared.
            val mergedList = mergeFriendData(remoteFriends, oldList)
            //先全删再全部插入
            friendsDao.deleteAll()

            // insertOrReplace overwrites a row that conflicts on the table key instead of failing,
            // which matters when the remote list repeats a friend.
            for (item in mergedList!!){
                friendsDao.insertOrReplace(item)
            }
            return@withContext
        }


        //数据合并
        private fun mergeFriendData(remoteFriends: List<FriendListBean>, localFriends: List<FriendListBean>): List<FriendListBean> {
            // Example: stored ids {1, 2} and remote ids {2, 3} give [stored 2 updated from remote
            // 2, remote 3], and stored 1 is dropped.
            val mergedFriends = mutableListOf<FriendListBean>()

            // 用Map封装本地数据，便于快速查找
            val localFriendsMap = mutableMapOf<Int, FriendListBean>()
            // If two stored rows share an id, the later one wins in the map and the earlier is
            // lost from the merge.
            for (bean in localFriends) {
                localFriendsMap[bean!!.id] = bean
            }

            for (bean in remoteFriends) {
                if (localFriendsMap.containsKey(bean!!.id)) {
                    // mergeFriend changes the stored object in place, so the result keeps its
                    // local-only fields and takes every copied field from the remote bean.
                    val newData = localFriendsMap[bean!!!!.id]?.let { mergeFriend(it, bean) }
                    //移除已合并的本地数据
                    if (newData != null) {
                        mergedFriends.add(newData)
                        // Removing the id means a second remote bean with the same id goes to the
                        // else branch and is added as-is, unmerged.
                        localFriendsMap.remove(bean.id)
                    }

                } else {
                    mergedFriends.add(bean)
                }
            }

            return mergedFriends
        }

        // 数据合并具体规则
        private fun mergeFriend(localFriend: FriendListBean, remoteFriend: FriendListBean): FriendListBean {

            // The copy list sets no weather fields and no address, so those keep their stored
            // values; add a field here if the server should own it.
            localFriend!!.id = remoteFriend.id
            localFriend!!.mobile = remoteFriend.mobile
            localFriend!!.nickname = remoteFriend.nickname
            localFriend!!.avatar = remoteFriend.avatar
            localFriend!!.gender = remoteFriend.gender
            localFriend!!.push_id = remoteFriend.push_id
            localFriend!!.terminal_id = remoteFriend.terminal_id
            localFriend!!.altitude = remoteFriend.altitude
            localFriend!!.latitude = remoteFriend.latitude
            localFriend!!.longitude = remoteFriend.longitude
            localFriend!!.location_enabled = remoteFriend.location_enabled
            localFriend!!.signal = remoteFriend.signal
            localFriend!!.power = remoteFriend.power
            localFriend!!.isCharging = remoteFriend.isCharging
            localFriend!!.speed = remoteFriend.speed
            localFriend!!.course = remoteFriend.course
            localFriend!!.anom = remoteFriend.anom
            localFriend!!.staytime = remoteFriend.staytime
            localFriend!!.isLockScreen = remoteFriend.isLockScreen
            localFriend!!.status = remoteFriend.status
            localFriend!!.remark = remoteFriend.remark
            localFriend!!.sort = remoteFriend.sort
            localFriend!!.open_share = remoteFriend.open_share
            localFriend!!.friend_open_share = remoteFriend.friend_open_share
            localFriend!!.nr_count = remoteFriend.nr_count
            localFriend!!.gift_count = remoteFriend.gift_count
            localFriend!!.vip_status = remoteFriend.vip_status
            localFriend!!.days = remoteFriend.days
            localFriend!!.deviceType = remoteFriend.deviceType
            localFriend!!.network = remoteFriend.network
            localFriend!!.deviceName = remoteFriend.deviceName
            localFriend!!.systemVersion = remoteFriend.systemVersion
            localFriend!!.appVersion = remoteFriend.appVersion
            localFriend!!.fireworks = remoteFriend.fireworks
            localFriend.screen_enable = remoteFriend.screen_enable
            localFriend.sport_enable = remoteFriend.sport_enable

            return localFriend
        }

        /**
         * Ascending by the sort column, read on the caller's thread; during a sync this can return
         * an empty or partial list.
         */
        fun queryFriendListAll(): MutableList<FriendListBean> {
            return GreenDaoManager.getDaoSession().friendListBeanDao.queryBuilder()
                .orderAsc(FriendListBeanDao.Properties.Sort)
                .list()
        }

        /**
         * Returns the first row the query yields for this id, or null when there is none.
         */
        fun queryFriendById(friendId: Int): FriendListBean? {
            val queryFriends =
                GreenDaoManager.getDaoSession().friendListBeanDao?.queryBuilder()
                    ?.where(FriendListBeanDao.Properties.Id.eq(friendId))
                    ?.list()
            if (queryFriends!!.size >= 1){
                return queryFriends!![0]
            }else{
                return null
            }
        }



        /**
         * Returns at once; the weather is stored later on the IO dispatcher, and only when a
         * friend row with this id already exists.
         */
        fun updateFriendWeatherInfo(friendId: Int,
                                    weather_text: String,
                                    weather_temp: Int,
                                    weather_updateTime: Long
        ) {

            CoroutineScope(Dispatchers.Default).launch {

                //执行异步逻辑
                updateFriendInfo(friendId,weather_text,weather_temp,weather_updateTime)
            }
        }

        /**
         * Looks up the friend by id and sets the text, temperature and update time on the first
         * match.
         */
        private suspend fun updateFriendInfo(friendId: Int,
                                             weather_text: String,
                                             weather_temp: Int,
                                             weather_updateTime: Long)  = withContext(Dispatchers.IO) {


            // Returns without writing when no friend DAO is available.
            val friendListDao = GreenDaoManager.getDaoSession().friendListBeanDao ?: return@withContext



            //查询好友
            val findFriend: Query<FriendListBean> =
                friendListDao.queryBuilder().where(FriendListBeanDao.Properties.Id.eq(friendId)).build()
            val currentFriendList = findFriend.list()
            if (currentFriendList!=null && currentFriendList!!.size>=1){
                val currentFriend = currentFriendList[0]
                currentFriend.weather_text = weather_text
                currentFriend.weather_temp = weather_temp

                currentFriend.weather_updatetime = weather_updateTime

                // update writes the whole loaded entity back, so a change another coroutine made
                // to the same row between this query and this write is overwritten.
                friendListDao.update(currentFriend)

            }


            return@withContext
        }



        /**
         * Finds the stored row by userId and copies newFriendBean onto it, including id, so a bean
         * whose id differs from userId changes the stored id; if no row matches, nothing is
         * written.
         */
        fun updateFriendData(userId: Int, newFriendBean: FriendListBean) {
            CoroutineScope(Dispatchers.IO).launch {
                val friendListDao = GreenDaoManager.getDaoSession().friendListBeanDao ?: return@launch
                val findUsers =
                    friendListDao!!.queryBuilder()
                        .where(FriendListBeanDao.Properties.Id.eq(userId)).list()
                if (findUsers!!.isNotEmpty()) {
                    val latestFriendData = findUsers[0] ?: return@launch
                    latestFriendData!!.id = newFriendBean!!.id
                    latestFriendData!!.mobile = newFriendBean!!.mobile
                    latestFriendData!!.nickname = newFriendBean!!.nickname
                    latestFriendData!!.avatar = newFriendBean!!.avatar
                    latestFriendData!!.gender = newFriendBean!!.gender
                    latestFriendData!!.push_id = newFriendBean!!.push_id
                    latestFriendData!!.terminal_id = newFriendBean!!.terminal_id
                    latestFriendData!!.altitude = newFriendBean!!.altitude
                    latestFriendData!!.latitude = newFriendBean!!.latitude
                    latestFriendData!!.longitude = newFriendBean!!.longitude
                    latestFriendData!!.location_enabled = newFriendBean!!.location_enabled
                    latestFriendData!!.signal = newFriendBean!!.signal
                    latestFriendData!!.power = newFriendBean!!.power
                    latestFriendData!!.speed = newFriendBean!!.speed
                    latestFriendData!!.course = newFriendBean!!.course
                    latestFriendData!!.anom = newFriendBean!!.anom
                    latestFriendData!!.staytime = newFriendBean!!.staytime
                    latestFriendData!!.status = newFriendBean!!.status
                    latestFriendData!!.isLockScreen = newFriendBean!!.isLockScreen
                    latestFriendData!!.sort = newFriendBean!!.sort
                    latestFriendData!!.remark = newFriendBean!!.remark
                    latestFriendData!!.open_share = newFriendBean!!.open_share
                    // Address is copied here, unlike in mergeFriend, so this path is where a
                    // friend's address gets stored.
                    latestFriendData!!.address = newFriendBean!!.address
                    latestFriendData!!.isCharging = newFriendBean!!.isCharging
                    latestFriendData!!.speed = newFriendBean!!.speed
                    latestFriendData!!.course = newFriendBean!!.course
                    latestFriendData!!.anom = newFriendBean!!.anom
                    latestFriendData!!.staytime = newFriendBean!!.staytime
                    latestFriendData!!.isLockScreen = newFriendBean!!.isLockScreen
                    latestFriendData!!.status = newFriendBean!!.status
                    latestFriendData!!.remark = newFriendBean!!.remark
                    latestFriendData!!.sort = newFriendBean!!.sort
                    latestFriendData!!.open_share = newFriendBean!!.open_share
                    latestFriendData!!.friend_open_share = newFriendBean!!.friend_open_share
                    latestFriendData!!.nr_count = newFriendBean!!.nr_count
                    latestFriendData!!.gift_count = newFriendBean!!.gift_count
                    latestFriendData!!.vip_status = newFriendBean!!.vip_status
                    latestFriendData!!.days = newFriendBean!!.days
                    latestFriendData!!.deviceType = newFriendBean?.deviceType
                    latestFriendData!!.network = newFriendBean?.network
                    latestFriendData!!.deviceName = newFriendBean?.deviceName
                    latestFriendData!!.systemVersion = newFriendBean?.systemVersion
                    latestFriendData!!.appVersion = newFriendBean?.appVersion
                    latestFriendData!!.fireworks = newFriendBean!!.fireworks
                    latestFriendData!!.screen_enable = newFriendBean!!.screen_enable
                    latestFriendData!!.sport_enable = newFriendBean!!.sport_enable

                    // The weather fields are not among those copied above, so the row keeps its
                    // stored weather after this update.
                    friendListDao!!.update(latestFriendData)
                }
            }
        }

        /**
         * Deletes asynchronously every friend row whose Id equals userId, in one transaction.
         */
        fun delFriendData(userId: Int){

            CoroutineScope(Dispatchers.IO).launch {
                val friendDao = GreenDaoManager.getDaoSession().getFriendListBeanDao()
                val friendList = friendDao.queryBuilder().where(FriendListBeanDao.Properties.Id.eq(userId)).list()
                if (friendList.isNotEmpty()) {
                    friendDao.deleteInTx(friendList)
                }

            }
        }

        /**
         * Empties the friend table on the IO dispatcher; callers, clearCacheByUser among them,
         * return before this finishes.
         */
        fun delFriendAll() {
            CoroutineScope(Dispatchers.IO).launch {
                val friendDao = GreenDaoManager.getDaoSession().getFriendListBeanDao()
                friendDao?.deleteAll()

            }



        }

        /**
         * Runs on the caller's thread and upserts by (userId, startTime, endTime): the first match
         * lends its id to tripBean and is overwritten, otherwise tripBean is inserted. Example: a
         * stored row with id 42 for (7, 1000, 2000) makes tripBean.id 42, and update replaces that
         * row. Further rows with the same key are left unchanged.
         */
        fun insertTripData(userId:Int,startTime:Long,endTime:Long, tripBean: FriendTripBean) {
            var friendTripDao = GreenDaoManager.getDaoSession().getFriendTripBeanDao()
            // 查询是否存在相同userId和起止时间的数据
            var existingData = friendTripDao
                .queryBuilder()
                .where(
                    FriendTripBeanDao.Properties.UserId.eq(userId),
                    FriendTripBeanDao.Properties.StartTime.eq(startTime),
                    FriendTripBeanDao.Properties.EndTime.eq(endTime))
                .list()

            if (existingData.isNotEmpty() ) {
                tripBean.id = existingData[0].id
                // 存在相同的数据，更新 tripBean
                friendTripDao
                    .update(tripBean)
            } else {
                // 不存在相同的数据，插入新数据
                friendTripDao.insert(tripBean)
            }
        }

        /**
         * Same lookup as insertTripData, on the caller's thread; returns the first match or null.
         */
        fun queryTripData(userId: Int, startTime: Long, endTime: Long):FriendTripBean?{
            var friendTripDao = GreenDaoManager.getDaoSession().getFriendTripBeanDao()

            var existingDatas = friendTripDao
                .queryBuilder()
                .where(
                    FriendTripBeanDao.Properties.UserId.eq(userId),
                    FriendTripBeanDao.Properties.StartTime.eq(startTime),
                    FriendTripBeanDao.Properties.EndTime.eq(endTime))
                .list()

            if (existingDatas.isNotEmpty()) {
                return  existingDatas[0]
            }else{
                return null
            }
        }

        /**
         * Deletes asynchronously, in one transaction, every friend trip stored for userId,
         * whatever its time range.
         */
        fun delUserTripData(userId: Int) {
            CoroutineScope(Dispatchers.IO).launch {
                val friendTripDao = GreenDaoManager.getDaoSession().getFriendTripBeanDao()

                var existingDatas = friendTripDao.queryBuilder().where(FriendTripBeanDao.Properties.UserId.eq(userId)).list()

                if (existingDatas.isNotEmpty()) {
                    friendTripDao.deleteInTx(existingDatas)
                }
            }
        }

        //删除超30天的好友轨迹数据
        fun delStaleFriendData(){

            // The catch covers only starting the coroutine; an exception thrown inside
            // deleteDataOlderThan30Days does not reach it.
            try {
                CoroutineScope(Dispatchers.Default).launch {


                    //执行异步逻辑
                    deleteDataOlderThan30Days()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }


        }


        /**
         * The cutoff comes from TimeUtils.getDateList(Constanst.LAST_DAY_DATA); when that list is
         * empty, nothing is deleted.
         */
        private suspend fun deleteDataOlderThan30Days() = withContext(Dispatchers.IO) {
            // 计算时间范围
            val dateList = TimeUtils.getDateList(Constanst.LAST_DAY_DATA)
            if (dateList!!.isNotEmpty()){

                // The cutoff is the endTimeInMillis of the list's last element, and trips whose
                // EndTime is strictly less than it are deleted, so a trip ending exactly at the
                // cutoff is kept.
                var bean = dateList!!.last()
                // The delete runs as one SQL statement without detaching entities, so trip objects
                // greenDAO has already cached stay in memory after their rows are removed.
                val friendTripDao = GreenDaoManager.getDaoSession().getFriendTripBeanDao()

                // 构造删除条件
                val deleteQuery = friendTripDao.queryBuilder().where(FriendTripBeanDao.Properties.EndTime.lt(bean.endTimeInMillis)).buildDelete()

                // 执行删除
                deleteQuery.executeDeleteWithoutDetachingEntities()


            }


        }

        /**
         * Fire-and-forget plain insert on the IO dispatcher; a key conflict throws inside the
         * coroutine, not to the caller.
         */
        fun insertRecordTripDataToDB(recordTripBean: RecordTripBean) {
            CoroutineScope(Dispatchers.IO).launch {
                val recordTripBeanDao = GreenDaoManager.getDaoSession().recordTripBeanDao
                recordTripBeanDao?.insert(recordTripBean)
            }
        }


        /**
         * Fire-and-forget insert of one hourly usage result on the IO dispatcher, with the same
         * behavior on failure as insertRecordTripDataToDB.
         */
        fun insterUsageStatsRecordAppDB(appUsageHourlyResult: AppUsageHourlyResult) {
            CoroutineScope(Dispatchers.IO).launch {
                val dao = GreenDaoManager.getDaoSession().appUsageHourlyResultDao
                dao?.insert(appUsageHourlyResult)
            }
        }

        /**
         * Clears cached app usage, recorded trips, friend trips and friends. Everything except the
         * final friend delete runs synchronously on the caller's thread, so the friend table may
         * still hold rows when this returns.
         */
        fun clearCacheByUser() {
            GreenDaoManager.getDaoSession().appUsageHourlyResultDao.deleteAll()

           var  friendTripDao = GreenDaoManager.getDaoSession().friendTripBeanDao
           var  recordTripBeanDao = GreenDaoManager.getDaoSession().recordTripBeanDao
            // The current user id from UserManager limits the first recorded-trip delete to that
            // user's rows.
            val  userId = UserManager.getInstance().getUserId()
            var existingData = recordTripBeanDao
                .queryBuilder()
                .where(
                    RecordTripBeanDao.Properties.UserId.eq(userId)
                )
                .list()

            if (existingData.isNotEmpty() ) {
                // 删除当前用户的记录轨迹
                recordTripBeanDao.deleteInTx(existingData)
            }

            // deleteAll then removes every remaining recorded trip, other users' included, so this
            // table ends up empty whether or not the per-user delete found rows.
            recordTripBeanDao.deleteAll()
            friendTripDao?.deleteAll()

            //删除全部好友
            delFriendAll()
        }


    }
}
