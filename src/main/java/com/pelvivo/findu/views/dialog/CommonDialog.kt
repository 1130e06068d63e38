package com.pelvivo.findu.views.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.pelvivo.findu.R

/**
 * 通用确认弹窗：标题、内容、左右两个按钮。Title and content are shown only when set; either
 * button dismisses the dialog and then reports the click to OnCommonDialogCallback.
 * The setters return the dialog so they can be chained before show().
 */
class CommonDialog(context: Context) : Dialog(context, R.style.public_dialog), View.OnClickListener {

    private var title: String? = null
    private var content: String? = null
    private var contentSize = 0f
    private var leftText: String? = null
    private var rightText: String? = null
    private var callback: OnCommonDialogCallback? = null

    private var tvTitle: TextView? = null
    private var tvContent: TextView? = null
    private var tvLeft: TextView? = null
    private var tvRight: TextView? = null

    interface OnCommonDialogCallback {
        // 左侧按钮（取消）默认不处理
        fun onLeftClick() {}

        fun onRightClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvLeft = findViewById(R.id.tv_left)
        tvRight = findViewById(R.id.tv_right)
        tvLeft?.setOnClickListener(this)
        tvRight?.setOnClickListener(this)
        refreshViews()
    }

    fun setTitle(title: String): CommonDialog {
        this.title = title
        refreshViews()
        return this
    }

    fun setContent(content: String): CommonDialog {
        this.content = content
        refreshViews()
        return this
    }

    /**
     * @param size 字号，单位 sp
     */
    fun setContentSize(size: Float): CommonDialog {
        this.contentSize = size
        refreshViews()
        return this
    }

    fun setTvLeft(text: String): CommonDialog {
        this.leftText = text
        refreshViews()
        return this
    }

    fun setTvRight(text: String): CommonDialog {
        this.rightText = text
        refreshViews()
        return this
    }

    fun setOnCommonDialogCallback(callback: OnCommonDialogCallback) {
        this.callback = callback
    }

    /**
     * The views exist only after onCreate, so texts set before show() are applied there.
     */
    private fun refreshViews() {
        tvTitle?.let {
            it.text = title
            it.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        }
        tvContent?.let {
            it.text = content
            it.visibility = if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
            if (contentSize > 0) it.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize)
        }
        leftText?.let { tvLeft?.text = it }
        rightText?.let { tvRight?.text = it }
    }

    override fun onClick(v: View) {
        dismiss()
        when (v.id) {
            R.id.tv_left -> callback?.onLeftClick()
            R.id.tv_right -> callback?.onRightClick()
        }
    }
}
