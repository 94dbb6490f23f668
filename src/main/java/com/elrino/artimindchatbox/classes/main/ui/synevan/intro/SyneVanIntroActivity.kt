/*
 * Shows an intro image with a try-now button that sets the screen direction to AI_PICK_STYLE,
 * opens the pick-style screen built by AdManager with extras naming the home screen and the photo
 * expand tool as its origin, and then closes itself; the close button only finishes. Building the
 * UI also records in AdsConfig that this intro has been shown.
 */
package com.elrino.artimindchatbox.classes.main.ui.synevan.intro

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import databinding.ActivityOutPaintingIntroBinding
import kotlinx.coroutines.cancel
import navigation.AdManager
import resources.AppConstants
import resources.DrawableRes
import settings.AppSettings
import settings.ScreenDirection
import utils.AdsConfig

class SyneVanIntroActivity :
    BaseActivity<ActivityOutPaintingIntroBinding>() {
    override fun getLayoutId(): Int {
        return AppConstants.activity_out_painting_intro
    }

    override fun initListener() {
        super.initListener()
        binding.btnTryNow.setOnClickListener { v ->
            onPickStyleClick(v)
        }
        binding.imgClose.setOnClickListener { v ->
            onCloseClick(v)
        }
    }


    private fun onPickStyleClick(view: View) {
        openStylePicker()
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun updateUI() {
        super.updateUI()
        makeStatusBarColorTransparentAndLightTextColor(true)

        AdsConfig.getInstance().setSyneVanIntroShown(true)
        binding.imgIntro.setImageResource(DrawableRes.img_out_painting_intro)
    }

    private fun openStylePicker() {
        AppSettings.getInstance().setScreenDirection(ScreenDirection.AI_PICK_STYLE)
        val intent = AdManager.getInstance().getPickStyleIntent(this).apply {
            putExtras(
                bundleOf(
                    "from_screen" to "home",
                    "from_photo_expand_tool" to true,
                )
            )
        }
        startActivity(intent)
        // Finishing after startActivity removes the intro from the back stack, so pressing back in
        // the style picker does not return here.
        finish()
    }


    override fun onDestroy() {
        lifecycleScope.cancel()
        super.onDestroy()
    }
}
