/*
 * Shows a reminder card over the lock screen, built from intent extras that give a style record, a
 * notification type, an id and an index into the day's trigger times. onCreate reads those extras
 * into fields, and initViewData then picks a consent panel, a daily before/after image slider with
 * a looping progress animation and Glide-loaded bitmaps, or a download panel. A coroutine on
 * lifecycleScope rewrites the clock and date once a second. Taps are handled in onTouchEvent on
 * ACTION_UP by hit-testing screen coordinates. Close only finishes; every other tap logs an
 * analytics event, asks to dismiss the keyguard and opens the splash activity in a fresh task with
 * the extras passed on.
 */
package com.elrino.genius.notification.lockscreen

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.KeyguardManager
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import databinding.LockscreenWidgetBinding
import app.core.AnalyticsTracker
import app.core.AppPreferences
import com.elrino.genius.classes.main.splash.SDKSplashActivity
import com.elrino.genius.widget.SliderView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import bootstrap.BootstrapHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import base.BaseBindingActivity
import bundles.buildBundle
import reminder.model.ReminderModel
import app.R
import reminder.defaultTriggerTimes
import androidx.appcompat.content.res.AppCompatResources
import ui.ViewUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LockscreenWidgetActivity : BaseBindingActivity<LockscreenWidgetBinding>() {
    private var styleData: ReminderModel? = null
    private var notificationIndex: Int = 0
    private var notificationType = "NOTIFICATION_DAILY"
    private val logTag = "LockscreenWidgetActivity"
    private var notificationId = 100008
    /**
     * Slider bitmaps are 84% of the screen width, and 66% of that as height; on a 1080 px wide
     * screen that is 907.2 by 598.75, passed to Glide's override as 907 x 598.
     */
    private val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
    private val imageWidth = screenWidth * 0.84f
    private val imageHeight = imageWidth * (0.66f)

    /**
     * Waits before the first write, so the clock keeps the layout's text for the first second.
     * Hours are 24-hour and zero-padded, so 7:05 shows "07" and "05". The date is always in
     * English, such as "Monday, March 04". Cancelling lifecycleScope on destroy makes delay throw,
     * which ends the loop.
     */
    private suspend fun updateTime() {
        while (lifecycleScope.isActive) {
            delay(1000L)
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)

            binding.tvHour.text = String.format("%02d", hour)
            binding.tvMinute.text = String.format("%02d", minute)

            val currentDate =
                SimpleDateFormat("EEEE, MMMM dd", Locale.ENGLISH).format(
                    Date()
                )
            binding.tvDate.text = currentDate
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_lock_screen

    private fun dismissKeyguard() {
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // With a null callback the result is not observed; on a secure device the system asks for
        // the user's credentials first.
        keyguardManager.requestDismissKeyguard(this, null)
    }

    /**
     * Runs from 0 to 100 over 5 seconds and restarts forever; each frame passes both the fraction
     * and the value to the slider. onAnimationStart fires once at start and not on repeats, so the
     * slider is reset only then. The animator is cancelled in onDestroy.
     */
    private var progressAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)
    private fun startProgressAnimation() {
        progressAnimator.duration = 5000
        progressAnimator.repeatCount = ValueAnimator.INFINITE
        progressAnimator.repeatMode = ValueAnimator.RESTART
        progressAnimator.addUpdateListener { animation ->
            binding.sliderAfterBefore.updateProgress(
                animation.animatedFraction,
                animation.animatedValue as Float
            )
        }
        progressAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.sliderAfterBefore.reset()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

        })
        progressAnimator.start()
    }

    private fun initViewData() {
        Log.i(logTag, "initViewData: notificationType $notificationType")
        // The consent panel is shown when there are no extras at all (null is not false) or when
        // the flag is true; if extras exist without the key, getBoolean gives false and the type
        // switch runs.
        if (intent.extras?.getBoolean("is_cmp_lockscreen") != false) {
            showConsentView()
            return
        }
        // The five subscription types, and any type not listed, leave the layout as inflated.
        when (notificationType) {
            "NOTIFICATION_DAILY" -> {
                ViewUtils.show(binding.ctlContentStyle)
                ViewUtils.hide(binding.ctlDownload)

                // If no style record came in the intent, the daily branch only switches panel
                // visibility.
                styleData?.run {
                    binding.tvTitle.text = title
                    binding.tvDescription.text = description
                    binding.btnTryNow.background =
                        AppCompatResources.getDrawable(this@LockscreenWidgetActivity, R.drawable.bg_try_now)
                    ViewUtils.show(binding.sliderAfterBefore)
                    startProgressAnimation()
                    setImageSlider(thumbBefore, thumbAfter)
                }
            }

            "NOTIFICATION_DOWNLOAD" -> {
                binding.contentBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.download_background
                    )
                )
                binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_text))
                binding.tvDescription.setTextColor(ContextCompat.getColor(this, R.color.description_text))
                binding.tvDownloadTitle.text = getString(R.string.download_label)
                binding.tvTitle.text = getString(R.string.download_title)
                binding.tvDescription.text = getString(R.string.download_description)

                ViewUtils.hide(binding.ctlContentStyle)
                ViewUtils.show(binding.ctlDownload)
            }

            "NOTIFICATION_SUBSCRIPTION_EXPIRE",
            "NOTIFICATION_TWO_DAYS",
            "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW",
            "NOTIFICATION_SUBSCRIPTION_FAIL",
            "NOTIFICATION_SUBSCRIPTION_CONTINUE" -> {
            }
        }
    }

    /**
     * Takes raw screen coordinates, so it compares against the view's on-screen position and
     * measured size. The comparisons are strict, so edges miss: a 50x40 view at (100,200) contains
     * (120,220) but not (100,220).
     */
    private fun isTouchInsideView(view: View, x: Float, y: Float): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]

        return x > viewX && x < (viewX + view.measuredWidth) &&
                y > viewY && y < (viewY + view.measuredHeight)
    }


    /**
     * Suspends until Glide delivers a bitmap, center-cropped to the precomputed image size and
     * cached on disk. Only String or Int sources start a request.
     */
    private suspend fun loadBitmap(url: Any?): Bitmap = suspendCoroutine { continuation ->
        if (url is String || url is Int) {
            Glide.with(this)
                .asBitmap()
                .load(url)
                .override(imageWidth.toInt(), imageHeight.toInt())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(BitmapTarget(continuation))
        }
    }

    /**
     * Resumes the waiting coroutine with the loaded bitmap; clearing the load does nothing.
     */
    private class BitmapTarget(
        private val continuation: Continuation<Bitmap>
    ) :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap, transition: Transition<in Bitmap>?
        ) {
            continuation.resume(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

    private fun setImageSlider(thumbBefore: Any?, thumbAfter: Any?) {
        // Both loads start together as async children of lifecycleScope, and the slider gets its
        // images only after both have finished.
        lifecycleScope.launch {
            val bitmapOriginDeferred = async { loadBitmap(thumbBefore) }
            val bitmapAiDeferred = async { loadBitmap(thumbAfter) }

            val beforeBitmap = bitmapOriginDeferred.await() // Await the "before" image
            val afterBitmap = bitmapAiDeferred.await() // Await the "after" image

            // Set the images after both are fetched
            binding.sliderAfterBefore.setImages(beforeBitmap, afterBitmap)
        }
    }

    /**
     * Reuses the shared title and description views for consent text and tints the content
     * background white.
     */
    private fun showConsentView() {
        binding.ctlContentStyle.visibility = View.GONE
        binding.ctlDownload.visibility = View.GONE
        binding.llConsent.visibility = View.VISIBLE

        binding.contentBackground.run {
            backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        }
        binding.tvTitle.setText(R.string.consent_title)
        binding.tvDescription.setText(R.string.consent_description)
        binding.tvDescription.setTextColor(ContextCompat.getColor(this, R.color.description_text))
        binding.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.title_text))
        binding.tvConsent.setText(R.string.consent_message)
    }

    private fun showOverLockscreen() {
        // Lets this activity show above the keyguard without unlocking first.
        setShowWhenLocked(true)
    }

    /**
     * CLEAR_TASK with NEW_TASK makes the splash the only activity in its task. It receives either
     * the consent flag alone or the notification id, style id and type, matching the branch
     * initViewData chose.
     */
    private fun openSplashAndFinish() {
        val intent = Intent(this, SDKSplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (this.intent.extras?.getBoolean("is_cmp_lockscreen") != false) {
            intent.putExtras(buildBundle("is_cmp_lockscreen" to true))
        } else {
            intent.putExtras(
                buildBundle(
                    "KEY_NOTIFICATION_ID" to notificationId,
                    "KEY_STYLE_ID" to styleData?.styleId,
                    "KEY_NOTIFICATION_TYPE" to notificationType
                )
            )
        }
        finish()

        dismissKeyguard()
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.initialize(this)
        showOverLockscreen()
        BootstrapHelper.start(this, 20000)
        setBinding(DataBindingUtil.setContentView(this, R.layout.activity_lock_screen))
        setContentView(binding.root)
        BootstrapHelper.start(this, 20000)
        // Missing extras keep the defaults, id 100008 and type "NOTIFICATION_DAILY".
        notificationId =
            intent.extras?.getInt("KEY_NOTIFICATION_ID", notificationId) ?: notificationId
        notificationType =
            intent.extras?.getString("KEY_NOTIFICATION_TYPE", notificationType) ?: notificationType
        styleData = intent.getParcelableExtra("KEY_STYLE_OBJ")
        // Defaults to 0. It is used later as an index into defaultTriggerTimes when Try Now is
        // tapped.
        notificationIndex = intent.getIntExtra("INDEX_NOTI_IN_DAY", 0)
        if (intent.getParcelableExtra<ReminderModel>("KEY_STYLE_OBJ").also { styleData = it } != null) {
            initViewData()
        }
        initViewData()
        // The close button shows only when the stored preference isReminderDismiss is true.
        binding.imgClose.visibility =
            if (AppPreferences.holder.get().isReminderDismiss) View.VISIBLE else View.GONE
        lifecycleScope.launch {
            updateTime()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        progressAnimator.cancel()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.d(logTag, "onTouchEvent: $event")
        // Only ACTION_UP is handled here; other actions and a null event go to the superclass.
        event?.let { motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                when {
                    // Close is tested first, so a tap inside both close and Try Now counts as
                    // close.
                    isTouchInsideView(binding.imgClose, motionEvent.rawX, motionEvent.rawY) -> {
                        Log.d(logTag, "onTouchEvent: click Close")
                        AnalyticsTracker.logEventWithParam(
                            "reminder_delete_click",
                            "style", styleData?.styleId ?: ""
                        )
                        finish()
                        return true
                    }

                    isTouchInsideView(binding.btnTryNow, motionEvent.rawX, motionEvent.rawY) -> {
                        Log.d(logTag, "onTouchEvent: click Try Now")
                        AnalyticsTracker.logEventWithParams(
                            "reminder_upload_click", mapOf(
                                "style" to (styleData?.styleId ?: ""),
                                "time" to defaultTriggerTimes[notificationIndex].hour.toString()
                            )
                        )
                        openSplashAndFinish()
                        return true
                    }

                    else -> {
                        Log.d(logTag, "onTouchEvent: click outside content")
                        AnalyticsTracker.logEventWithParam(
                            "reminder_other_click",
                            "style", styleData?.styleId ?: ""
                        )
                        openSplashAndFinish()
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
