/*
 * Implements a one-argument function whose behavior is fixed at construction by caseId, with
 * target as the captured value each branch casts and uses and p1 as the call argument. Most
 * branches either pass both straight to a static helper or fill in a builder or config object
 * arriving as p1, then return Unit. A caseId paired with a target of the wrong type fails only
 * when invoke runs, as a ClassCastException.
 */
package app.util

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.lifecycle.j0_2
import com.ironsource.mediationsdk.z_2
import com.ironsource.w8
import com.moloco.sdk.internal.publisher.f1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.r_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.s_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2
import com.monetization.ads.mediation.base.MediatedAdRequestError
import hu.p1_2
import hu.q1_2
import hu.w0_2
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.q0_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.serialization.descriptors.SerialDescriptor
import ps.n_2
import ps.u_2
import pt.c0_2
import http.client.l0_2
import http.client.n0_2
import http.client.x_2
import http.client.y_2
import yads.al2
import yads.b70
import yads.bl2
import yads.bq_2
import yads.cb3
import yads.ck3
import yads.cz2
import yads.e93
import yads.f93
import yads.ge3
import yads.is3
import yads.kf1
import yads.x60
import yads.xo0
import yads.xy1

// Single-argument function whose body is selected by caseId; target is the captured receiver.
@Suppress("UNCHECKED_CAST")
class DispatchFunction private constructor(
	val caseId: Int,
	val target: Any?
) : (Any?) -> Any? {

	/**
	 * The v_2 argument is not stored; the result always has caseId 9, whose branch hands the list
	 * argument and this adapter to v_2.a.
	 */
	constructor(
		vast: v_2,
		adapter: com.moloco.sdk.common_adapter_internal.a_2,
	) : this(9, adapter)

	override fun invoke(p1: Any?): Any? {

		// Any caseId without its own branch, including negative ones, reaches the else branch and
		// calls kf1.a.
		return when(caseId) {

			28 ->
				is3.a(target as is3, p1 as ck3?)

			27 ->
				f93.a(target as f93, p1 as e93?)

			26 ->
				cz2.a(target as cz2, p1 as String?)

			25 ->
				cb3.a(target as cb3, p1 as MediatedAdRequestError?)

			// Unlike the nullable casts around it, the non-null Boolean cast makes a null p1 throw
			// here instead of reaching bq_2.a.
			24 ->
				bq_2.a(target as ViewGroup, p1 as Boolean)

			23 ->
				bl2.a(target as kt.d_2, p1 as al2?)

			22 ->
				b70.a(target as x60, p1 as Throwable?)

			21 -> {
				val closeable = target as qr.c_2
				p1 as Throwable?
				closeable.close()
				Unit
			}

			20 -> {
				val plugin = target as x_2
				val scope = p1 as mr.d_2
				// Fetches the registry from the scope, calls the plugin's c with the config stored
				// under plugin.key, passes that result and the scope to b, then records the result
				// in the registry under the same key; the !! throws if no config exists for the
				// key.
				val registry = scope.j_2.a(
					y_2.a,
					com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.a_2(21)
				) as ds.d_2
				val config = scope.l.b.get(plugin.key)!!
				val instance = plugin.c(config as (Any?) -> Any?)
				plugin.b(instance, scope)
				registry.e(plugin.key, instance)
				Unit
			}

			19 ->
				com.monetization.ads.mediation.interstitial.c_2.a(
					target as com.monetization.ads.mediation.interstitial.c_2,
					p1 as ge3?
				)

			18 -> {
				target as q0_2
				val projection = p1 as KTypeProjection
				// A null variance marks a star projection and prints as *; otherwise the type's
				// name gets a prefix, so an IN projection of a type named T prints as in T and an
				// INVARIANT one as plain T.
				if (projection.variance == null) {
					"*"
				} else {
					val name = (projection.type as? q0_2)?.a(true) ?: projection.type.toString()
					when (projection.variance!!) {
						KVariance.INVARIANT -> name
						KVariance.IN -> "in $name"
						KVariance.OUT -> "out $name"
					}
				}
			}

			17 -> {
				val holder = target as Ref.ObjectRef<Any?>
				val node = p1 as kotlinx.serialization.json.b_2
				holder.element = node
				Unit
			}

			16 -> {
				val encoder = target as ju.u_2
				val node = p1 as kotlinx.serialization.json.b_2
				encoder.N(n_2.V0(encoder.a) as String, node)
				Unit
			}

			15 ->
				com.monetization.ads.mediation.appopenad.b_2.a(
					target as com.monetization.ads.mediation.appopenad.b_2,
					p1 as ge3?
				)

			14 -> {
				val serializer = target as q1_2
				val builder = p1 as fu.a_2
				// Each element name is paired with the descriptor of the matching field a, b or c
				// of the serializer.
				fu.a_2.a(builder, "first", serializer.a.descriptor)
				fu.a_2.a(builder, "second", serializer.b.descriptor)
				fu.a_2.a(builder, "third", serializer.c.descriptor)
				Unit
			}

			13 -> {
				target as w0_2
				val builder = p1 as fu.a_2
				builder.b = u_2.b
				Unit
			}

			12 -> {
				val serializer = target as du.d_2
				val builder = p1 as fu.a_2
				fu.a_2.a(builder, "type", p1_2.b)
				// For a class whose simpleName is Foo, the value element's descriptor is named
				// kotlinx.serialization.Polymorphic<Foo>, and it is added after the type element.
				fu.a_2.a(
					builder,
					"value",
					av.l_2.t(
						"kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">",
						fu.i_2.b,
						emptyArray<SerialDescriptor>()
					)
				)
				builder.b = u_2.b
				Unit
			}

			11 -> {
				val adView = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f1_2
				val error = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
				val adShowListener = adView.adShowListener
				if (adShowListener != null) {
					adShowListener.a(av.d_2.h(error))
				}
				Unit
			}

			10 -> {
				val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f_2
				if (p1 as Boolean) {
					val timer = renderer.z
					// the counter is treated as unsigned
					if (timer.b.toUInt() > 0u) {
						// toUInt reinterprets the bits, so a count of -1 becomes 4294967295 and
						// still passes the check; only zero skips the call to a.
						timer.a(timer.b.toUInt().toLong())
					}
				} else {
					renderer.a()
				}
				Unit
			}

			9 ->
				v_2.a(p1 as List<*>, target as com.moloco.sdk.common_adapter_internal.a_2)

			8 -> {
				val owner = target as tr.c_2
				val config = p1 as n0_2
				// Cases 8 and 7 set the same n0_2 fields in the same order, differing only in the
				// owner's type and the numbers passed to bs.b_2 and b_2.
				val delay = bs.b_2(6)
				config.c = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2(delay, 16)
				config.b = l0_2(true)
				val retryCondition = z_2(4)
				config.f = 10
				config.a = retryCondition
				config.e = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2(owner, 1)
				Unit
			}

			7 -> {
				val owner = target as s7.g_2
				val config = p1 as n0_2
				val delay = bs.b_2(5)
				config.c = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2(delay, 16)
				config.b = l0_2(true)
				val retryCondition = z_2(4)
				config.f = 10
				config.a = retryCondition
				config.e = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2(owner, 0)
				Unit
			}

			6 -> {
				val controller = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c_2
				val url = p1 as String
				val mraid: q_2 = controller.f
				val event = r_2.ClickThrough
				// The ClickThrough event goes to c0_2.B before the URL is handed on, and a null
				// installer skips only that second step.
				c0_2.B(mraid.c, null, null, j0_2(mraid, event, null, 16), 3)
				val installer = mraid.e
				if (installer != null) {
					installer.a(url)
				}
				Unit
			}

			5 -> {
				val image = target as b1.c_2
				val scope = p1 as d1.d_2
				val bitmap: Bitmap = image.a
				val tileWidth = bitmap.width.toFloat()
				val tileHeight = bitmap.height.toFloat()
				val width = a1.f_2.d(scope.c())
				val height = a1.f_2.b(scope.c())
				// tile the bitmap over the whole canvas
				var x = 0.0f
				// Steps by whole tile sizes from the origin, so a 100-wide bitmap on a 250-wide
				// canvas draws at x = 0, 100 and 200, the last tile running past the edge.
				while (x < width) {
					var y = 0.0f
					while (y < height) {
						scope.o(image, av.d_2.c(x, y), d1.f_2.b)
						y += tileHeight
					}
					x += tileWidth
				}
				Unit
			}

			4 -> {
				val publisher = target as f1_2
				// The Long argument is only cast; the result comes from publisher.l.a() alone.
				p1 as Long
				val time = publisher.l.a()
				nt.a_2(time)
			}

			3 -> {
				val view = target as s_2
				val button = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2
				view.b(button)
				Unit
			}

			2 ->
				ft.a_2.b(target as com.moloco.sdk.acm.db.i_2, p1 as ts.c_2?)

			1 ->
				com.ironsource.sdk.controller.v_2.a(target as com.ironsource.sdk.controller.v_2, p1 as w8?)

			0 -> {
				(target as ArrayList<String>)
					.add(p1 as String)
				Unit
			}

			else ->
				kf1.a(target as xo0, p1 as xy1?)
		}
	}

	constructor(target: Any?, caseId: Int) : this(caseId, target){}

}
