/*
 * Loads app usage data for the signed-in user or a friend and publishes it through LiveData
 * fields. getAppCount posts a usage summary to appCountResult. getPhoneAppRecord posts the raw
 * hourly list to appUsageHourlyBeanResult. When formatting is requested, it also passes a
 * non-empty list to fetchAppUsageData, which builds a descending hour-by-hour timeline on a
 * background coroutine and posts it to timeLineResult. Every result goes out through postValue, so
 * the network callbacks and the coroutine can publish from any thread.
 */
package com.pelvivo.findu.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelvivo.findu.manager.UserManager
import com.pelvivo.findu.model.AppUsageHourlyBean
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.ErrorResult
import com.pelvivo.findu.model.GetAppCountBean
import com.pelvivo.findu.model.TimeLineItem
import com.pelvivo.findu.model.TimeLineType
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * App使用统计模块
 */
class AppUsageStatesViewModel(application: Application) : AndroidViewModel(application) {
    val timeLineResult: MutableLiveData<BaseResult<List<TimeLineItem>>> =
        MutableLiveData<BaseResult<List<TimeLineItem>>>()
    val appUsageHourlyBeanResult: MutableLiveData<BaseResult<List<AppUsageHourlyBean>>> =
        MutableLiveData<BaseResult<List<AppUsageHourlyBean>>>()

    val appCountResult: MutableLiveData<BaseResult<GetAppCountBean>> =
        MutableLiveData<BaseResult<GetAppCountBean>>()


    /**
     * Precondition: beans must not be empty, because the hour loop reads orderedList[0];
     * getPhoneAppRecord calls this only with a non-empty list. Beans with equal start_span and
     * end_span share one group.
     */
    private fun fetchAppUsageData(beans: List<AppUsageHourlyBean>) {
        viewModelScope.launch(Dispatchers.Default) {
            // 1. 分组（按时间段）
            val groupedMap = beans.groupBy { it.start_span to it.end_span }

            // 2. 排序 + 填补空缺
            val sortedKeys = groupedMap.keys.sortedWith(
                compareBy({ it.first }, { it.second })
            )
            // Walks the sorted spans and inserts one-hour gap spans wherever a span ends before
            // the next one begins. For keys (1,2) and (4,5) the result is (1,2), (2,3), (3,4),
            // (4,5). Touching or overlapping spans add nothing.
            val groupedSorted = mutableListOf<Pair<Int, Int>>()
            for (i in sortedKeys.indices) {
                groupedSorted.add(sortedKeys[i])
                if (i < sortedKeys.lastIndex) {
                    val current = sortedKeys[i].second
                    val next = sortedKeys[i + 1].first
                    if (current < next) {
                        var from = current
                        while (from < next) {
                            groupedSorted.add(from to from + 1)
                            from++
                        }
                    }
                }
            }
            // After reversing, the first entry is the span with the largest start. The end_span of
            // its first bean sets the hour where the timeline begins.
            val reversedGroupedSorted = groupedSorted.reversed()

            // 3. 降序数据
            val orderedList = reversedGroupedSorted.map { key ->
                groupedMap[key] ?: createEmptyGapGroup(key.first, key.second)
            }

            // 4. 构造 end_span -> List<bean> 的映射
            val mappedBySpanEnd = groupedSorted.associate { (start, end) ->
                end to (groupedMap[start to end] ?: createEmptyGapGroup(start, end))
            }

            // 5. 构建 timeLineItems 倒序输出
            val timeLineItems = mutableListOf<TimeLineItem>()
            // Counts down one hour at a time to 0 and adds an hour label for each. Hours 0 to 9
            // get a leading zero, so 5 becomes "05:00" while 14 stays "14:00".
            for (hour in orderedList[0].first().end_span downTo 0) {
                val time = if (hour > 9) "$hour:00" else "0$hour:00"
                timeLineItems.add(
                    TimeLineItem(
                        time,
                        TimeLineType.TIME_NODE,
                        emptyList()
                    )
                )
                // A content node follows an hour label only when a real span ends at that hour.
                // Placeholder groups carry id -1 and are skipped. If several spans share an end
                // hour, only the last one in sorted order survives in mappedBySpanEnd.
                mappedBySpanEnd[hour]?.let { list ->
                    if (list.first().id != -1) timeLineItems.add(
                        TimeLineItem(
                            null,
                            TimeLineType.CONTENT_NODE,
                            list
                        )
                    )
                }
            }
            timeLineResult.postValue(BaseResult.Success(timeLineItems))
        }
    }

    /**
     * 填补时间段的数据，防止界面显示不连续
     */
    private fun createEmptyGapGroup(start: Int, end: Int): List<AppUsageHourlyBean> {
        // Builds a single placeholder bean with id -1 and zero duration; the timeline builder
        // relies on the -1 id to keep these spans out of content nodes.
        return listOf(
            AppUsageHourlyBean().apply {
                id = -1
                start_span = start
                end_span = end
                duration = 0
                start_time = 0
                end_time = 0
            }
        )
    }

    /**
     * 获取app 总使用时长，各个app使用时长分布
     */
    fun getAppCount(fid: Int) {
        val map = hashMapOf<String, Any>()
        if (fid != UserManager.instance.userId)//说明是好友模式
            map.put("fid", fid)//自己的id则不需要传
        RxNet.getInstance().post(
            "phone/getAppCount",
            map,
            GetAppCountBean::class.java,
            object : DefaultCallBack<GetAppCountBean>() {
                override fun success(bean: GetAppCountBean?) {
                    if (bean != null)
                        appCountResult.postValue(BaseResult.Success(bean))
                    else
                        appCountResult.postValue(BaseResult.Error(null))
                }

                override fun failed(code: String?, msg: String?) {
                    appCountResult.postValue(BaseResult.Error(msg))
                }
            })
    }

    /**
     * App使用统计详情
     */
    @JvmOverloads
    fun getPhoneAppRecord(
        startTime: Long?,//开始时间戳
        endTime: Long?,//结束时间戳
        friendId: Int,
        isFormateData: Boolean = false
    ) {
        val map = hashMapOf<String, Any>()
        // Both timestamps are required: a null startTime or endTime throws a NullPointerException
        // here, before any request is made.
        map.put("startTime", startTime!!)
        map.put("endTime", endTime!!)
        if (friendId != UserManager.instance.userId)//说明是好友模式
            map.put("friendid", friendId)//自己的id则不需要传
        RxNet.getInstance().postForList(
            "phone/getAppRecord",
            map,
            AppUsageHourlyBean::class.java,
            object : DefaultCallBack<List<AppUsageHourlyBean>>() {
                override fun success(bean: List<AppUsageHourlyBean>?) {
                    // An empty or missing list is published as an empty Success and never
                    // formatted, so timeLineResult keeps its previous value.
                    if (bean == null || bean.isEmpty()) {
                        appUsageHourlyBeanResult.postValue(BaseResult.Success(emptyList()))
                    } else {
                        appUsageHourlyBeanResult.postValue(BaseResult.Success(bean))
                        if (isFormateData)
                            fetchAppUsageData(bean)
                    }

                }

                override fun failed(code: String?, msg: String?) {
                    // Failure keeps both the code and the message through ErrorAll, while
                    // getAppCount keeps only the message.
                    appUsageHourlyBeanResult.postValue(BaseResult.ErrorAll(ErrorResult(code, msg)))
                }
            })
    }
}
