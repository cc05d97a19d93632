/*
 * A hand-written binder client that sends four calls through an IBinder and reads back an Int or a
 * Bundle. Each call gets a request parcel stamped with the interface token, writes a leading int,
 * strings and bundles in a fixed order, and hands it to transact with a transaction code. Both the
 * code and the leading int come from a VersionInfo, which selectVersion in the companion picks by
 * comparing a Version against the BillingVersions limits. Parcels come from a replaceable factory
 * that defaults to Parcel.obtain.
 */
package io.bidmachine.analytics.internal.billing

import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import io.bidmachine.analytics.internal.util.StringDecoder
import io.bidmachine.analytics.internal.version.Version

/**
 * Every method takes a VersionInfo whose fields supply both the transaction code and the first int
 * argument of the request.
 */
internal interface RemoteBillingService : IInterface {

    fun isSupported(
        version: RemoteBillingProxy.VersionInfo,
        packageName: String,
        type: String,
    ): Int

    fun getSkuDetails(
        version: RemoteBillingProxy.VersionInfo,
        packageName: String,
        type: String,
        skuBundle: Bundle,
    ): Bundle?

    fun getBuyIntent(
        version: RemoteBillingProxy.VersionInfo,
        packageName: String,
        type: String,
        metaBundle: Bundle,
    ): Bundle?

    fun getPurchaseDetails(
        version: RemoteBillingProxy.VersionInfo,
        packageName: String,
        type: String,
        skuBundle: Bundle,
        purchaseBundle: Bundle,
    ): Bundle?

