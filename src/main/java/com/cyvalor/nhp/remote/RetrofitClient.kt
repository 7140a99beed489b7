package com.cyvalor.nhp.remote

import com.cyvalor.nhp.model.models.ResponseCenterDTO
import com.cyvalor.nhp.model.models.ResponseFAQDTO
import com.cyvalor.nhp.model.models.menu.MoreDTO
import android.os.Handler
import android.os.Looper
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Process-wide holder for the Retrofit instance and shared app state; the values live only in
 * memory and reset when the process restarts.
 */
object RetrofitClient {
    private var retrofit: Retrofit? = null
    private var BASE_URL = "https://backend.example/"
    /**
     * The setting nhp.base_url (a JVM system property) points the app at another server; every
     * request, the absolute Places URL too, then goes to that server.
     */
    private val setting: String? = System.getProperty("nhp.base_url")
    var languageId: String? = "1"
    var colorId: Int? = 1
    var fontId: Int? = 0
    var moreData: List<MoreDTO>? = null
    var centerData: ArrayList<ResponseCenterDTO>? = null
    var FAQData: ArrayList<ResponseFAQDTO>? = null
    var numberData: String = "0000000000"
    /**
     * Built on first access and reused afterwards; every Api call made through it shares this base
     * URL and the Gson converter.
     */
    val retrofiltInstance: Retrofit?
        get() {
            if (retrofit == null) {
                val client = OkHttpClient.Builder()
                setting?.let { HttpUrl.get(it) }?.let { base ->
                    client.addInterceptor { chain ->
                        val url = chain.request().url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()
                        chain.proceed(chain.request().newBuilder().url(url).build())
                    }
                }
                // Callbacks run on the main thread, as Retrofit does on a phone.
                retrofit = Retrofit.Builder()
                    .baseUrl(setting ?: BASE_URL)
                    .client(client.build())
                    .callbackExecutor(Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
            }
            return retrofit
        }
}
