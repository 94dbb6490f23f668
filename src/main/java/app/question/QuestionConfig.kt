/*
 * Bundles two layout ids, the answers and two native ad configs.
 */
package app.question

import app.ads.AdUnitConfig
import app.answer.Answer

data class QuestionConfig(
    val layoutId: Int,
    val itemLayoutId: Int,
    val answers: List<Answer>,
    val nativeAd1: AdUnitConfig,
    val nativeAd2: AdUnitConfig
)
