package com.pelvivo.findu.activity

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelvivo.findu.adapter.AppUsageAdapter
import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.model.AppUsageInfo
import com.pelvivo.findu.databinding.ActivityAppUsageStatesBinding
import java.util.Calendar

class AppUsageStatesActivity : BaseActivity<ActivityAppUsageStatesBinding>(){

    var usageInfos:MutableList<AppUsageInfo> = mutableListOf()
    lateinit var adapter: AppUsageAdapter

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,AppUsageStatesActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter = AppUsageAdapter().apply { l0(emptyList()) }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AppUsageStatesActivity)
            // Inside apply, a bare `adapter` means the RecyclerView's own property, so the
            // activity's field must be qualified.
            adapter = this@AppUsageStatesActivity.adapter//将实例化的adapter传入到里面进行处理
            setEmptyView(binding.zdnEmptyView)//绑定空视图
        }

        loadUsageStats()
    }

    override fun initViewBinding(inflater: LayoutInflater): ActivityAppUsageStatesBinding {
        return ActivityAppUsageStatesBinding.inflate(inflater)
    }

    fun loadUsageStats() {
        //1.获取UsageStatsManager对象
        //2.获取当天时间的时间戳
        val calendar = Calendar.getInstance()
        // Resetting to local midnight makes the query cover today only; at 14:30 the range spans
        // 14.5 hours.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val startTime = calendar.timeInMillis
        val endTime = System.currentTimeMillis()
        //3.查询数据,返回UsageEvents
        val usageStatsManager = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // This returns events only after the user has granted usage access to this app.
        val usageEvents = usageStatsManager.queryEvents(startTime,endTime)
        //4.遍历数据，计算信息
        usageInfos.clear()

        val launchMap = HashMap<String,Int>()

        while(usageEvents.hasNextEvent()) {

            val info = AppUsageInfo()
            // getNextEvent fills the Event passed in, so each iteration needs its own instance.
            val event = UsageEvents.Event()
            usageEvents.getNextEvent(event)
            // Only resume events are counted. Each one replaces the package's entry with one
            // carrying the running count, so after a package's third resume its entry has count 3.
            if(event.eventType == UsageEvents.Event.ACTIVITY_RESUMED){
                val packageName = event.packageName
                info.packageName = packageName

                val count = launchMap.getOrDefault(packageName,0) + 1

                launchMap[packageName] = count


                info.appLancuhCount = launchMap[packageName]!!


                usageInfos.removeAll { it.packageName == packageName }
                usageInfos.add(info)

            }
        }

        //5.排序
        usageInfos.sortBy { -it.usageTime }


        //6.加载应用名
        loadAppNames()
        adapter.s0(usageInfos)

    }

    /**
     * 加载应用名
     */
    fun loadAppNames() {
        // Names are filled in after sorting, so the sorted order is kept.
        for(info in usageInfos){
            try {
                val packageInfo = packageManager.getApplicationInfo(info.packageName,0)
                info.appName = packageManager.getApplicationLabel(packageInfo).toString()
                info.appIcon = packageManager.getApplicationIcon(packageInfo)
            } catch (e: PackageManager.NameNotFoundException) {
                info.appName = info.packageName
            }
        }
    }
}
