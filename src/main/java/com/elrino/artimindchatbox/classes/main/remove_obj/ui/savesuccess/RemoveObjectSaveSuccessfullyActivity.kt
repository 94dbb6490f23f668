package com.elrino.artimindchatbox.classes.main.remove_obj.ui.savesuccess

import ai.Drawables
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.ads.control.admob.AppOpenManager
import com.bumptech.glide.Glide
import ae.RemoveObjectSaveSuccessfullyBinding
import jv.AppSettings
import jv.ScreenDirection
import ce.AdManager
import lb.AppConstants
import lb.StringRes
import me.AdsConfig
import me.ShareBuilder
import me.SharePlatform
import mb.BaseActivity
import nv.BitmapUtils
import pe.AnalyticsTracker
import zb.RemoveObjectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoveObjectSaveSuccessfullyActivity :
    BaseActivity<RemoveObjectSaveSuccessfullyBinding>() {
    private val viewModel by viewModels<RemoveObjectViewModel>()
    override val layoutRes: Int
        get() {
            return AppConstants.activity_remove_object_save_successfully
        }
    /**
     * Read lazily because the intent is only available once the activity exists. Later reads reuse
     * the first result.
     */
    private val resultUri: Uri? by lazy { parseResultUri() }

    companion object {
        fun start(from: Context, path: String?) {
            from.startActivity(Intent(from, RemoveObjectSaveSuccessfullyActivity::class.java).apply {
                putExtra("ARG_RESULT_PATH", path)
            })
        }
    }

    private fun parseResultUri(): Uri? {
        // A missing extra makes Uri.parse throw, and runCatching turns that into a null URI.
        return runCatching { Uri.parse(intent.getStringExtra("ARG_RESULT_PATH")) }.getOrNull()
    }

    private val isSelectTabAiTools get() = !AdsConfig.getInstance().isSelectHomeTab()

    /**
     * Registered as a property initializer so it exists before the activity starts.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Whatever result the AI tools screen returns, go to the main screen and close this one.
        AdManager.getInstance()
            .navigateToMain(this@RemoveObjectSaveSuccessfullyActivity, bundleOf("is_select_tab_ai_tools" to isSelectTabAiTools))
       finish()
    }

    override fun initView() {
        super.initView()
        setTransparentStatusBar(true)
        AnalyticsTracker.trackSaveSuccessScreen()
        setImageContentRatio()
        loadImage()
        binding.flNativeAds.visibility = View.GONE
        binding.btnAiTools.setBackgroundResource(Drawables.bg_btn_primary)

        // Update share buttons visibility based on ads config
        binding.imgShareTikTok.visibility = if (AdsConfig.getInstance().isShowShareTikTok()) View.VISIBLE else View.GONE
        // The inverse of the TikTok check, so exactly one of the TikTok and Twitter buttons is
        // ever visible.
        binding.imgShareTwitter.visibility = if (!AdsConfig.getInstance().isShowShareTikTok()) View.VISIBLE else View.GONE
    }

    private fun openAiTools() {
        AppSettings.getInstance().setSelectedFeature(ScreenDirection.REMOVE_OBJ)
        val intent = AdManager.getInstance().createAiToolsIntent(this)
        resultLauncher.launch(intent)
    }

    private fun setImageContentRatio() {
        lifecycleScope.launch {
            // Decode the bitmap off the main thread. Only its dimensions are used here.
            val bitmap = withContext(Dispatchers.IO) {
                resultUri?.let { uri ->
                    BitmapUtils.getBitmapFromUri(this@RemoveObjectSaveSuccessfullyActivity, uri)
                }
            } ?: return@launch
            val constraintSet = ConstraintSet().apply {
                clone(binding.clImageContainer)
            }
            // Width:height order, e.g. a 1080x1920 bitmap gives "1080:1920", so the view matches
            // the saved image's shape.
            constraintSet.setDimensionRatio(
                binding.imgResult.id,
                "${bitmap.width}:${bitmap.height}"
            )
            constraintSet.applyTo(binding.clImageContainer)
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.imgBack.setOnClickListener {
            // Back goes through the dispatcher, so it reaches the same callback as the system back
            // gesture.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.imgShareFacebook.setOnClickListener {
            shareTo(SharePlatform.Facebook)
        }
        binding.imgShareInstagram.setOnClickListener {
            shareTo(SharePlatform.Instagram)
        }

        binding.imgShareTwitter.setOnClickListener {
            shareTo(SharePlatform.Twitter)
        }

        binding.imgShareTikTok.setOnClickListener {
            shareTo(SharePlatform.Tiktok)
        }
        binding.imgShareDefault.setOnClickListener {
            shareTo(SharePlatform.Default)
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        binding.btnHome.setOnClickListener {
            AdManager.getInstance()
                .openMainScreen(this, bundleOf("is_select_tab_ai_tools" to isSelectTabAiTools))
        }
        binding.btnAiTools.setOnClickListener {
            openAiTools()
        }
    }

    private fun loadImage() {
        binding.txtTitle.text =
            getString(StringRes.saved_successfully)
        viewModel.setDescription(BitmapUtils.getImageDescription(resultUri, this))

        binding.imgResult.run {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            adjustViewBounds = true
            Glide.with(this)
                .load(resultUri)
                .into(this)
        }
    }

    private fun shareTo(platform: SharePlatform) {
        AnalyticsTracker.trackShareClick()
        // Turned off before leaving for the share target, so coming back to the app skips the
        // app-resume handling.
        AppOpenManager.getInstance().disableAppResume()
        ShareBuilder.Builder()
            .platform(platform)
            .uri(resultUri)
            .text(viewModel.getDescription())
            .build()
            .share(this)

    }
}
