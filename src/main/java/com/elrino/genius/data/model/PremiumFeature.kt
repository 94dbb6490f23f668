/*
 * Pairs a premium feature's text with whether it is active on the free tier.
 */
package com.elrino.genius.data.model

data class PremiumFeature(val text: String, val isActiveFree: Boolean)
