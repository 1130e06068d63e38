/*
 * Open base class that the event data classes here extend.
 */
package com.pelvivo.findu.model

open class BaseEvent
