/*
 * Lets the user pick an output ratio, edit a prompt and expand the loaded image on an out-paint
 * view, then sends the scale values, prompt, origin path and ratio to SyneVanGeneratingActivity.
 * The view model supplies the ratio list, the selected ratio, the origin path and an observed
 * origin bitmap that is pushed into outPaintView. Generate checks the network, then goes through
 * generateWithAd, which may show an interstitial before startGenerating runs. shouldShowAd drives
 * ad loading, the ad icon and that interstitial, and a layout listener closes the prompt dialog
 * when the keyboard hides.
 */
package com.elrino.artimindchatbox.classes.main.synevan.ui.expand

import adapter.RatioAdapter
import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.LayoutRes
import base.BaseActivity
import com.elrino.artimindchatbox.classes.main.synevan.ui.generating.SyneVanGeneratingActivity
import config.AppConfig
import core.StringRes
import databinding.ActivityExpandBinding
import dialog.PromptDialog
import model.ScaleValue
import network.NetworkUtils
import tracking.ExpandTracking
import utils.AdsConfig
import utils.AdsHelper
import utils.MessageUtils

class ExpandActivity(private val layoutRes: Int = LayoutRes.activity_expand) : BaseActivity<ActivityExpandBinding>() {
    /**
     * Kept so the keyboard listener can dismiss the dialog that is currently open.
     */
    private var promptDialog: PromptDialog? = null

    private val viewModel: ExpandViewModel by viewModels(
        factoryProducer = { ExpandViewModel.factory() }
    )

