package app.network

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * What the app's Retrofit clients share: the ID token their requests carry and the converter
 * tried before Gson.
 */
object NetworkConfig {

    /**
     * The signed-in user's Firebase ID token, read for each request (Firebase refreshes it when it
     * expires); null when nobody is signed in. Blocks until the token is there, so it is read on
     * OkHttp's threads only.
     */
    val firebaseToken: String?
        get() = FirebaseAuth.getInstance().currentUser?.let { Tasks.await(it.getIdToken(false)).token }

    /**
     * Reads an empty response body as null (a call whose result the server leaves empty) and
     * hands every other body to the next converter.
     */
    class ConverterFactory private constructor() : Converter.Factory() {

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val next = retrofit.nextResponseBodyConverter<Any?>(this, type, annotations)
            return Converter<ResponseBody, Any?> { body ->
                if (body.contentLength() == 0L) null else next.convert(body)
            }
        }

        companion object {
            fun create(): ConverterFactory = ConverterFactory()
        }
    }
}
