/*
 * Base ViewModel that exposes a shared MutableLiveData through which subclasses can publish
 * BaseResult.Error failures to observers.
 */
package com.pelvivo.findu.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelvivo.findu.model.BaseResult

open class BaseViewModel : ViewModel() {
    var failed: MutableLiveData<BaseResult.Error> = MutableLiveData<BaseResult.Error>()
}
