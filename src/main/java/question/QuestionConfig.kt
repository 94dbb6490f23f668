/*
 * Groups layout ids, answers and two native ad configs for one question screen.
 */
package question

import ads.AdUnitConfig
import app.template.model.AnswerModel

data class QuestionConfig(
    val layoutId:Int,
    val itemLayoutId:Int,
    val answers:List<AnswerModel>,
    val nativeAd1: AdUnitConfig,
    val nativeAd2: AdUnitConfig,
)
