// Stand-in for the consent SDK's settings (consent UI library, not served): whether the consent
// form is enabled.
package consent

import android.content.Context

class ConsentUiConfig private constructor(val isEnabled: Boolean) {

    class Builder(context: Context) {
        private var enabled = false

        fun setEnabled(enabled: Boolean): Builder = apply { this.enabled = enabled }

        fun build(): ConsentUiConfig = ConsentUiConfig(enabled)
    }

    companion object {
        fun builder(context: Context): Builder = Builder(context)
    }
}
