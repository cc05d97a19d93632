/*
 * One class implements several callback and factory interfaces, and the type number given at
 * construction picks what the switch-based methods do. a(Bundle) dispatches types 15 through 28 to
 * fourteen static bundle readers and sends every other type to a default reader. apply has
 * branches for types 1 and 2 and a default. parseResponse ignores the type and applies the 2xx
 * status check.
 */
package com.vallania.sdk.base.network;

import android.os.Bundle;

import com.vallania.sdk.video.exo.g2_2;
import com.vallania.sdk.video.exo.k2_2;
import com.vallania.sdk.video.exo.l2_2;
import com.vallania.sdk.video.exo.n2_2;
import com.vallania.sdk.video.exo.p2_2;
import com.vallania.sdk.video.exo.r1_2;
import com.vallania.sdk.video.exo.r2_2;
import com.vallania.sdk.video.exo.x1_2;

import java.io.IOException;

public final class TypeDispatcher implements ResponseParser, le.f_2, nm.d_2, nb.d_2, com.vallania.sdk.video.exo.util.m_2, com.vallania.sdk.video.exo.k_2 {
	private final int type;

	public TypeDispatcher(int _type) {
		this.type = _type;
	}

	@Override
	public final com.vallania.sdk.video.exo.l_2 a(Bundle bundle){
		switch (type) {
			case 15: return com.vallania.sdk.video.exo.b1_2.a(bundle);
			case 16: return com.vallania.sdk.video.exo.e1_2.a(bundle);
			case 17: return com.vallania.sdk.video.exo.f1_2.a(bundle);
			case 18: return g2_2.a(bundle);
			case 19: return com.vallania.sdk.video.exo.h1_2.a(bundle);
			case 20: return k2_2.b(bundle);
			case 21: return l2_2.b(bundle);
			case 22: return com.vallania.sdk.video.exo.n0_2.a(bundle);
			case 23: return n2_2.a(bundle);
			case 24: return com.vallania.sdk.video.exo.p0_2.b(bundle);
			case 25: return p2_2.a(bundle);
			case 26: return r1_2.b(bundle);
			case 27: return r2_2.a(bundle);
			case 28: return com.vallania.sdk.video.exo.s0_2.a(bundle);
			default: return com.vallania.sdk.video.exo.u0_2.a(bundle);
		}
	}

	@Override
	public final void accept(Object value){
		((dn.b1_2) value).b.getClass();
	}

	@Override
	public final Object apply(Object value){
		switch (type) {
			case 1: return ((ln.k_2) value).b().getClass().getSimpleName();
			// Passes along a new TypeDispatcher(4); as a function, that instance takes apply's
			// default branch.
			case 2: return me.g0_2.x(me.r0_2.x(((dn.c0_2) value).getTrackGroups().b, new TypeDispatcher(4)));
			default: return ((km.n0_2) value).c;
		}
	}

	@Override
	public final nb.e_2 fromBundle(Bundle bundle) {
		// The keys are the base-36 strings of 0 to 3, which are "0" to "3". Missing int keys read
		// as -1, and a missing byte array reads as null.
		return new ed.b_2(
			bundle.getInt(Integer.toString(0, 36), -1),
			bundle.getInt(Integer.toString(1, 36), -1),
			bundle.getInt(Integer.toString(2, 36), -1),
			bundle.getByteArray(Integer.toString(3, 36))
		);
	}

	@Override
	public final Object parseResponse(com.vallania.sdk.okhttp3.i0 response) throws IOException {
		// Example: a 500 reply throws IOException with the text "TrackingRequest unexpected
		// response code 500".
		return OkHttpDirectRequester.checkResponseCode("TrackingRequest", response);
	}

	@Override
	public final void a(Object value){
		com.vallania.sdk.video.exo.b0_2.b((x1_2) value);
	}
}
