/*
 * Runs the result screen that previews a generated video against a list of selectable templates.
 * At start-up the helper objects are built first, because the screen setup, the listeners and the
 * ads all use them. Then the template list is requested and LiveData observers are attached, so
 * the adapter fills once the view model publishes a list. Picking an item passes that template to
 * the view model, and the preview reacts through the observer on the selected project. Playback
 * pauses when the screen stops being active and refreshes when it comes back.
 */
package com.ixlaro.aivideo.ui.india

import adapter.TemplateAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import base.BaseBindingActivity
import com.google.android.material.button.MaterialButton
import com.ixlaro.aivideo.ui.view.AiVideoView
import databinding.TemplateBinding
import app.ui.dialog.DownloadingDialogFragment
import app.invideo.ui.TemplateAdsManager
import app.invideo.ui.TemplateDownloader
import app.invideo.ui.TemplatePreviewHelper
import app.invideo.ui.TemplateScreenController
import model.TemplateProject
import app.core.AppPreferences
import share.ShareHelper
import app.navigation.SubscriptionGate
import app.analytics.ResultEvents
import app.di.LayoutIds
import app.dalroren.DalroRenViewModel

class INDalroRenActivity( @LayoutRes override val layoutId: Int = LayoutIds.INVIDEO_TEMPLATE,) : BaseBindingActivity<TemplateBinding>()  {
    private val aiViewModel by viewModels<DalroRenViewModel> { DalroRenViewModel.initializer  }
    private lateinit var eventHandler: TemplateScreenController
    private lateinit var downloadManager: TemplateDownloader
    private lateinit var uiManager: TemplatePreviewHelper
    private lateinit var adsManager: TemplateAdsManager
    private val adHelper by lazy { ShareHelper(this@INDalroRenActivity, this@INDalroRenActivity) }
    private var downloadingDialog = DownloadingDialogFragment()
    var templateAdapter: TemplateAdapter? = null
    var isParallax: Boolean = false
    private val fateDelay: Long = 200L
    /**
     * Read once when the activity is constructed, so a purchase made while the screen is open is
     * not reflected here.
     */
    private val isPremiumEnabled = SubscriptionGate.getInstance(
    ).isPremium()
    private val appConfig = AppPreferences.getInstance()
    var styleName = ""
    var isReady = false

    lateinit var cvVideoPreview: CardView
    lateinit var imgClose: ImageView
    lateinit var qbVideoPreview: AiVideoView
    lateinit var imgPause: ImageView
    lateinit var btnDownload: MaterialButton
    lateinit var rvDalroRen: RecyclerView
    lateinit var frameLayout: FrameLayout
    lateinit var imgAi: ImageView
    lateinit var imgThumbImage: ImageView
    lateinit var clImageAi: ConstraintLayout
    lateinit var vImageSelected: View
    lateinit var txtImageName: TextView
    lateinit var grWatermark: Group
    lateinit var imgWatermark: ImageView
    lateinit var btnCloseWaterMark: AppCompatImageView
    var imgOverlay: ImageView? = null
    /** Set by the screen to keep the preview paused when the player is next prepared. */
    var isPaused = false

    override fun initViews() {
        // Must run first: the next steps call uiManager, adsManager and eventHandler, which are
        // lateinit and would throw if touched before being assigned.
        initManagers()
        startAdsAndUi()
        setupObservers()
        readIntentExtras()
    }
    private fun initManagers() {
        uiManager = TemplatePreviewHelper(this, binding, aiViewModel)
        adsManager = TemplateAdsManager(this, binding)
        downloadManager = TemplateDownloader(this, aiViewModel)

        // The controller receives the same binding, view model and helper instances, so listener
        // actions act on the screen's own state.
        eventHandler = TemplateScreenController(
            activity = this,
            binding = binding,
            viewModel = aiViewModel,
            uiManager = uiManager,
            adsManager = adsManager,
            downloadManager = downloadManager
        )
    }

    private fun readIntentExtras() {
        val templateName = intent.extras?.getString("template_name") ?: ""
        val styleName = intent.extras?.getString("style_name") ?: ""
        val isPremium = intent.extras?.getBoolean("is_premium") ?: false
        ResultEvents.logResultSuccessView(templateName, styleName, isPremium)
    }

