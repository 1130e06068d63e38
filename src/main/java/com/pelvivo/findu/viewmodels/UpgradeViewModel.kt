/*
 * Downloads a file through RxNet and reports each stage through downloadProgress. Progress updates
 * and completion post a BaseResult.Success holding a DownloadBean of path and percent, and a
 * failure posts a BaseResult.Error. Every update uses postValue, so the callbacks may run on any
 * thread.
 */
package com.pelvivo.findu.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.DownloadBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.IRequest

class UpgradeViewModel : ViewModel() {
    val downloadProgress = MutableLiveData<BaseResult<DownloadBean>>()

    fun downFile(url: String, fileSavePath: String) {
        RxNet.getInstance().downloadFile(url, fileSavePath, object : IRequest.DownloadCallback<String> {
            override fun success(t: String) {
                downloadProgress.postValue(BaseResult.Success(DownloadBean(t, 100)))
            }

            override fun onProgress(fileSize: Long, downloadedSize: Long) {
                // The percent is an integer and is truncated, so 512 of 2048 bytes gives 51200 /
                // 2048 = 25.
                val progress = downloadedSize * 100 / fileSize
                downloadProgress.postValue(BaseResult.Success(DownloadBean(fileSavePath,progress.toInt())))
            }

            override fun failed(code: String?, msg: String?) {
                downloadProgress.postValue(BaseResult.Error(msg))
            }

            override fun complete() {

            }
        })
    }
}
