/*
 * A function value that yields the same stored fragment every time it is called.
 */
package app.texttoimage.collectors

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