    private fun startAdsAndUi() {

        // Shows the loading state before the list is requested, so the screen is never blank while
        // data is pending.
        setLoadingState(true)
        uiManager.setup()
        aiViewModel.initFromActivity(this)
        aiViewModel.loadTemplateList(this)
        // The adapter must exist before observers attach, because the list observer submits into
        // it.
        initTemplateList()
        eventHandler.initListeners()
        adsManager.loadAds()
        adsManager.updateRemoveIcon(isGetVideo = true)

        uiManager.loadThumbnail()
    }

    private fun initTemplateList() {
        // Users with a purchase never see the watermark group.
        if (AppPreferences.getInstance().isAppPurchased()) {
            grWatermark.visibility=View.GONE
        }
        templateAdapter = TemplateAdapter(this)
        (rvDalroRen.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        rvDalroRen.setHasFixedSize(true)
        rvDalroRen.adapter = templateAdapter
        // A click does two things. The view model takes the chosen project, which later reaches
        // onSelectedTemplateChanged through projectLiveData, and the controller handles the
        // template name.
        templateAdapter?.setOnItemClickListener(object : TemplateAdapter.OnItemClickListener {
            override fun onItemClick(templateProject: TemplateProject, templateName: String) {
                aiViewModel.updateDataTemplate(this@INDalroRenActivity, templateProject)
                eventHandler.chooseTemplate(templateName)
            }
        })
        templateAdapter?.setOnListVisibilityChanged { isVisible ->
            showTemplateList(isVisible)
        }
    }
    private fun showTemplateList(isOpened: Boolean) {
        rvDalroRen.visibility = if (isOpened) View.VISIBLE else View.GONE
    }

    private fun setupObservers() {
        observeViewModel()
    }

    private fun observeViewModel() {
        // LiveData sends its current value as soon as an observer is attached, so a list loaded
        // earlier still reaches the adapter.
        aiViewModel.templateList.observe(this) { list ->
            onTemplateListChanged(list)
        }
        aiViewModel.projectLiveData.observe(this) { projectJson ->
            onSelectedTemplateChanged(projectJson)
        }
    }

    private fun onTemplateListChanged(item: ArrayList<TemplateProject>?) {
        // The list must be non-null. An empty list leaves both the adapter and the pause icon as
        // they are.
        if (item!!.isNotEmpty()) {
            templateAdapter?.submitList(item)
            imgPause.visibility =View.GONE
        }
    }
    private fun onSelectedTemplateChanged(item: TemplateProject?) {
        // A preview with no parent activity marks the first emission. That one attaches the
        // activity, applies the ratio and builds the preview; each later emission only updates it.
        if (qbVideoPreview.getParentActivity() == null) {
            qbVideoPreview.setParentActivity(this@INDalroRenActivity)
            qbVideoPreview.setupDefaultRatio(aiViewModel.ratio)
            qbVideoPreview.setupVideoPreview(item!!)
        } else {
            qbVideoPreview.updateVideoPreview(item!!)
        }
    }
    fun markReady() { isReady = true }
    fun applyDefaultRatio() {
        qbVideoPreview.applyRatio(aiViewModel.ratio)
    }
    fun previewSelectedTemplate() {
        templateAdapter?.getSelectedTemplate()?.let { tmpl ->
            qbVideoPreview.playTemplate(tmpl)
        }
    }

    private fun refreshSelectedTemplate() {
        // With nothing selected there is nothing to reload, so returning to the screen leaves the
        // preview untouched.
        if(templateAdapter?.getSelectedTemplate() != null){
            qbVideoPreview.refreshPreview()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        System.gc()
    }
    override fun onPause() {
        super.onPause()
        // Stops playback whenever the screen loses focus; onRestart restores it.
        qbVideoPreview.pausePlayback()
    }

    override fun onRestart() {
        super.onRestart()
        refreshSelectedTemplate()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including the first.
        adsManager.showPrimaryAds()
    }

    companion object
}
