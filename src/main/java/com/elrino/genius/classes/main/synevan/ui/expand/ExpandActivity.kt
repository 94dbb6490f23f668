/*
 * Lets the user pick an aspect ratio and type a prompt for expanding an image, then starts the
 * generating screen with the chosen settings. The view model loads the source bitmap and the ratio
 * list, and outPaintView shows the bitmap and the scale for each of its four sides. Tapping
 * generate checks a permission. If the app is not purchased and the ad rules allow it, a reward ad
 * plays first, then the prompt, scales, path and ratio go out in an intent. Ad rules come from
 * AppPreferences.holder and are checked again whenever the screen resumes.
 */
package com.elrino.genius.classes.main.synevan.ui.expand

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics.OutpaintEvents
import app.core.AdsUtils
import app.core.AppPreferences
import core.showAnimated
import strings.UiStrings
import dialog.PromptDialog
import kotlin.collections.first
import utils.PermissionUtils
import adapter.RatioAdapter
import scale.ScaleValue
import base.BaseActivity
import databinding.ActivityExpandBinding
import layouts.ExpandLayouts

class ExpandActivity(override val layoutId: Int = ExpandLayouts.DEFAULT_LAYOUT) :
    BaseActivity<ActivityExpandBinding>() {

    private val viewModel: ExpandViewModel by viewModels { ExpandViewModel.factory() }

    /**
     * Only a RESULT_OK return from the generating screen runs the animated label; any other result
     * code leaves the screen as it was.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding.tvGenerateFailed.showAnimated(this)
            }
        }

    /**
     * This config is read once, when the activity is built, while other checks here call
     * AppPreferences.holder.get() each time.
     */
    private val adConfig = AppPreferences.holder.get()

    private var promptDialog: PromptDialog? = null

    /**
     * All three must hold: the reward flag is on, the free uses are spent (for example current 3
     * with a limit of 3), and the app is not purchased.
     */
    private fun shouldShowAds(): Boolean {
        return adConfig.isShow611GenOReward() &&
            adConfig.currentExpandGenFreeTimes >= adConfig.expandGenFreeTimes &&
            !AppPreferences.holder.get().isAppPurchased
    }

    override fun onFirstLoad() {
        loadInterstitialAd()
        OutpaintEvents.logOutpaintPregenView()
    }

    override fun setupListeners() {
        super.setupListeners()
        // The back button below goes through the dispatcher, so both paths reach this callback and
        // simply finish.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@ExpandActivity.finish()
            }
        })
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        observeOriginBitmap()

        binding.promptInput.tvPrompt.setOnClickListener {
            val dialog = PromptDialog(this)
            dialog.setPrompt(binding.promptInput.tvPrompt.text.toString())
            dialog.setOnPromptSelected(::updatePromptText)
            dialog.show()
            // Kept so the keyboard listener can close this dialog once the keyboard hides.
            promptDialog = dialog
        }

        with(binding.promptInput.btnGenerate) {
            setOnClickListener {
                // The ratio name is nullable here, so an empty string is logged when nothing is
                // selected.
                OutpaintEvents.logOutpaintPregenGenerateClick(viewModel.selectedRatio?.displayName ?: "")
                if (PermissionUtils.hasPermission(this@ExpandActivity)) {
                    startGeneration()
                } else {
                    binding.tvGenerateFailed.showAnimated(
                        this@ExpandActivity,
                        getString(UiStrings.normal_genius_failed_request_permission)
                    )
                }
            }
        }
    }

    private fun observeOriginBitmap() {
        viewModel.originBitmap.observe(this) { bitmap ->
            if (bitmap != null) {
                binding.outPaintView.setOriginBitmap(bitmap)
            }
        }
    }

    private fun updatePromptText(promptContent: String) {
        binding.promptInput.tvPrompt.setText(promptContent)
    }

    override fun initViews() {
        super.initViews()
        enableEdgeToEdge(true)
        // init runs before getRatios so the ratio list is ready to read; first() throws if that
        // list is empty.
        viewModel.init(this)
        with(binding.promptInput.ratioList) {
            val adapter = RatioAdapter()
            val map = viewModel.getRatios()
            viewModel.selectRatio(map.first())
            adapter.submitList(viewModel.getRatios())
            // The first ratio is only stored in the view model; outPaintView.setRatio runs only
            // when the user taps a ratio.
            adapter.setOnRatioSelected {
                viewModel.selectRatio(it)
                binding.outPaintView.setRatio(it.displayName)
            }
            this.adapter = adapter
        }

        updateAdIconVisibility()

        addKeyboardVisibilityListener { isOpen ->
            Log.d("Keyboard", "setKeyboardVisibilityListener: $isOpen")
            if (!isOpen) {
                promptDialog?.also { dialog ->
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * This runs in initViews and again in onResume, so the ad icon matches the latest preferences
     * after returning from generation.
     */
    private fun updateAdIconVisibility() {
        binding.promptInput.imgIconAd.isVisible =
            !AppPreferences.holder.get().isOutpaintTimesExceeded() && shouldShowAds()
    }

    private fun startGeneration() {
        if (AppPreferences.holder.get().isAppPurchased) {
            goToGenerating()
        } else {
            if (shouldShowAds()) {
                // Success and failure both go on to generation, so a failed ad never stops the
                // user from generating.
                AdsUtils.showRewardAction(
                    this,
                    onRewardedSuccess = { goToGenerating() },
                    onRewardedFailed = { goToGenerating() },
                    rewardHigh = "YOUR_REWARD_HIGH_AD_UNIT_ID",
                    rewardOne = "YOUR_REWARD_AD_UNIT_ID",
                    isRewardHigh = adConfig.isShow611GenORewardHigh(),
                    isReward = adConfig.isShow611GenOReward()
                )
            } else {
                goToGenerating()
            }
        }
    }

    private fun goToGenerating() {
        // Leading and trailing spaces are trimmed. An empty prompt is still sent.
        val photoPrompt = binding.promptInput.tvPrompt.text.trim().toString()
        val scaleValue =
            ScaleValue(
                binding.outPaintView.getLeftScale(),
                binding.outPaintView.getRightScale(),
                binding.outPaintView.getTopScale(),
                binding.outPaintView.getBottomScale()
            )

        // With no ratio selected, the display name, width and height entries are all null.
        val args = bundleOf(
            "ARG_SCALE_VALUE" to scaleValue,
            "ARG_PHOTO_PROMPT" to photoPrompt,
            "ARG_PHOTO_PATH_ORIGIN" to viewModel.originPath,
            "ARG_RATION_DISPLAY_NAME" to viewModel.selectedRatio?.displayName,
            "ratioWidth" to viewModel.selectedRatio?.size?.width,
            "ratioHeight" to viewModel.selectedRatio?.size?.height
        )
        val intent =
            android.content.Intent(
                this,
                com.elrino.genius.classes.main.synevan.ui.generating.SyneVanGeneratingActivity::class.java
            )
        intent.putExtras(args)
        // Started through resultLauncher so its result comes back to the callback defined at the
        // top.
        resultLauncher.launch(intent)
    }

    private fun addKeyboardVisibilityListener(onChanged: (isOpen: Boolean) -> Unit) {
        // Captured by the listener and kept between layout passes, so onChanged fires only when
        // the state flips.
        var isOpen = false
        // Minimum height difference in dp that counts as an open keyboard
        val keyboardThreshold = 100 + 48
        val rootView = findViewById<View>(android.R.id.content) as ViewGroup
        val contentView = rootView.getChildAt(0)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                private val thresholdDp = keyboardThreshold

                private val frame = Rect()

                override fun onGlobalLayout() {
                    // The dp threshold is converted on every layout pass. At density 2.0, 148 dp
                    // becomes 296 px.
                    val thresholdPx =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            thresholdDp.toFloat(),
                            contentView.resources.displayMetrics
                        ).toInt()
                    contentView.getWindowVisibleDisplayFrame(this.frame)
                    // Root height minus visible frame height. For example, 2000 minus 1600 gives
                    // 400, which is at least 296, so the keyboard counts as open.
                    val heightDiff = contentView.rootView.height - (frame.bottom - frame.top)
                    val isVisible = heightDiff >= thresholdPx
                    if (isVisible == isOpen) {
                        Log.i("Keyboard state", "Ignoring global layout change...")
                        return
                    }

                    isOpen = isVisible
                    onChanged(isVisible)
                }
            })
    }

    /**
     * Requests a reward ad on first load under the same shouldShowAds rule that startGeneration
     * uses before showing one.
     */
    private fun loadInterstitialAd() {
        if (shouldShowAds()) {
            AdsUtils.requestRewardAd(
                this,
                autoHighRewardId = "YOUR_REWARD_HIGH_AD_UNIT_ID",
                autoRewardId = "YOUR_REWARD_AD_UNIT_ID",
                showAutoHigh = adConfig.isShow611GenORewardHigh(),
                showAuto = adConfig.isShow611GenOReward()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        updateAdIconVisibility()
    }
}
