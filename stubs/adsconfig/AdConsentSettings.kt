// Stand-in for the ad wrapper SDK's consent settings: whether consent is asked and the id of the
// consent form template.
package adsconfig

data class AdConsentSettings(val enabled: Boolean, val templateId: String)