    internal class RemoteBillingProxy internal constructor(
        private val binder: IBinder,
        private val parcelFactory: () -> Parcel = { Parcel.obtain() },
    ) : RemoteBillingService {

        // Returns the binder given at construction, as IInterface requires.
        override fun asBinder(): IBinder = binder

        override fun isSupported(
            version: VersionInfo,
            packageName: String,
            type: String,
        ): Int {
            // With version0 this writes 27 and sends code 1 (versionMajor); the reply is recycled
            // once its int has been read.
            val request = obtainRequestParcel()
            request.writeInt(version.versionMinorValue)
            request.writeString(packageName)
            request.writeString(type)

            val reply = transact(version.versionMajor, request)
            val response = reply.readInt()
            reply.recycle()
            return response
        }

        override fun getSkuDetails(
            version: VersionInfo,
            packageName: String,
            type: String,
            skuBundle: Bundle,
        ): Bundle? {
            val request = obtainRequestParcel()
            request.writeInt(version.versionPatch)
            request.writeString(packageName)
            request.writeString(type)
            // The remote side reads arguments by position, so this null string must stay between
            // type and the bundle or every later field shifts.
            request.writeString(null)
            request.writeParcelable(skuBundle)

            // With version0 the request carries versionPatch 26 and goes out as code 11
            // (versionBuild).
            val reply = transact(version.versionBuild, request)
            // The remote reply starts with a marker int, so a zero marker yields a null Bundle
            // instead of an exception.
            val response = reply.readParcelable(Bundle.CREATOR) as Bundle?
            reply.recycle()
            return response
        }

        override fun getBuyIntent(
            version: VersionInfo,
            packageName: String,
            type: String,
            metaBundle: Bundle,
        ): Bundle? {
            val request = obtainRequestParcel()
            request.writeInt(version.versionExtra)
            request.writeString(packageName)
            request.writeString(type)
            request.writeString(null)
            request.writeParcelable(metaBundle)

            // With version0 the leading int is versionExtra 6 and the code is versionRevision 9.
            val reply = transact(version.versionRevision, request)
            val response = reply.readParcelable(Bundle.CREATOR) as Bundle?
            reply.recycle()
            return response
        }

        override fun getPurchaseDetails(
            version: VersionInfo,
            packageName: String,
            type: String,
            skuBundle: Bundle,
            purchaseBundle: Bundle,
        ): Bundle? {
            val request = obtainRequestParcel()
            // Unlike getSkuDetails and getBuyIntent, no null string goes before the bundles here;
            // the two bundles follow type directly.
            request.writeInt(version.versionMinor)
            request.writeString(packageName)
            request.writeString(type)
            request.writeParcelable(skuBundle)
            request.writeParcelable(purchaseBundle)

            // With version0 the leading int is 20 and the code is versionFlags 901.
            val reply = transact(version.versionFlags, request)
            val response = reply.readParcelable(Bundle.CREATOR) as Bundle?
            reply.recycle()
            return response
        }

        // AIDL-generated stubs check this token before reading any argument, so it must be written
        // first.
        private fun obtainRequestParcel(): Parcel {
            val request = parcelFactory()
            request.writeInterfaceToken(serviceName)
            return request
        }

        // Writes the nullable marker 1 and then the bundle's own fields, with no class name,
        // unlike the two-argument Parcel.writeParcelable.
        private fun Parcel.writeParcelable(parcelable: Parcelable) {
            writeInt(1)
            parcelable.writeToParcel(this, 0)
        }

        // Mirrors writeParcelable: a non-zero marker means the creator builds the object from the
        // following bytes.
        private fun Parcel.readParcelable(creator: Parcelable.Creator<*>): Parcelable? {
            return if (readInt() != 0) {
                creator.createFromParcel(this) as Parcelable
            } else {
                null
            }
        }

        // Flag 0 makes a synchronous call. The request is always recycled in finally. The reply is
        // recycled only when a RuntimeException occurs, such as one rethrown by readException.
        // Otherwise the caller owns the reply and must recycle it after reading.
        fun transact(code: Int, data: Parcel): Parcel {
            val reply = parcelFactory()
            try {
                binder.transact(code, data, reply, 0)
                reply.readException()
            } catch (e: RuntimeException) {
                reply.recycle()
                throw e
            } finally {
                data.recycle()
            }
            return reply
        }

        // The fields pair up per call as code and leading int: versionMajor/versionMinorValue for
        // isSupported, versionBuild/versionPatch for getSkuDetails, versionRevision/versionExtra
        // for getBuyIntent, and versionFlags/versionMinor for getPurchaseDetails.
        data class VersionInfo(
            val versionMajor: Int,
            val versionMinorValue: Int,
            val versionBuild: Int,
            val versionPatch: Int,
            val versionRevision: Int,
            val versionExtra: Int,
            val versionFlags: Int,
            val versionMinor: Int,
        ) {
            /**
             * Delegates to Any.toString, so it prints the class name and hash instead of the
             * data-class field list.
             */
            override fun toString(): String = super.toString()
        }

        internal companion object {

            /**
             * Each later entry copies the one before and changes only leading ints, so the codes
             * 1, 11, 9 and 901 are the same in all fifteen entries. Tracing the copies, version14
             * ends as (27, 26, 20) for the changed ints, equal to version0.
             */
            val version0 = VersionInfo(1, 27, 11, 26, 9, 6, 901, 20)
            val version1 = version0.copy(versionMinorValue = 17, versionPatch = 9, versionMinor = 17)
            /**
             * The aliases are the same instances as the entry before, not copies.
             */
            val version2 = version1
            val version3 = version2.copy(versionMinorValue = 19, versionPatch = 19)
            val version4 = version3
            val version5 = version4.copy(versionMinorValue = 20, versionMinor = 20)
            val version6 = version5
            val version7 = version6.copy(versionMinorValue = 21)
            val version8 = version7.copy(versionMinorValue = 22)
            val version9 = version8
            val version10 = version9
            val version11 = version10.copy(versionMinorValue = 23)
            val version12 = version11.copy(versionMinorValue = 23)
            val version13 = version12.copy(versionMinorValue = 25, versionPatch = 24)
            val version14 = version13.copy(versionMinorValue = 27, versionPatch = 26)

            // Picks the first version whose limit is not below the given version; falls back to version0.
            fun selectVersion(sdkVersion: Version): VersionInfo = when {
                // Branches are tested top to bottom, so the first limit at or above sdkVersion
                // wins. A version above all fourteen limits gets version0, whose values equal
                // version14's.
                sdkVersion.compareTo(BillingVersions.version1Limit) <= 0 -> version1
                sdkVersion.compareTo(BillingVersions.version2Limit) <= 0 -> version2
                sdkVersion.compareTo(BillingVersions.version3Limit) <= 0 -> version3
                sdkVersion.compareTo(BillingVersions.version4Limit) <= 0 -> version4
                sdkVersion.compareTo(BillingVersions.version5Limit) <= 0 -> version5
                sdkVersion.compareTo(BillingVersions.version6Limit) <= 0 -> version6
                sdkVersion.compareTo(BillingVersions.version7Limit) <= 0 -> version7
                sdkVersion.compareTo(BillingVersions.version8Limit) <= 0 -> version8
                sdkVersion.compareTo(BillingVersions.version9Limit) <= 0 -> version9
                sdkVersion.compareTo(BillingVersions.version10Limit) <= 0 -> version10
                sdkVersion.compareTo(BillingVersions.version11Limit) <= 0 -> version11
                sdkVersion.compareTo(BillingVersions.version12Limit) <= 0 -> version12
                sdkVersion.compareTo(BillingVersions.version13Limit) <= 0 -> version13
                sdkVersion.compareTo(BillingVersions.version14Limit) <= 0 -> version14
                else -> version0
            }

            /**
             * Decoded once on first use and then cached; obtainRequestParcel writes it as the
             * interface token of every request.
             */
            val serviceName: String by lazy {
                StringDecoder.decode("Y29tLmFuZHJvaWQudmVuZGluZy5iaWxsaW5nLklJbkFwcEJpbGxpbmdTZXJ2aWNl")
            }
        }
    }
}
