/*
 * Screen that only inflates its layout through the base class. initView is empty.
 */
package com.pelvivo.findu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import com.pelvivo.findu.base.BaseActivity
import com.pelvivo.findu.databinding.ActivityAutomaticReportingBinding

class AutomaticReportingActivity : BaseActivity<ActivityAutomaticReportingBinding>() {


    override fun initViewBinding(inflater: LayoutInflater): ActivityAutomaticReportingBinding {
        return ActivityAutomaticReportingBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * Launches the screen with no extras, since the activity reads none.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AutomaticReportingActivity::class.java))
        }
    }

}
