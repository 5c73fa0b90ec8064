package com.welveno.startover_lib.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import com.welveno.base.config.ProjectConfig
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * Makes the Retrofit services of every host on one OkHttp client: RequestInterceptor, then the
 * app's request and response hooks, then [ServerSetting]'s redirect; bodies go through the
 * project's converters.
 */
class RetrofitFactory private constructor() {

    /**
     * Numbers in untyped maps parse as Long when integral and Double otherwise, so a field sent as
     * 1 comes back out of ConfigHooks as 1, not 1.0.
     */
    private val gson: Gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    /**
     * Interceptors run in the order added. RequestInterceptor must build the JSON body before
     * ConfigHooks can rewrite it. The redirect comes last, so beforeRequest sees the original
     * host.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .addInterceptor(RequestInterceptor())
        .addInterceptor(ConfigHooks())
        .addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(request.newBuilder().url(ServerSetting.redirect(request.url())).build())
        }
        .build()

    /**
     * Every call builds a new Retrofit but shares [client]. Retrofit rejects a [host] whose path
     * does not end in "/".
     */
    fun <T> create(host: String, service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(host)
            .client(client)
            .addConverterFactory(Converters())
            .build()
            .create(service)

    private inner class Converters : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit) =
            ResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit
        ) = RequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
    }

    /**
     * The JSON body RequestInterceptor made goes through the app's requestCommonParams and
     * beforeRequest; a successful reply's text goes through beforeResponse before it is parsed.
     */
    private inner class ConfigHooks : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val config = ProjectConfig.config
            var request = chain.request()
            val body = request.body()
            // Only POST bodies of a JSON content type are rewritten; form, multipart and GET
            // requests pass untouched.
            if ("POST" == request.method() && body != null && body.contentType()?.subtype() == "json") {
                val buffer = Buffer().also { body.writeTo(it) }
                // An empty body parses to null, so the hooks then get an empty map.
                val params: HashMap<String, Any> =
                    gson.fromJson(buffer.readUtf8(), object : TypeToken<HashMap<String, Any>>() {}.type) ?: HashMap()
                val sent = config.beforeRequest(config.requestCommonParams(params), request.url().toString())
                // The rewritten body keeps the original content type.
                request = request.newBuilder().post(RequestBody.create(body.contentType(), gson.toJson(sent))).build()
            }
            val response = chain.proceed(request)
            val responseBody = response.body()
            // Failed replies and bodiless ones skip beforeResponse and are returned as they came.
            if (!response.isSuccessful || responseBody == null) return response
            // string() consumes and closes the body, so a new body must be built from the returned
            // text.
            val text = config.beforeResponse(responseBody.string())
            return response.newBuilder().body(ResponseBody.create(responseBody.contentType(), text)).build()
        }
    }

    companion object {
        /**
         * By lazy, this makes one factory and one OkHttp client per process; it is created on
         * first use, under a lock.
         */
        val instance: RetrofitFactory by lazy { RetrofitFactory() }
    }
}

/**
 * The app's hosts are constants on *.example domains. The system property [PROPERTY], e.g.
 * `-Dringbox.server=http://127.0.0.1:8080`, points them all at a server on this machine (path and
 * query kept); unset, the constants stand.
 */
object ServerSetting {
    const val PROPERTY = "ringbox.server"

    fun redirect(url: HttpUrl): HttpUrl {
        val server = System.getProperty(PROPERTY)?.let { HttpUrl.parse(it) }
        // The URL is returned unchanged when the property is unset, is not a URL, or the host does
        // not end in ".example".
        if (server == null || !url.host().endsWith(".example")) return url
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()
    }

    /** The same for an address given as text (an endpoint a reply names); text that is no URL stands. */
    fun redirect(url: String): String = HttpUrl.parse(url)?.let { redirect(it).toString().removeSuffix("/") } ?: url
}
