/*
 * Wraps a platform topics service chosen from the device's OS and extension versions, and runs
 * topic requests through it. create checks candidates from newest to oldest: first the SDK
 * extension level on API 33 and up, then the AdServices version on API 31 and 32. The first match
 * builds either an adapter over the system TopicsManager or a loader result. fetchTopics needs a
 * provider from create, so the service is never null when it runs.
 */
package app.topics

import adservices.TopicsManagerAdapter
import adservices.TopicsRequest
import adservices.TopicsService
import android.content.Context
import android.os.Build
import android.util.Log
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.o1_2
import measurement.TopicsManagerLoader
import pt.b
import pt.g
import app.concurrent.c_2
import ut.n_2
import versions.AdServicesVersion
import versions.SdkExtensions

// Entry point to interact with the Topics API
class TopicsProvider(@JvmField val service: TopicsService) {

    companion object {

        /**
         * Returns null when no branch matches. For example, on API 30 both version reads give 0,
         * so the else branch is taken.
         */
        @JvmStatic
        fun create(context: Context): TopicsProvider? {
            // Pick the implementation from the SDK extension level (API 33+) or the AdServices version (API 31/32).
            val service: TopicsService? = when {
                (if (Build.VERSION.SDK_INT >= 33) SdkExtensions.version() else 0) >= 11 -> {
                    TopicsManagerAdapter(
                        context.getSystemService(android.adservices.topics.TopicsManager::class.java),
                        2
                    )
                }
                (if (Build.VERSION.SDK_INT >= 33) SdkExtensions.version() else 0) >= 5 -> {
                    TopicsManagerAdapter(
                        context.getSystemService(android.adservices.topics.TopicsManager::class.java),
                        4
                    )
                }
                (if (Build.VERSION.SDK_INT >= 33) SdkExtensions.version() else 0) == 4 -> {
                    TopicsManagerAdapter(
                        context.getSystemService(android.adservices.topics.TopicsManager::class.java),
                        3
                    )
                }
                (if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) AdServicesVersion.version() else 0) >= 11 -> {
                    val loader = TopicsManagerLoader(context, 1)
                    try {
                        loader.invoke(context)
                    } catch (e: NoClassDefFoundError) {
                        Log.d(
                            "TopicsManager",
                            "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                                (if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) AdServicesVersion.version() else 0)
                        )
                        null
                    }
                }
                (if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) AdServicesVersion.version() else 0) >= 9 -> {
                    val loader = TopicsManagerLoader(context, 2)
                    try {
                        loader.invoke(context)
                    } catch (e: NoClassDefFoundError) {
                        Log.d(
                            "TopicsManager",
                            "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                                (if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) AdServicesVersion.version() else 0)
                        )
                        null
                    }
                }
                else -> null
            }

            // A null service yields no provider, so callers must handle a null result from create.
            return service?.let { TopicsProvider(it) }
        }
    }

    fun fetchTopics(request: TopicsRequest): c_2<*> {
        // Runs the request in a coroutine instead of blocking the caller.
        return o1_2.X(
            g(
                b(n_2.a)
            ) {
                // The request is passed through unchanged; any failure from getTopics happens
                // inside the wrapped call rather than in fetchTopics itself.
                service.getTopics(request)
            }
        )
    }
}
