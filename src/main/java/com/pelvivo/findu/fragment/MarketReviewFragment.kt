/*
 * Shows a rating prompt that the user cannot cancel. It closes only through its two buttons,
 * because onCreateDialog turns off cancel and outside-touch and onStart consumes the back key.
 * Each button reports the choice to the hosting activity through rateGift: null means decline and
 * "1" means a good review. The good-review path then opens the market comment page, and both paths
 * dismiss the dialog.
 */
package com.pelvivo.findu.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.pelvivo.findu.R
import com.pelvivo.findu.activity.FriendHomePageActivity
import com.pelvivo.findu.activity.MyPageActivity
import com.pelvivo.findu.databinding.DialogMarketReviewBinding
import com.pelvivo.findu.utils.AppUtils

class MarketReviewFragment : DialogFragment(), View.OnClickListener {

    private var _binding: DialogMarketReviewBinding? = null
    /**
     * Throws unless _binding is set, so it is usable only from onCreateView onward.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogMarketReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Swallow the back key so the dialog can only be closed via its buttons
        requireDialog().setOnKeyListener { dialogInterface, i, keyEvent ->
            i == KeyEvent.KEYCODE_BACK
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the activity as the context, with the public_dialog style.
        return Dialog(requireActivity(), R.style.public_dialog).also {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvDontComment.setOnClickListener(this)
        binding.tvGoodReview.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_dont_comment -> {
                // Only MyPageActivity and FriendHomePageActivity receive the choice. With any
                // other host, the click just dismisses.
                if (requireActivity() is MyPageActivity) {
                    (requireActivity() as MyPageActivity).rateGift(null)
                }
                if (requireActivity() is FriendHomePageActivity) {
                    (requireActivity() as FriendHomePageActivity).rateGift(null)
                }
                dismiss()
            }

            R.id.tv_good_review -> {
                // The choice is reported before the market page opens. Both calls come before
                // dismiss, while requireActivity() still resolves.
                if (requireActivity() is MyPageActivity) {
                    (requireActivity() as MyPageActivity).rateGift("1")
                }
                if (requireActivity() is FriendHomePageActivity) {
                    (requireActivity() as FriendHomePageActivity).rateGift("1")
                }
                AppUtils.openMarketComment(requireActivity())
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no state in its arguments bundle.
         */
        fun newInstance(): MarketReviewFragment {
            return MarketReviewFragment()
        }
    }
}
