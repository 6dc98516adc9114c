/*
 * Adds standard headers to every outgoing OkHttp request that passes through this interceptor. It
 * first looks for a NoStandardHeaders annotation, on the Retrofit method or as a request tag, to
 * decide which headers to add. Without one it uses DefaultHeaderInfo.defaultSet. The user id is
 * read from the shared UserInfoHolder on each request.
 */
package ir.tapsell.mediation.core.network

import ir.tapsell.mediation.core.internal.UserInfoHolder
import ir.tapsell.mediation.core.internal.platform
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class HeaderInterceptor(
    val userInfoHolder: UserInfoHolder
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Look for the on annotation on the method
        val requestInvocation = request.tag(Invocation::class.java)
        // The annotation on the Retrofit method wins, and the request tag is only consulted when
        // there is no Invocation tag or the method lacks the annotation.
        val annotation: NoStandardHeaders? =
            requestInvocation?.method()?.getAnnotation(NoStandardHeaders::class.java)
            // Look for the on annotation on the request
                ?: request.tag(NoStandardHeaders::class.java)

        // When an annotation is present, only its listed Info values are honoured, so an empty
        // list sends no standard headers at all.
        val requiredHeaders = annotation?.only?.toSet() ?: DefaultHeaderInfo.defaultSet

        val newRequestBuilder = request.newBuilder()
        if(requiredHeaders.contains(NoStandardHeaders.Info.SdkVersion)){
            newRequestBuilder.addHeader(
                "sdk-version-name",
                "1.3.0-beta02"
            )
        }
        if(requiredHeaders.contains(NoStandardHeaders.Info.Platform)) {
            newRequestBuilder.addHeader(
                "platform",
                platform().name
            )
        }
        // An empty id becomes null, so the user-id header is left out until a real id is stored,
        // even when UserId is required.
        val userId = userInfoHolder.userId.ifEmpty { null }
        if(requiredHeaders.contains(NoStandardHeaders.Info.UserId) && userId != null) {
            newRequestBuilder.addHeader(
                "user-id",
                userId
            )
        }

        return chain.proceed(newRequestBuilder.build())
    }

}
