package app.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.bumptech.glide.Glide
import com.main.coreai.model.Photo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The picker's grid: photos arriving in batches behind the header and the access tile. */
@RunWith(RobolectricTestRunner::class)
class PhotoAdapterTest {

    /**
     * A batch marked complete after an incomplete one drops the access tile: the grid is told of
     * the rows that go and come, and the selection stays on the photo that was selected.
     */
    @Test
    fun aCompleteBatchAfterAnIncompleteOneDropsTheTile() {
        val adapter = PhotoAdapter(Glide.with(ApplicationProvider.getApplicationContext<android.content.Context>()))
        val photos = (0..4).map { Photo(id = "$it", picturePath = "/photos/$it.jpg") }
        adapter.appendPhotos(photos.take(2), false)
        var rows = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { rows += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { rows -= itemCount }
        })
        adapter.appendPhotos(photos.drop(2), true)
        assertEquals(adapter.itemCount, rows)
        assertEquals(photos[0], adapter.getSelectedPhoto())
    }
}
