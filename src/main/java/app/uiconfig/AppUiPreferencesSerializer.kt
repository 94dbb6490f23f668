/*
 * Lets DataStore store CustomColorsConfig as a protobuf, with the default instance used before
 * anything is written.
 */
package app.uiconfig

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import proto.CustomColorsConfig
import java.io.InputStream
import java.io.OutputStream

object AppUiPreferencesSerializer :  Serializer<CustomColorsConfig> {
    override val defaultValue: CustomColorsConfig
        get() = CustomColorsConfig.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): CustomColorsConfig {
        try {
            return CustomColorsConfig.parseCustomColorsFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the error in CorruptionException signals DataStore that the file is
            // corrupt, so a configured corruption handler can replace it; otherwise the read
            // fails.
            throw CorruptionException("Cannot read AppUiPreferences proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: CustomColorsConfig,
        output: OutputStream
    ){
        t.writeTo(output)
    }
}
