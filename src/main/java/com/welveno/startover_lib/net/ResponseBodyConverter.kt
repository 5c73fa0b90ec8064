/*
 * Turns a Retrofit response body into a value by reading it fully into a string and parsing that
 * with the given TypeAdapter.
 */
package com.welveno.startover_lib.net

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter
import java.io.IOException
import java.io.StringReader

class ResponseBodyConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, T> {

    @Throws(IOException ::class)
    override fun convert(value: ResponseBody): T {
        val string = value.string()
        val jsonReader = gson.newJsonReader(StringReader(string))
        try {
            return adapter.read(jsonReader)
        }
        finally {
            // The finally block closes both the body and the reader even when parsing throws.
            value.close()
            jsonReader.close()
        }
    }
}
