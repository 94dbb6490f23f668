/*
 * Shows a reminder card over the lock screen, with a live clock and content chosen by the
 * notification type carried in the launching intent: a style preview with an animated before/after
 * image slider, a download prompt, or a consent view. onCreate copies the intent extras into
 * fields that initViewData, onTouchEvent and openSplashActivity then share. Finger releases are
 * handled in onTouchEvent: the close button finishes the screen, and any other release logs an
 * analytics event and opens the splash activity. A lifecycle coroutine redraws the clock every
 * second, and the slider animator runs until onDestroy cancels it.
 */
package com.elrino.artimindchatbox.notification.lockscreen

import databinding.ActivityLockscreenWidgetBinding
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
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.elrino.artimindchatbox.classes.main.splash.SDKSplashActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import model.ReminderStyle
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import res.ColorRes
import res.DrawableRes
import app.resources.LayoutRes
import app.res.StringRes
import core.AdsConfig
import core.Analytics
import base.BaseActivity
import utils.ViewUtils
import ads.AdManager
import reminder.ReminderSchedule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LockscreenWidgetActivity : BaseActivity<ActivityLockscreenWidgetBinding>() {
    private var reminderStyle: ReminderStyle? = null
    /**
     * Position of this reminder within the day; onTouchEvent uses it as an index into
     * ReminderSchedule.times() when logging the Try Now click.
     */
    private var notificationIndex = 0
    private var notificationType = "NOTIFICATION_DAILY"
    private val logTag = "LockscreenWidgetActivity"
    private var notificationId = 100008


    /**
     * Bitmap target size for the slider images, taken from the whole-display width. For example, a
     * width of 1080 px gives 907.2 by 598.75, which loadBitmap truncates to 907 by 598.
     */
    private val screenWidth = Resources.getSystem().displayMetrics.widthPixels
    private val imageWidth = screenWidth * 0.84f
    private val imageHeight = imageWidth * 0.66f
    override fun getLayoutId() = LayoutRes.activity_lockscreen_widget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.trackActivity(this)
        showOverLockscreen()

        AdManager.attach(this, 20000)
        setBinding(DataBindingUtil.setContentView(this, LayoutRes.activity_lockscreen_widget))
        setContentView(binding.root)

        AdManager.attach(this, 20000)
        // Each value falls back to its current field value when the intent has no extras or lacks
        // the key.
        notificationId = intent.extras?.getInt("KEY_NOTIFICATION_ID", notificationId)
            ?: notificationId
        notificationType =
            intent.extras?.getString("KEY_NOTIFICATION_TYPE", notificationType) ?: notificationType
        reminderStyle = intent.getParcelableExtra("KEY_STYLE_OBJ")
        notificationIndex = intent.getIntExtra("INDEX_NOTI_IN_DAY", 0)
        reminderStyle = intent.getParcelableExtra("KEY_STYLE_OBJ")
        if (reminderStyle != null) {
            initViewData()
        }

        initViewData()

        binding.imgClose.visibility =
            if (AdsConfig.getInstance().isShowCloseReminder()) View.VISIBLE else View.GONE

        // The clock loop runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            updateTime()
        }
    }

    /**
     * The first draw waits one second. Each pass then rereads the current time, and the loop
     * returns once lifecycleScope is no longer active.
     */
    private suspend fun updateTime() {
        if (!lifecycleScope.isActive) return
        delay(1000L)

        while (true) {
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY)
            val minute = calendar.get(Calendar.MINUTE)
            // Zero-pads to two digits, so hour 7 is shown as "07".
            val h = String.format("%02d", hour)
            val m = String.format("%02d", minute)
            binding.tvHour.text = h
            binding.tvMinute.text = m
            // Shows the weekday, month name and two-digit day, always in English whatever the
            // device locale is.
            binding.tvDate.text =
                SimpleDateFormat("EEEE, MMMM dd", Locale.ENGLISH).format(Date())
            if (!lifecycleScope.isActive) {
                return
            }
            delay(1000L)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats without end, so it is cancelled here so that it does not keep
        // updating the binding after destroy.
        sliderAnimator.cancel()
    }

    /**
     * When the launch extras exist and is_cmp_lockscreen is false or absent, the notification id,
     * style id and type are forwarded. Otherwise, including when there are no extras, only
     * is_cmp_lockscreen=true is passed.
     */
    private fun openSplashActivity() {
        Intent(this, SDKSplashActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK starts the splash activity in a fresh task in place of the
            // existing one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Forward the extras this screen was opened with
            val launchExtras = this@LockscreenWidgetActivity.intent.extras
            if (launchExtras != null && !launchExtras.getBoolean("is_cmp_lockscreen", false)) {
                putExtras(
                    bundleOf(
                        "KEY_NOTIFICATION_ID" to notificationId,
                        "KEY_STYLE_ID" to reminderStyle?.id,
                        "KEY_NOTIFICATION_TYPE" to notificationType
                    )
                )
            } else {
                putExtras(
                    bundleOf(
                        "is_cmp_lockscreen" to true
                    )
                )
            }
            // The screen finishes and asks the system to dismiss the keyguard before it starts the
            // splash activity.
            finish()
            dismissKeyguard()
            startActivity(this)
        }
    }


    /**
     * Passing a null callback means the result of the dismiss request is not observed.
     */
    private fun dismissKeyguard() {
        val keyguardManager =
            getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        keyguardManager.requestDismissKeyguard(this, null)
    }


    /**
     * Declared with an initial value so that onDestroy can cancel it even if the slider was never
     * started.
     */
    private var sliderAnimator = ValueAnimator.ofFloat(0f, 100f)
    private fun startSliderAnimation() {
        sliderAnimator = sliderAnimator.apply {
            // Runs from 0 to 100 over 5 seconds and restarts forever. onAnimationStart resets the
            // slider at the beginning of the run.
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                onSliderAnimationUpdate(it)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding.sliderAfterBefore.reset()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * Passes both the interpolated fraction and the raw value. Halfway through a cycle, for
     * example, these are 0.5 and 50.
     */
    private fun onSliderAnimationUpdate(it: ValueAnimator) {
        binding.sliderAfterBefore.updateProgress(it.animatedFraction, animatedValue = it.animatedValue as Float)
    }

    /**
     * Content is chosen only when extras exist and is_cmp_lockscreen is not set; otherwise the
     * consent view is shown. A notification type not listed in the when leaves the layout
     * unchanged.
     */
    private fun initViewData() {
        Log.i(logTag, "initViewData: notificationType $notificationType")
        val extras = intent.extras
        if (extras != null && !extras.getBoolean("is_cmp_lockscreen")) {
            when (notificationType) {
                "NOTIFICATION_TWO_DAYS",
                "NOTIFICATION_SUBSCRIPTION_FIRST_VIEW",
                "NOTIFICATION_SUBSCRIPTION_EXPIRE",
                "NOTIFICATION_SUBSCRIPTION_FAIL",
                "NOTIFICATION_SUBSCRIPTION_CONTINUE" -> {
                    // These types keep the default content
                }

                "NOTIFICATION_DAILY" -> {
                    ViewUtils.show(binding.ctlContentStyle)
                    ViewUtils.hide(binding.ctlDownload)
                    // Style content, the slider animation and the image loads are applied only
                    // when a ReminderStyle was passed in the intent.
                    reminderStyle?.let { style ->
                        binding.tvTitle.text = style.title
                        binding.tvDescription.text = style.description
                        binding.btnTryNow.background =
                            AppCompatResources.getDrawable(this, DrawableRes.bg_try_now)
                        ViewUtils.show(binding.sliderAfterBefore)
                        startSliderAnimation()
                        setImageSlider(
                            originSource = style.getOriginImage(),
                            aiSource = style.getAiImage()
                        )
                    }
                }

                "NOTIFICATION_DOWNLOAD" -> {
                    // The download variant recolours the card and shows fixed string resources in
                    // place of style data.
                    binding.layoutContent.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            ColorRes.background_download
                        )
                    )
                    binding.tvTitle.setTextColor(ContextCompat.getColor(this, ColorRes.text_title))
                    binding.tvDescription.setTextColor(ContextCompat.getColor(this, ColorRes.text_description))
                    binding.tvHeader.text = getString(StringRes.download_header)
                    binding.tvTitle.text = getString(StringRes.download_title)
                    binding.tvDescription.text = getString(StringRes.download_description)
                    ViewUtils.hide(binding.ctlContentStyle)
                    ViewUtils.show(binding.ctlDownload)
                }
            }

        } else {
            showConsentView()
        }

    }


    /**
     * Compares screen coordinates with the view's on-screen origin, using strict bounds, so points
     * on the edges count as outside. A view at (100,200) that is 50 by 40 matches x in (100,150)
     * and y in (200,240).
     */
    private fun isTouchInside(view: View, x: Float, y: Float): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return (x < location[0] + view.measuredWidth) && (x > location[0]) && (y < location[1] + view.measuredHeight) && (y > location[1])
    }

    /**
     * Bridges Glide's callback to a suspend function. A String or Int source is loaded as a
     * bitmap, centre-cropped to the size computed from the screen width, cached on disk, and the
     * coroutine resumes with it.
     */
    private suspend fun loadBitmap(source: Any?): Bitmap {
        return suspendCoroutine { continuation ->
            if (source is String || source is Int) {
                Glide.with(this)
                    .asBitmap()
                    .load(source)
                    .override(imageWidth.toInt(), imageHeight.toInt())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            continuation.resume(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        }
    }


    /**
     * Both images load concurrently through async, and the slider receives them together only
     * after both have arrived.
     */
    private fun setImageSlider(
        originSource: Any?,
        aiSource: Any?
    ) {
        lifecycleScope.launch {
            val originBitmapDeferred = async { loadBitmap(originSource) }
            val aiBitmapDeferred = async { loadBitmap(aiSource) }

            val originBitmap = originBitmapDeferred.await()
            val aiBitmap = aiBitmapDeferred.await()

            binding.sliderAfterBefore.setBitmaps(originBitmap, aiBitmap)
        }
    }

    /**
     * Hides both content blocks, tints the card white and fills the shared title and description
     * views with the consent texts.
     */
    private fun showConsentView() {
        binding.ctlContentStyle.visibility = View.GONE
        binding.ctlDownload.visibility = View.GONE
        binding.llConsent.visibility = View.VISIBLE
        // Sets a tint on the existing background instead of replacing the drawable.
        binding.layoutContent.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        binding.tvTitle.setText(StringRes.consent_title)
        binding.tvDescription.setText(StringRes.consent_description)
        binding.tvDescription.setTextColor(ContextCompat.getColor(this, ColorRes.text_description))
        binding.tvTitle.setTextColor(ContextCompat.getColor(this, ColorRes.text_title))
        binding.tvConsent.setText(StringRes.consent_action)
    }

    private fun showOverLockscreen() {
        // Allows this activity to be shown on top of the lock screen.
        setShowWhenLocked(true)
    }

    /**
     * Receives the touches that reach the activity. Only ACTION_UP is acted on, and everything
     * else is passed to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.d(logTag, "onTouchEvent: $event")
        if (event?.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event)
        }

        // The close button is checked first, so a release over it finishes the screen without
        // opening the app.
        if (isTouchInside(binding.imgClose, event.rawX, event.rawY)) {
            Log.d(logTag, "onTouchEvent: click Close")
            Analytics.logEvent(
                "reminder_delete_click",
                "style",
                reminderStyle?.id ?: ""
            )
            finish()
            return true
        }

        // The Try Now click logs the style id, with an empty string when there is none, and the
        // scheduled time at notificationIndex, then opens the splash activity.
        if (isTouchInside(binding.btnTryNow, event.rawX, event.rawY)) {
            Log.d(logTag, "onTouchEvent: click Try Now")
            Analytics.logEventParams(
                "reminder_upload_click",
                mapOf(
                    "style" to (reminderStyle?.id ?: ""),
                    "time" to ReminderSchedule.times()[notificationIndex].time.toString()
                )
            )
            openSplashActivity()
            return true
        }

        // A release anywhere else also opens the splash activity, but it is logged as a different
        // event.
        Log.d(logTag, "onTouchEvent: click outside content")
        Analytics.logEvent(
            "reminder_other_click",
            "style",
            reminderStyle?.id ?: ""
        )
        openSplashActivity()
        return true
    }


}