    /**
     * Registered as a field so it exists before the activity starts, which the activity result API
     * requires; startGenerating launches through it.
     */
    private val resultLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                MessageUtils.showGenerateFailed(getBinding().tvGenerateFailed, this)
            }
        }
    private val adManager = AdsConfig.getInstance()

    override fun getLayoutId(): Int {
        return layoutRes
    }

    override fun initData() {
        loadAd()
        ExpandTracking.logScreenView()
    }

    override fun initListener() {
        super.initListener()
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        getBinding().imgBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        observeOriginBitmap()
        getBinding().layoutBottom.tvPrompt.setOnClickListener {
            // The dialog starts from the current prompt text and writes each change back to
            // tvPrompt, so startGenerating always reads the latest edit from the view.
            promptDialog = PromptDialog(this).apply {
                setPrompt(getBinding().layoutBottom.tvPrompt.text.toString())
                setOnPromptChangedListener {
                    getBinding().layoutBottom.tvPrompt.setText(it)
                }
                show()
            }
        }
        getBinding().layoutBottom.btnGenerate.setOnClickListener {
            // An empty name is logged when no ratio is selected.
            ExpandTracking.logGenerateClick(viewModel.getSelectedRatio()?.displayName ?: "")
            if (NetworkUtils.isNetworkAvailable(this)) {
                generateWithAd()
            } else {
                MessageUtils.showMessage(
                    getBinding().tvGenerateFailed,
                    this,
                    getString(StringRes.no_internet_connection)
                )
            }
        }
    }

    override fun initView() {
        super.initView()
        setFullScreen(true)
        viewModel.loadData(this)
        val recyclerView = getBinding().layoutBottom.rvRatio
        val adapter = RatioAdapter()
        val ratioList = viewModel.getRatios()
        // getRatios must return a non-empty list, because first() throws on an empty one; the
        // first ratio is the default selection.
        viewModel.setSelectedRatio(ratioList.first())
        adapter.setData(viewModel.getRatios())
        // Selecting a ratio updates the view model and the out-paint frame together, so the ratio
        // sent to generation matches what is drawn.
        adapter.setOnItemSelected {
            viewModel.setSelectedRatio(it)
            getBinding().outPaintView.setRatio(it.displayName)
        }
        recyclerView.setAdapter(adapter)
        updateAdIconVisibility()
        // Closing the keyboard also closes an open prompt dialog.
        this.addKeyboardVisibilityListener { isOpen ->
            Log.d("Keyboard", "setKeyboardVisibilityListener: $isOpen")
            if (!isOpen) {
                promptDialog?.takeIf { dialog ->
                    dialog.isShowing
                }?.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume so the icon follows changes to the open count, the limit or
        // the purchase state.
        updateAdIconVisibility()
    }

    /**
     * Returns true only when the interstitial switch is on, the app has been opened at least the
     * limit number of times, and the user has not purchased. For example, 3 opens against a limit
     * of 3 qualifies, while 2 does not.
     */
    private fun shouldShowAd(): Boolean {
        val appOpenCount = adManager.getAppOpenCount()
        val limit = adManager.getAdLimit()
        val reachedLimit = appOpenCount >= limit

        return adManager.isInterGenerateEnabled() && reachedLimit && !AppConfig.getInstance().isPurchased()
    }

    private fun observeOriginBitmap() {
        viewModel.getOriginBitmap().observe(this) {
            // Null values are ignored, so the view keeps its last bitmap.
            it?.let { bitmap ->
                getBinding().outPaintView.setOriginBitmap(bitmap)
            }
        }
    }

    private fun startGenerating() {
        val prompt = getBinding().layoutBottom.tvPrompt.text.trim().toString()
        // The four edge scales are read from outPaintView at the moment of generation.
        val scaleValue = getBinding().outPaintView.run {
            ScaleValue(leftScale, rightScale, topScale, bottomScale)
        }
        val ratioName = viewModel.getSelectedRatio()?.displayName
        val ratioWidth = viewModel.getSelectedRatio()?.size?.width
        val ratioHeight = viewModel.getSelectedRatio()?.size?.height

        val bundle = bundleOf(
            "ARG_SCALE_VALUE" to scaleValue,
            "ARG_PHOTO_PROMPT" to prompt,
            "ARG_PHOTO_PATH_ORIGIN" to viewModel.getPathOrigin(),
            "ARG_RATION_DISPLAY_NAME" to ratioName,
            "ratioWidth" to ratioWidth,
            "ratioHeight" to ratioHeight,
        )
        val intent = Intent(this, SyneVanGeneratingActivity::class.java)
        intent.putExtras(bundle)
        resultLauncher.launch(intent)
    }

    private fun loadAd() {
        // The interstitial is preloaded only when it could later be shown.
        if (shouldShowAd()) {
            AdsHelper.loadInterGenerate(
                this,
                "YOUR_AD_UNIT_ID_1",
                "YOUR_AD_UNIT_ID_2",
                adManager.isInterGenerateHighFloor(),
                adManager.isInterGenerateEnabled()
            )
        }
    }

    private fun addKeyboardVisibilityListener(listener: (isOpen: Boolean) -> Unit) {
        val minHeightDp = 100
        val rootView = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)

        rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var keyboardOpen = false
            // The threshold is 148 dp.
            private val keyboardThresholdDp: Int = minHeightDp + 48
            private val visibleFrame = Rect()

            override fun onGlobalLayout() {
                val thresholdPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    keyboardThresholdDp.toFloat(),
                    rootView.resources.displayMetrics
                ).toInt()

                // The keyboard counts as open once it hides at least the threshold height
                rootView.getWindowVisibleDisplayFrame(visibleFrame)
                // The hidden height is the full root height minus the visible frame. At density
                // 2.0 the threshold is 296 px, so a 2000 px root with a visible frame from 0 to
                // 1500 hides 500 px and counts as open.
                val keypadHeight = rootView.rootView.height - (visibleFrame.bottom - visibleFrame.top)
                val isNowOpen = keypadHeight >= thresholdPx

                // Global layout fires on many layout passes, so the listener is called only when
                // the open state actually flips.
                if (isNowOpen == keyboardOpen) {
                    Log.i("Keyboard state", "Ignoring global layout change...")
                    return
                }

                keyboardOpen = isNowOpen
                listener(isNowOpen)
            }
        })
    }

    private fun updateAdIconVisibility() {
        // Shown only when ad-free generation is off and shouldShowAd holds.
        getBinding().layoutBottom.imgIconAd.setVisibility(
            if (AdsConfig.getInstance().isAdFreeGenerate().not() && shouldShowAd()) View.VISIBLE else View.GONE
        )
    }

    private fun generateWithAd() {
        // Purchasers go straight to generation.
        if (AppConfig.getInstance().isPurchased()) {
            startGenerating()
            return
        }
        if (shouldShowAd()) {
            // Both callbacks call startGenerating, so generation starts whichever callback the
            // helper invokes.
            AdsHelper.showInterGenerate(
                this,
                {
                    startGenerating()
                },
                {
                    startGenerating()
                },
                "YOUR_AD_UNIT_ID_1",
                "YOUR_AD_UNIT_ID_2",
                adManager.isInterGenerateHighFloor(),
                adManager.isInterGenerateEnabled()
            )
        } else {
            startGenerating()
        }
    }
}
