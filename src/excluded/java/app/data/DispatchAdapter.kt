/*
 * One class implements many single-method interfaces, and the mode field picks which delegate an
 * overloaded method calls. Each method casts its untyped argument to the type its branch expects,
 * so a caller must pair a mode with matching input or get a ClassCastException. Modes not named in
 * a when go to its else branch, and several methods ignore mode.
 */
package app.data

import android.app.Activity
import android.app.ActivityManager
import android.app.UiModeManager
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.UserManager
import android.telephony.SubscriptionManager

import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.vallania.sdk.video.exo.util.n_2
import com.vallania.sdk.video.exo.w_2
import com.vallania.sdk.video.exo.x0_2
import com.vallania.sdk.video.exo.x1_2
import com.vallania.sdk.video.exo.y0_2
import com.vallania.sdk.video.exo.z0_2
import com.vallania.sdk.video.guava.k0_2

import conversion.ConvertedValue

import functions.ObjectFunction

import app.lifecycle.SessionEventCodec
import app.lifecycle.SessionEventLogger
import app.lifecycle.SessionEventRecord

import privacy.PrivacyState

import components.ComponentLookup
import componentfactory.ComponentCreator
import consumers.ObjectConsumer
import framefilter.FrameHeaderPredicate
import holders.FieldPair
import mappers.ValueMapper
import releasing.Releasable
import resources.ResourceRegistry
import textcodec.CharsetDefaults
import transport.PayloadTransformer

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.Al
import io.appmetrica.analytics.impl.An
import io.appmetrica.analytics.impl.Dn
import io.appmetrica.analytics.impl.J0
import io.appmetrica.analytics.impl.K2
import io.appmetrica.analytics.impl.No
import io.appmetrica.analytics.impl.Ol
import io.appmetrica.analytics.impl.Oo
import io.appmetrica.analytics.impl.Pk
import io.appmetrica.analytics.impl.Qo
import io.appmetrica.analytics.impl.Wd
import io.appmetrica.analytics.impl.a8_2
import io.appmetrica.analytics.impl.ge_2
import io.appmetrica.analytics.impl.ro_2

import java.util.concurrent.ExecutorService

import org.json.JSONObject

class DispatchAdapter(
    @JvmField val mode: Int
) : k0_2, com.vallania.sdk.video.guava.d_2, com.vallania.sdk.video.exo.k_2, com.vallania.sdk.video.exo.util.m_2, ObjectConsumer, FrameHeaderPredicate, n_2,
    ObjectFunction, Releasable, ComponentCreator, ValueMapper, com.vallania.sdk.video.exo.drm.j, PayloadTransformer, FunctionWithThrowable, Qo, Dn, ge_2 {

    /**
     * The logger is not kept; this constructor only fixes mode 14, the branch in apply that
     * encodes session events.
     */
    constructor(lifecycle: SessionEventLogger) : this(14)

    /**
     * Modes 3, 5 and 6 each call their own a(bundle); any other mode goes to the offline b_2 call.
     */
    override fun a(bundle: Bundle): com.vallania.sdk.video.exo.l_2 {
        return when (mode) {
            3 -> x0_2.a(bundle)
            5 -> y0_2.a(bundle)
            6 -> z0_2.a(bundle)
            else -> com.vallania.sdk.video.exo.offline.b_2.a(bundle)
        }
    }

    /**
     * Works the same in every mode: the argument must be an ExecutorService, and it is shut down
     * without waiting.
     */
    override fun accept(obj: Any?) {
        (obj as ExecutorService).shutdown()
    }

    /**
     * Unlisted modes, including 0, reach the else branch and cast the argument to UserManager;
     * modes 8 and 9 each read one half of a FieldPair, and 12 returns the argument cast unchanged.
     */
    override fun apply(obj: Any?): Any? {
        return when (mode) {
            2 -> com.vallania.sdk.video.exo.analytics.d_2(obj as com.vallania.sdk.video.exo.util.d_2)
            8 -> (obj as FieldPair).first
            9 -> (obj as FieldPair).second
            12 -> obj as ConvertedValue
            20 -> An.b(obj as Activity)
            21 -> K2.c(obj as ActivityManager)
            23 -> Ol.b(obj as SubscriptionManager)
            28 -> a8_2.a(obj as UiModeManager)
            14 -> {
                val event = obj as SessionEventRecord
                // The record is encoded to a string, the log line always says SESSION_START
                // whatever the record holds, and the string comes back as bytes in the default
                // charset.
                val eventToAdapt = SessionEventCodec.encoder.encode(event)
                val eventType = "SESSION_START"
                android.util.Log.d("EventGDTLogger", "Session Event Type: $eventType")
                eventToAdapt.toByteArray(CharsetDefaults.defaultCharset)
            }
            else -> ro_2.a(obj as UserManager)
        }
    }

    /**
     * True when p2, p3 and p4 equal one of two fixed triples and either p5 equals that triple's
     * fourth value or p1 is 2; for example, (2, 67, 79, 77, 0) passes through the p1 check.
     */
    override fun evaluate(p1: Int, p2: Int, p3: Int, p4: Int, p5: Int): Boolean {
        return (p2 == 67 && p3 == 79 && p4 == 77 && (p5 == 77 || p1 == 2)) || 
               (p2 == 77 && p3 == 76 && p4 == 76 && (p5 == 84 || p1 == 2))
    }

    /**
     * Mode 0 builds a new o_2, mode 1 calls w_2.a, and every other mode returns a fixed message
     * string instead of an object.
     */
    override fun get_2(): Any? {
        return when (mode) {
           0 -> com.vallania.sdk.video.exo.o_2()
           1 -> w_2.a()
           else -> {
               val stateList = PrivacyState.stateList
               "Access to platform data before init"
           }
        }
    }

    override fun release() {
        ResourceRegistry.releaseAll()
    }

    override fun a(info: J0): Al {
        return when (mode) {
            26 -> Wd.b(info)
            else -> Wd.a(info)
        }
    }

    /**
     * Mode 22 passes both objects to No.a and any other mode passes them to Oo.a, with target
     * before source.
     */
    override fun a(target: JSONObject, source: JSONObject): JSONObject {
        return when (mode) {
            22 -> No.a(target, source)
            else -> Oo.a(target, source)
        }
    }

    override fun a(obj: Any?) {
       (obj as x1_2).onRenderedFirstFrame()
    }

    override fun a(obj: Any?, event: com.vallania.sdk.video.exo.util.j) {
         com.vallania.sdk.video.exo.analytics.d_2.a(obj as com.vallania.sdk.video.exo.analytics.b_2, event)
    }

    override fun a(db: SQLiteDatabase): Boolean {
        return Pk.a(db)
    }

    /**
     * Mode 15 creates the component through the registrar's b, and all other modes use a.
     */
    override fun createComponent(m: ComponentLookup): Any? {
        return when(mode) {
           15 -> FirebaseSessionsRegistrar.b(m)
           else -> FirebaseSessionsRegistrar.a(m)
        }
    }
}
