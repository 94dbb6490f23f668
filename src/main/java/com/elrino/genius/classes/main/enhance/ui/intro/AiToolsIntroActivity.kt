package com.elrino.genius.classes.main.enhance.ui.intro

import app.binding.AiToolsIntroBinding
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import settings.AppSettings
import settings.ScreenDirection
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.R
import app.navigation.AppNavigator
import base.BaseBindingActivity
import androidx.core.os.bundleOf
import kotlin.math.roundToInt

/**
 * AiToolsIntroActivity is an intro screen for AI tools, where users can learn more about a specific
 * feature and choose to continue.
 */
class AiToolsIntroActivity : BaseBindingActivity<AiToolsIntroBinding>() {

    companion object Launcher {
        private const val BUNDLE_TYPE_INTRO = "BUNDLE_TYPE_INTRO"

        private fun createIntent(context: Context, typeIntro: String): Intent {
            val intent = Intent(context, AiToolsIntroActivity::class.java)
            intent.putExtras(bundleOf(BUNDLE_TYPE_INTRO to typeIntro))
            return intent
        }

        fun start(fromActivity: Activity, typeIntro: String) {
            val intent = createIntent(fromActivity, typeIntro)
            fromActivity.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_enhance_intro

    private val viewModel: AiToolsIntroViewModel by viewModels()
    /**
     * Animates from 0 to 100, and the value is passed to the slider as the line position,
     * alongside a 0 to 1 fraction.
     */
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0f, 100f)

    override fun initData() {
        super.initData()
        viewModel.attach(this)
        // Sizes the slider before observers start, so intro data is bound against final
        // dimensions.
        applySliderSize()
        setupObservers()
    }

    override fun setupListeners() {
        super.setupListeners()
        binding.apply {
            btnContinue.setOnClickListener(::onContinueClicked)
            btnClose.setOnClickListener(::onCloseClicked)
        }
    }

    override fun initViews() {
        super.initViews()
        setFullScreen(true)
        setupAnimator()
        observeBitmaps()
    }

    private fun setupObservers() {
        viewModel.introData.filterNotNull().onEach {
            bindIntro(it)
        }.launchIn(lifecycleScope)
    }

    private fun bindIntro(data: AiToolsIntroViewModel.IntroItem) {
        binding.apply {
            tvTitle.text = data.title
            tvTitle2.text = data.title
            tvDescription.text = data.description
            btnAction.text = data.buttonText
            data.sliderSize.apply { updateSlider(this.first, this.second) }
        }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onContinueClicked(view: View) {
        navigateToNextScreen()
    }

    private fun observeBitmaps() {
        viewModel.bitmapsFlow
            .onEach { (before, after) ->
                binding.sliderView.setBitmaps(before, after)
            }
            .launchIn(lifecycleScope)
    }

    private fun setupAnimator() {
        animator.duration = 5000
        // Each cycle takes 5 seconds and loops until cancelled.
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener { valueAnimator ->
            binding.sliderView.updateProgress(
                fraction = valueAnimator.animatedFraction,
                percent = valueAnimator.animatedValue as Float
            )
        }
        animator.addListener(object : Animator.AnimatorListener {
            // This runs on each start() from onStart, not on repeats, so the reveal resets only
            // when the screen becomes visible again.
            override fun onAnimationStart(animation: Animator) {
                binding.sliderView.resetReveal()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
            }
        })
    }

    /**
     * The infinite animator runs only while the screen is visible: it starts here and is cancelled
     * in onStop.
     */
    override fun onStart() {
        super.onStart()
        animator.start()
    }

    override fun onStop() {
        super.onStop()
        animator.cancel()
    }

    /**
     * applySliderSize calculates the desired slider size based on the screen width and original image ratio.
     * It then updates the layout parameters of the slider to match the calculated size.
     */
    private fun applySliderSize() {
        val (width, height) = computeSliderSize()
        val lp = binding.sliderView.layoutParams
        lp.width = width
        lp.height = height
        binding.sliderView.layoutParams = lp
    }

    private fun updateSlider(width: Int, height: Int) {
        // Passes the intro's own slider size together with the on-screen size computed here.
        viewModel.updateSlider(
            context = this,
            width = width,
            height = height,
            newSize = computeSliderSize()
        )
    }

    /**
     * The width is 91% of the screen, and the height follows the fixed ratio. For example, 1080 px
     * gives round(982.8) = 983 wide, and 983 / 0.6721311 ≈ 1462.51 rounds to 1463 high.
     */
    private fun computeSliderSize(): Pair<Int, Int> {
        val screenWidth = resources.displayMetrics.widthPixels
        val desiredWidth = (screenWidth * 0.91f).roundToInt()
        val originRatio = 0.6721311f
        val desiredHeight = (desiredWidth / originRatio).roundToInt()
        return desiredWidth to desiredHeight
    }

    /**
     * navigateToNextScreen is called when the user taps the continue button.
     * It saves the direction matching the intro type and opens the photo picker, which routes the
     * picked photo by that direction (enhance preview, remove object, or back to the generator).
     * Home has no route of its own for a saved direction, so the picker is opened here, as the
     * save-success screen's "enhance another" does.
     */
    private fun navigateToNextScreen() {
        // The direction must be saved before the picker opens so that it can act on it.
        AppSettings.getInstance().saveDirection(resolveEventType())
        startActivity(AppNavigator.getInstance().createSelectionIntent(this@AiToolsIntroActivity))
        // Finishing removes the intro from the back stack.
        finish()
    }

    private fun resolveEventType(): ScreenDirection {
        // Any type other than the two listed, including an unknown one, falls back to
        // AI_GENERATOR.
        return when (viewModel.type) {
            "TYPE_ENHANCE" -> ScreenDirection.ENHANCE
            "TYPE_REMOVE_OBJECT" -> ScreenDirection.REMOVE_OBJ
            else -> ScreenDirection.AI_GENERATOR
        }
    }
}
