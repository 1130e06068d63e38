/*
 * Loads every cached friend record from the local database off the main thread and publishes it as
 * Success through friendResult.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvivo.findu.db.FriendListBean
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.utils.DBUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyPageFriendViewModel : ViewModel() {

    var friendResult = MutableLiveData<BaseResult<List<FriendListBean>>>()

    fun getFriendListByDBCached() {
        // Runs on IO inside viewModelScope, so the query is cancelled with the ViewModel;
        // postValue is needed because this is not the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val friendsList = DBUtils.queryFriendListAll()
            friendResult.postValue(BaseResult.Success(friendsList))
        }
    }

}
