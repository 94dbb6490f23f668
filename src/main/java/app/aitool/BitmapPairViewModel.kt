/*
 * Exposes three independent streams of bitmap pairs, each backed by a private channel and read as
 * a flow; onCleared cancels all three when the ViewModel is discarded.
 */
package app.aitool

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class BitmapPairViewModel : ViewModel() {
    /**
     * RENDEZVOUS has no buffer, so a send suspends until a collector receives, and receiveAsFlow
     * delivers each pair to only one collector.
     */
    private val firstChannel = Channel<Pair<Bitmap, Bitmap>>(Channel.RENDEZVOUS)
    val firstFlow: Flow<Pair<Bitmap, Bitmap>> = firstChannel.receiveAsFlow()

    private val secondChannel = Channel<Pair<Bitmap, Bitmap>>(Channel.RENDEZVOUS)
    val secondFlow: Flow<Pair<Bitmap, Bitmap>> = secondChannel.receiveAsFlow()

    private val thirdChannel = Channel<Pair<Bitmap, Bitmap>>(Channel.RENDEZVOUS)
    val thirdFlow = thirdChannel.receiveAsFlow()

    override fun onCleared() {
        super.onCleared()
        secondChannel.cancel()
        thirdChannel.cancel()
        firstChannel.cancel()
    }
}
