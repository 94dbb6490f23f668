package app.adapter

import app.aitool.AiToolFragment
import app.binding.FragmentPremiumBinding

/**
 * The tool entries of the AI tools tab. The tab's tools are the fixed buttons of its layout, so
 * loading makes them ready to be tapped.
 */
class CategoryAdapter(
    private val fragment: AiToolFragment,
    private val binding: FragmentPremiumBinding,
) {
    fun loadData() {
        binding.firstButton.isEnabled = true
        binding.secondButton.isEnabled = true
    }
}
