package com.pelvivo.findu.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

/**
 * Helpers that slide or fade a view in or out and switch its visibility; the hide variants set
 * GONE only once the animation ends.
 */
object ViewAnimationUtil {

    /**
     * RELATIVE_TO_SELF -1.0 starts the view one full own-width to the left, so a 200px view starts
     * at x-200 and ends at its laid-out place.
     */
    private fun createSlideInFromLeftAnimation(durationMillis: Long): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, // fromXDelta, toXDelta
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f  // fromYDelta, toYDelta
        ).apply {
            duration = durationMillis
            fillAfter = true // Keep the end state of the animation
        }
    }

    /**
     * Mirror of the left slide: starts one own-width to the right (+1.0) and ends at offset 0.
     */
    private fun createSlideInFromRightAnimation(durationMillis: Long): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, // fromXDelta, toXDelta
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f  // fromYDelta, toYDelta
        ).apply {
            duration = durationMillis
            fillAfter = true // Keep the end state of the animation
        }
    }


    @JvmStatic
    fun showViewWithSlideInFromLeft(view: View, duration: Long) {
        // Visibility is set before the animation starts, since a GONE or INVISIBLE view does not
        // draw the animation.
        view.visibility = View.VISIBLE // Make the view visible first
        val animation = createSlideInFromLeftAnimation(duration)
        view.startAnimation(animation)
    }

    @JvmStatic
    fun showViewWithSlideInFromRight(view: View, duration: Long) {
        view.visibility = View.VISIBLE // Make the view visible first
        val animation = createSlideInFromRightAnimation(duration)
        view.startAnimation(animation)
    }

    /**
     * Ends one own-width to the left; with fillAfter the view stays drawn off-place until
     * visibility changes or the animation is cleared.
     */
    private fun createSlideOutToLeftAnimation(durationMillis: Long): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, // fromXDelta, toXDelta
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f  // fromYDelta, toYDelta
        ).apply {
            duration = durationMillis
            fillAfter = true // Keep the end state of the animation
        }
    }

    private fun createSlideOutToRightAnimation(durationMillis: Long): Animation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, // fromXDelta, toXDelta
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f  // fromYDelta, toYDelta
        ).apply {
            duration = durationMillis
            fillAfter = true // Keep the end state of the animation
        }
    }

    @JvmStatic
    fun hideViewWithSlideOutToLeft(view: View, duration: Long) {
        val animation = createSlideOutToLeftAnimation(duration)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Not needed for this implementation
            }

            // Unlike the right and fade variants, this does not clear the animation, so the filled
            // end translation stays attached to the view.
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE // Set the visibility to GONE at the end of the animation
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Not needed for this implementation
            }
        })
        view.startAnimation(animation)
    }

    @JvmStatic
    fun hideViewWithSlideOutToRight(view: View, duration: Long) {
        val animation = createSlideOutToRightAnimation(duration)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Not needed for this implementation
            }

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE // Set the visibility to GONE at the end of the animation
                // Dropping the filled end state means a later show starts from the laid-out
                // position rather than the slid-out offset.
                view.clearAnimation() // Clear the animation
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Not needed for this implementation
            }
        })
        view.startAnimation(animation)
    }

    private fun createFadeInAnimation(durationMillis: Long): Animation {
        return AlphaAnimation(0.0f, 1.0f).apply {
            duration = durationMillis
            fillAfter = true // Keep the end state of the animation
        }
    }

    private fun createFadeOutAnimation(durationMillis: Long): Animation {
        return AlphaAnimation(1.0f, 0.0f).apply {
            duration = durationMillis
            fillAfter = true // Keep the end state of the animation
        }
    }

    @JvmStatic
    fun showViewWithFadeIn(view: View, duration: Long) {
        view.visibility = View.VISIBLE // Make the view visible first
        val animation = createFadeInAnimation(duration)
        view.startAnimation(animation)
    }

    @JvmStatic
    fun hideViewWithFadeOut(view: View, duration: Long = 0) {
        val animation = createFadeOutAnimation(duration)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Not needed for this implementation
            }

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE // Set the visibility to GONE at the end of the animation
                // Removes the filled alpha of 0 so a later VISIBLE shows the view opaque instead
                // of invisible.
                view.clearAnimation() // Clear the animation
            }

            override fun onAnimationRepeat(animation: Animation) {
                // Not needed for this implementation
            }
        })
        view.startAnimation(animation)
    }

    /**
     * Returns the new state, the inverse of isVisible, so callers can store it for the next
     * toggle; isVisible is trusted as given, not read from the view.
     */
    fun toggleViewVisibilityWithAlpha(view: View, duration: Long, isVisible: Boolean): Boolean{
        if(isVisible){
            hideViewWithFadeOut(view,duration)
        }else{
            showViewWithFadeIn(view,duration)
        }
        return !isVisible
    }

    fun showIncreaseAnimation(view: View) {
        view.visibility = View.VISIBLE
        // Initialize alpha and translationY for animation
        view.alpha = 0f
        // The translationY of 10 is overridden straight away, because the animator starts from 50,
        // so the view may jump from 10 to 50 on the first frame.
        view.translationY = 10f

        // Create ObjectAnimators for alpha and translationY
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", 50f, 0f)

        // Combine the two animations
        val animatorSet = AnimatorSet().apply {
            playTogether(alphaAnimator, translationYAnimator)
            // The AnimatorSet duration of 1500 ms applies to both child animators and overrides
            // any duration set on them.
            duration = 1500 // Set the duration of the animation
            interpolator = DecelerateInterpolator() // Use an easing function for smoother animation
        }

        // Start the animation
        animatorSet.start()

    }
}
