/*
 * Shows an intro for the style-picking tool. Setup flags the intro in AppPreferences and sets the
 * example image. Start Now switches the app-wide edit mode and opens the selection screen with
 * source extras, while close only finishes.
 */
package com.elrino.genius.classes.main.ui.synevan.intro

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.SyneVanIntroBinding
import app.core.AppPreferences
import app.R
import app.navigation.AppNavigator
import base.BaseBindingActivity
import bundles.BundleBuilder
import concurrency.ScopeUtils
import settings.AppSettings
import settings.EditMode

class SyneVanIntroActivity : BaseBindingActivity<SyneVanIntroBinding>() {
    override val layoutId: Int
        get() = R.layout.activity_synevan_intro

    override fun bindListeners() {
        super.bindListeners()
        binding.btnStartNow.setOnClickListener {
            this.onPickStyleClick(it)
        }
        binding.icClose.setOnClickListener {
            this.onCloseClick(it)
        }
    }

    override fun setupViews() {
        super.setupViews()
        setDisplayFontScaleFactor(true)
        AppPreferences.getInstance().setShowSynevanIntro(true)
        binding.ivExampleChair.setImageResource(R.drawable.out_painting_intro)
    }

    override fun onDestroy() {
        // Cancel work still running in this screen's lifecycle scope
        ScopeUtils.cancel(lifecycleScope)
        super.onDestroy()
    }

    private fun openPickStyle() {
        // The edit mode is stored in the AppSettings singleton before the selection intent is
        // built and started.
        AppSettings.getInstance().setEditMode(EditMode.AI_PICK_STYLE)
        val intent = AppNavigator.getInstance().createSelectionIntent(this)
        intent.putExtras(
            BundleBuilder.create(
                "from_screen" to "home",
                "from_photo_expand_tool" to true,
            )
        )
        startActivity(intent)
        // Finishing after startActivity removes the intro from the back stack, so Back from the
        // selection screen does not return here.
        finish()
    }

    private fun onPickStyleClick(v: View) {
        openPickStyle()
    }

    private fun onCloseClick(v: View) {
        finish()
    }
}
