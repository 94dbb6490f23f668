/*
 * Lets DataStore store AppUiConfigProto as a protobuf, starting from the default instance.
 */
package app.uiconfig

import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import proto.AppUiConfigProto
import java.io.InputStream
import java.io.OutputStream

object ConfigProtoSerializer: Serializer<AppUiConfigProto> {
    override val defaultValue: AppUiConfigProto = AppUiConfigProto.getDefaultInstance()

    override suspend fun writeTo(t: AppUiConfigProto, output: OutputStream) {

        t.writeTo(output)
    }


    override suspend fun readFrom(input: InputStream): AppUiConfigProto {
        return try {
            AppUiConfigProto.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Parse failures are logged and replaced by the default instance, so corrupt data
            // reads as an empty config and DataStore never sees a corruption error.
            exception.printStackTrace()
            defaultValue
        }
    }
}
