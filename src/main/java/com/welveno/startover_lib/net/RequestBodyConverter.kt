/*
 * Serializes an outgoing Retrofit request value to JSON with the given TypeAdapter. The value is
 * written into an in-memory buffer, and the buffered bytes are sent as a UTF-8 JSON body.
 */
package com.welveno.startover_lib.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import java.io.IOException
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class RequestBodyConverter<T>(
    private val gson: Gson,
    val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {

    @Throws(IOException::class)
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF_8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the writer's buffered characters into the buffer; without it the body
        // could be empty or cut short.
        jsonWriter.close()
        // readByteString drains the whole buffer, so the body is built from one snapshot of the
        // written JSON.
        return RequestBody.create(
            MEDIA_TYPE,
            buffer.readByteString()
        )
    }

    companion object {
        private val MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")
        private val UTF_8 = Charset.forName("UTF-8")
    }
}
