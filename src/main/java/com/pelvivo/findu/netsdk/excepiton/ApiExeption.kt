/*
 * Carries an error code and a display message out of the network layer; withCode and
 * setDisplayMessage return the same instance so changes can be chained.
 */
package com.pelvivo.findu.netsdk.excepiton

import com.pelvivo.findu.MyApp
import com.pelvivo.findu.R

class ApiExeption : Exception {
	// 错误码 类似 http code
	var code: Int = 0

	// 由于特殊性 存储错误信息
	private var mDisplayMessage: String? = null
	val displayMessage: String
		get() {
			// Code 403 always yields the fixed string resource, ignoring any stored message.
			if (code == 403) return MyApp.getInstance().getString(R.string.account_login_other)
			return mDisplayMessage ?: ""
		}

	constructor(code: Int, message: String?) {
		this.code = code
		mDisplayMessage = message
	}

	fun withCode(code: Int): ApiExeption {
		this.code = code
		return this
	}

	fun setDisplayMessage(displayMessage: String?): ApiExeption {
		mDisplayMessage = displayMessage
		return this
	}
}
