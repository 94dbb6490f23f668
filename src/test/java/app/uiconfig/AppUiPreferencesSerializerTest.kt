/*
 * Round-trips a CustomColorsConfig proto through AppUiPreferencesSerializer using in-memory
 * streams. It checks that the entries come back in order with their values and that defaultValue
 * holds no colors. It also checks that bytes which do not parse are reported as DataStore's
 * CorruptionException.
 */
package app.uiconfig

import androidx.datastore.core.CorruptionException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import proto.ColorEntry
import proto.CustomColorsConfig

class AppUiPreferencesSerializerTest {

    @Test
    fun customColorsAreWrittenAndReadBack() = runBlocking {
        val config = CustomColorsConfig.newCustomColorsBuilder().addAllCustomColors(
            listOf(
                ColorEntry.newColorBuilder().setColorId("primary").setColorValue("#FF6A00").build(),
                ColorEntry.newColorBuilder().setColorId("text").setColorValue("#FFFFFF").build(),
            )
        ).build()
        val out = ByteArrayOutputStream()
        AppUiPreferencesSerializer.writeTo(config, out)

        val read = AppUiPreferencesSerializer.readFrom(ByteArrayInputStream(out.toByteArray()))

        assertEquals(listOf("primary" to "#FF6A00", "text" to "#FFFFFF"),
            read.customColorsList.map { it.colorId to it.colorValue })
        assertEquals(0, AppUiPreferencesSerializer.defaultValue.customColorsList.size)
    }

    @Test(expected = CorruptionException::class)
    fun unreadableBytesAreACorruption() {
        // runBlocking rethrows what readFrom throws, so the exception leaves the test method where
        // the expected attribute catches it.
        runBlocking { AppUiPreferencesSerializer.readFrom(ByteArrayInputStream(byteArrayOf(0x0A, 0x7F, 0x01))) }
    }
}
