/*
 * Uploads a local file in two steps: first it requests an upload signature from code/getsign, then
 * it passes that signature to OssService, which uploads the file. A failed signature request is
 * posted to the inherited failed LiveData, while the upload's own outcome reaches only the
 * caller's OssCallBack.
 */
package com.pelvivo.findu.viewmodels

import android.text.TextUtils
import com.pelvivo.findu.base.BaseViewModel
import com.pelvivo.findu.model.BaseResult
import com.pelvivo.findu.model.GetSignBean
import com.pelvivo.findu.model.OssFileBean
import com.pelvivo.findu.netsdk.RxNet
import com.pelvivo.findu.netsdk.request.DefaultCallBack
import com.pelvivo.findu.oss.OssCallBack
import com.pelvivo.findu.oss.OssService

class UploadFileViewModel : BaseViewModel(){

    /**
     * 获取sign并且上传文件
     * @param filePath 文件地址
     * @param callBack 上传回调
     */
    fun getSignAndUploadFile(filePath: String, callBack: OssCallBack){
        // An empty directory makes the overload below leave out the object parameter.
        getSignAndUploadFile("",filePath,callBack)
    }

    fun getSignAndUploadFile(ossDirectory: String, filePath: String, callBack: OssCallBack) {
        val mParams = HashMap<String, String>()
        if (!TextUtils.isEmpty(ossDirectory)){
            mParams["object"] = ossDirectory
        }
        RxNet.getInstance()
            .get("code/getsign", mParams, GetSignBean::class.java, object : DefaultCallBack<GetSignBean>() {
                override fun success(sign: GetSignBean) {
                    val ossFileBean = OssFileBean()
                    ossFileBean.path = filePath
                    // A new OssService is built for each signature, so every upload uses the
                    // signature fetched for it.
                    OssService(sign).asyncUploadFile(ossFileBean, callBack)
                }

                override fun failed(code: String?, msg: String?) {
                    failed.postValue(BaseResult.Error(msg))
                }
            })
    }
}
