package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import config.TrackingConfig

/**
 * Base of the first-open screens (onboarding pager, ad page). onCreate sets the layout of
 * [getLayoutId], lets a pager screen build its pages ([setupPager]), then hands over to
 * [onContentReady]. [getTrackingConfig] is the tracking value the flow passes on to the app.
 */
abstract class BaseOnboardingActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun getTrackingConfig(): TrackingConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setupPager(savedInstanceState)
        onContentReady(savedInstanceState)
    }

    protected open fun setupPager(savedInstanceState: Bundle?) {}

    protected open fun onContentReady(savedInstanceState: Bundle?) {}
}
