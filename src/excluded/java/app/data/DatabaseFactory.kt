/*
 * Creates database open helpers from a configuration and exposes a second value through get_2;
 * both paths use the stored context, but mode only affects get_2.
 */
package app.data

import android.content.Context

import com.vallania.sdk.video.exo.w_2
import com.vallania.sdk.video.guava.k0_2

import dbframework.PlatformOpenHelper
import dbhelper.OpenHelper
import dbhelper.OpenHelperConfiguration
import dbhelper.OpenHelperFactory

class DatabaseFactory(
    @JvmField val context: Context,
    @JvmField val mode: Int
) : k0_2, OpenHelperFactory {

    override fun createOpenHelper(configuration: OpenHelperConfiguration): OpenHelper {
        val name = configuration.name
        val callback = configuration.callback
        // A null or empty name fails here, so a helper is only built for a named database.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return PlatformOpenHelper(context, name, callback, true, true)
    }

    override fun get_2(): Any? {
        // Mode 0 calls b; every other mode calls a.
        return when (mode) {
            0 -> w_2.b(context)
            else -> w_2.a(context)
        }
    }
}
