/*
 * Shows the image saved by the remove-object flow, passed in as a path string extra and read
 * lazily as a Uri. It sizes the image container to the bitmap's aspect ratio and shows the image
 * with Glide. It also keeps a decoded bitmap in the SelectionMode view model so the share buttons
 * can pass both the Uri and the bitmap to ShareImage. The home and AI-tools buttons leave for
 * other screens, and AI tools returns through an activity-result launcher that opens main and
 * finishes.
 */
package com.elrino.genius.classes.main.remove_obj.ui.savesuccess

import res.Drawables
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
import config.ConfigManager
import com.bumptech.glide.Glide
import app.binding.RemoveObjectSaveSuccessfullyBinding
import settings.AppSettings
import settings.EditMode
import app.navigation.AppNavigator
import app.R
import app.res.StringRes
import app.core.AppPreferences
import app.core.ShareImage
import app.core.ShareType
import base.BaseBindingActivity
import utils.ImageUtils
import app.analytics.RemoveObjectEvents
import viewmodel.SelectionMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemoveObjectSaveSuccessfullyActivity :
    BaseBindingActivity<RemoveObjectSaveSuccessfullyBinding>() {
    private val viewModel by viewModels<SelectionMode>()
    override val layoutId: Int
        get() {
            return R.layout.activity_remove_object_save_successfully
        }
    /**
     * Lazy, so the intent is read on first use, and any exception from Uri.parse becomes null
     * instead of crashing.
     */
    private val resultUri: Uri? by lazy { parseResultUri() }

    companion object {
        fun start(from: Context, path: String?) {
            from.startActivity(Intent(from, RemoveObjectSaveSuccessfullyActivity::class.java).apply {
                // The key must match the one read in parseResultUri, or resultUri ends up null.
                putExtra("ARG_RESULT_PATH", path)
            })
        }
    }

    private fun parseResultUri(): Uri? {
        return runCatching { Uri.parse(intent.getStringExtra("ARG_RESULT_PATH")) }.getOrNull()
    }

    /**
     * This flag is passed to the main screen and is true for every region other than the US.
     */
    private val isSelectTabAiTools get() = !AppPreferences.instance.isUsRegion

    /**
     * The launcher is registered as a field initializer, before the activity starts, as the
     * Activity Result API requires. Whatever result comes back, the user is sent to main and this
     * screen closes.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        AppNavigator.getInstance()
            .navigateToMain(this@RemoveObjectSaveSuccessfullyActivity, bundleOf("is_select_tab_ai_tools" to isSelectTabAiTools))
       finish()
    }

    override fun initViews() {
        super.initViews()
        setupWindow(true)
        RemoveObjectEvents.logRemoveObjectSaveSuccessView()
        setImageContentRatio()
        loadImage()
        binding.flNativeAds.visibility = View.GONE
        binding.btnAiTools.setBackgroundResource(Drawables.bg_btn_primary)

        // Update share buttons visibility based on ads config
        binding.imgShareTikTok.visibility = if (AppPreferences.instance.isRemoteEnableShareTiktok) View.VISIBLE else View.GONE
        // This uses the negation of the TikTok flag, so exactly one of the TikTok and Twitter
        // buttons is visible.
        binding.imgShareTwitter.visibility = if (!AppPreferences.instance.isRemoteEnableShareTiktok) View.VISIBLE else View.GONE
    }

    private fun openAiTools() {
        // The edit mode is set before the selection intent is built and launched.
        AppSettings.getInstance().setEditMode(EditMode.REMOVE_OBJ)
        val intent = AppNavigator.getInstance().createSelectionIntent(this)
        resultLauncher.launch(intent)
    }

    private fun setImageContentRatio() {
        lifecycleScope.launch {
            // The bitmap is decoded on the IO dispatcher. A null Uri or null bitmap leaves the
            // launch without touching the layout.
            val bitmap = withContext(Dispatchers.IO) {
                resultUri?.let { uri ->
                    ImageUtils.decodeBitmap(uri, this@RemoveObjectSaveSuccessfullyActivity)
                }
            } ?: return@launch
            val constraintSet = ConstraintSet().apply {
                clone(binding.clImageContainer)
            }
            // The ratio is width to height, so a 1080 by 1920 bitmap gives "1080:1920" for
            // imgResult.
            constraintSet.setDimensionRatio(
                binding.imgResult.id,
                "${bitmap.width}:${bitmap.height}"
            )
            // clone copied the container's current constraints, so applying the set changes only
            // the dimension ratio.
            constraintSet.applyTo(binding.clImageContainer)
        }
    }

    override fun initListeners() {
        super.initListeners()
        binding.imgBack.setOnClickListener {
            // This routes through the dispatcher, so the callback registered below runs and
            // finishes the activity.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.imgShareFacebook.setOnClickListener {
            shareTo(ShareType.Facebook)
        }
        binding.imgShareInstagram.setOnClickListener {
            shareTo(ShareType.Instagram)
        }

        binding.imgShareTwitter.setOnClickListener {
            shareTo(ShareType.Twitter)
        }

        binding.imgShareTikTok.setOnClickListener {
            shareTo(ShareType.Tiktok)
        }
        binding.imgShareDefault.setOnClickListener {
            shareTo(ShareType.Default)
        }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        binding.btnHome.setOnClickListener {
            AppNavigator.getInstance()
                .openHome(this, bundleOf("is_select_tab_ai_tools" to isSelectTabAiTools))
        }
        binding.btnAiTools.setOnClickListener {
            openAiTools()
        }
    }

    private fun loadImage() {
        binding.txtTitle.text =
            getString(StringRes.saved_successfully)
        // This decodes on the calling thread, separately from the IO decode in
        // setImageContentRatio, and stores the result for shareTo.
        viewModel.setBitmap(ImageUtils.decodeBitmap(resultUri, this))

        binding.imgResult.run {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // With adjustViewBounds, the view's bounds follow the drawable's aspect ratio, while
            // CENTER_INSIDE never scales the image up.
            adjustViewBounds = true
            Glide.with(this)
                .load(resultUri)
                .into(this)
        }
    }

    private fun shareTo(platform: ShareType) {
        RemoveObjectEvents.logRemoveObjectShareClick()
        ConfigManager.getInstance().disableAppResume()
        // Both the Uri and the bitmap stored in loadImage are handed to the builder; either may be
        // null.
        ShareImage.Builder()
            .setShareType(platform)
            .setUri(resultUri)
            .setBitmap(viewModel.getBitmap())
            .build()
            .share(this)

    }
}
