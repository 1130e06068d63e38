/*
 * A process-wide event bus: every post goes through one serialized PublishSubject, so subscribers
 * see only events sent after they subscribe. Sticky posts also keep the latest event for each
 * exact runtime class in a concurrent map. toObservable filters the subject by type and, when a
 * sticky value is cached for that class, merges in a single emission of it.
 */
package com.pelvivo.findu.utils

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.ConcurrentHashMap

/**
 * RxBus - 基于RxJava3实现的事件总线
 * 支持普通事件、事件分类、粘性事件等特性
 */
object RxBus {
    /**
     * toSerialized lets onNext be called from several threads at once, such as asnycSend's io
     * thread and a caller's own thread.
     */
    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    /**
     * 事件缓存池 - 用于存储粘性事件
     * ConcurrentHashMap保证线程安全
     */
    private val stickyEvents = ConcurrentHashMap<Class<*>, Any>()

    /**
     * 发送事件
     * @param event 要发送的事件对象
     */
    fun send(event: Any) {
        post(event)
    }

    /**
     * 发送事件
     * @param event 要发送的事件对象
     */
    fun post(event: Any) {
        bus.onNext(event)
    }

    /**
     * 发送粘性事件
     * @param event 要发送的事件对象
     */
    fun postSticky(event: Any) {
        // 将事件按类型缓存起来，以便后续订阅者可以获取
        stickyEvents[event.javaClass] = event
        // A later postSticky of the same class replaces the cached event.
        bus.onNext(event)
    }

    /**
     * 移除指定类型的粘性事件
     * @param eventType 要移除的事件类型
     */
    fun <T> removeStickyEvent(eventType: Class<T>) {
        stickyEvents.remove(eventType)
    }

    /**
     * 将事件流转换为Observable
     * @param eventType 事件类型
     * @return 事件流
     */
    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> {
        // 获取主题流
        val observable = bus.ofType(eventType)

        // 检查是否有缓存的粘性事件
        val stickyEvent = stickyEvents[eventType]

        // The sticky lookup uses the exact class passed in, so an event cached under a subclass is
        // not replayed here, even though ofType passes such events live.
        return if (stickyEvent != null) {
            // 合并常规事件流和粘性事件流
            Observable.merge(
                observable,
                Observable.create { emitter ->
                    try {
                        // 发送缓存的粘性事件
                        eventType.cast(stickyEvent)?.let { emitter.onNext(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            )
        } else {
            // 如果没有粘性事件，直接返回主事件流
            observable
        }
    }

    fun asnycSend(event: Any) {
        // The post happens on an io thread, so subscribers without their own scheduler receive the
        // event there, and the caller returns before delivery.
        Observable.just(event).subscribeOn(Schedulers.io()).subscribe { e ->
            post(e)
        }
    }
}
