/*
 * Builds the app's HTTP clients. Two Retrofit instances use OkHttp clients that stamp a bearer
 * token on every request: one for BondApi, with a custom Gson and a 30-second connect timeout, and
 * one for HeartApi, with basic request logging. A separate client without the token serves the
 * DareData service. Service interfaces are created from whichever Retrofit the caller supplies.
 */
package app.di

import app.json.CustomType
import app.json.CustomTypeAdapter
import app.network.NetworkConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quabenor.bondnetwork.BondApi
import com.quabenor.solvera.analytics.daredata.DareDataApiService
import com.quabenor.heart.network.HeartApi
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

class RetrofitModule {
    fun provideRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()

        // Reads NetworkConfig.firebaseToken when each request is sent, not when the client is
        // built, so a refreshed token applies without rebuilding anything.
        val interceptor = object : okhttp3.Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request: Request = chain.request().newBuilder()
                    .addHeader(
                        "Authorization",
                        "Bearer " + NetworkConfig.firebaseToken
                    )
                    .build()
                return chain.proceed(request)
            }
        }
        httpClient.connectTimeout(30, TimeUnit.SECONDS)
        httpClient.addInterceptor(interceptor)
        val client = httpClient.build()

        // Only CustomType goes through CustomTypeAdapter; every other type uses Gson's reflective
        // defaults.
        val gson = GsonBuilder()
            .registerTypeAdapter(CustomType::class.java, CustomTypeAdapter())
            .create()

        // Retrofit asks converter factories in the order they were added, so
        // NetworkConfig.ConverterFactory gets first pick and Gson handles whatever it declines.
        return Retrofit.Builder()
            .baseUrl(BondApi.BASE_URL)
            .addConverterFactory(NetworkConfig.ConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }

    /**
     * Unlike provideRetrofit, this sets no connect timeout, so OkHttp's default applies, and it
     * uses plain Gson without the custom adapter.
     */
    fun provideRetrofitHeart(): Retrofit {
        val httpClient = OkHttpClient.Builder()
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)

        val interceptor = object : okhttp3.Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request: Request = chain.request().newBuilder()
                    .addHeader(
                        "Authorization",
                        "Bearer " + NetworkConfig.firebaseToken
                    )
                    .build()
                return chain.proceed(request)
            }
        }
        httpClient.addInterceptor(interceptor)
        // Added after the token interceptor, so logging sees requests that already carry the
        // Authorization header; BASIC prints only the request and response lines.
        httpClient.addInterceptor(logging)
        val client = httpClient.build()

        return Retrofit.Builder()
            .baseUrl(HeartApi.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }

    /**
     * Works with any Retrofit passed in; the base URL and token handling come from that instance.
     */
    fun provideApiService(retrofit: Retrofit): BondApi {
        return retrofit.create(BondApi::class.java)
    }

    fun provideApiServiceHeart(retrofit: Retrofit): HeartApi {
        return retrofit.create(HeartApi::class.java)
    }

    fun provideDareDataApiService(): DareDataApiService {
        // A bare client, with no token interceptor, logging or timeout settings.
        val okHttpClient = OkHttpClient.Builder()
            .build()

        val retrofit = Retrofit.Builder()
            // The system property solvera.trackApiUrl, when set, points the app at another server
            // (the replacement server in stubs/ for tests and the start).
            .baseUrl(System.getProperty("solvera.trackApiUrl") ?: "https://track-prod.api.example/")
            .addConverterFactory(NetworkConfig.ConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(okHttpClient)
            .build()

        return retrofit.create(DareDataApiService::class.java)
    }

    companion object {
        private fun logDareDataMessage(message: String) {
            Timber.tag("OkHttpClientDareData").d(message)
        }
    }
}
