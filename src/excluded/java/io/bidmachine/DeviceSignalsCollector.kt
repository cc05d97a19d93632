/*
 * Implements a no-argument function that fills a MaskedSignals builder with device readings when
 * invoked. Each reading is converted to bytes by SignalEncoder, encrypted with the given
 * SignalEncryptor and wrapped as a protobuf ByteString. Readings come from DeviceSensors,
 * HeadsetInfo, the supplied DeviceInfo and the SDK instance's cached boot time. A reading that is
 * null or empty leaves its field unset, while the current time and both boot-up fields are always
 * written.
 */
package io.bidmachine

import android.content.Context
import android.os.SystemClock
import audio.HeadsetInfo
import common.ProtoUtils
import device.DeviceSensors
import encoding.SignalEncoder
import io.bidmachine.protobuf.sdk.MaskedSignals
import privacy.SignalEncryptor

/**
 * Collects device runtime signals (battery, brightness, boot time, storage, CPU/GPU info,
 * volume level, etc.) and writes them into [signalsBuilder] as encrypted protobuf fields.
 * Delegates actual collection and formatting to the DeviceSensors and SignalEncoder utilities.
 */
class DeviceSignalsCollector(
    val context: Context,
    val signalsBuilder: MaskedSignals.Builder,
    val encryptor: SignalEncryptor,
    val sdkInstance: BidMachineSdk,
    val deviceInfo: DeviceInfo
) : () -> Unit {
    // Collects input languages, battery level, device name, screen brightness,
    // time, boot-up timestamps, headset name, disk/RAM specs, CPU/GPU info,
    // SIM carrier and volume level.
    override fun invoke() {
        // Languages are sent as one JSON array string encoded as UTF-8, and an empty list leaves
        // the field unset.
        DeviceSensors.getInputLanguages(context)
            .takeIf { it.isNotEmpty() }
            ?.let { SignalEncoder.toJsonArray(it).toString() }
            ?.let {
                signalsBuilder.inputlanguage = ProtoUtils.toByteString(encryptor.encrypt(it.toByteArray(Charsets.UTF_8)))
            }
        // Numeric readings go through toFloat, so every float field uses the same encoding
        // whatever the source type.
        DeviceSensors.getBatteryLevel(context)?.let {
            signalsBuilder.batterylevel = ProtoUtils.toByteString(
                encryptor.encrypt(
                    SignalEncoder.encodeFloat(
                        it.toFloat()
                    )
                )
            )
        }
        val deviceName = DeviceSensors.getDeviceName(context)
        if (deviceName != null) {
            // A whitespace-only name such as "  " is skipped, so only names with visible
            // characters are written.
            if (!deviceName.isBlank()) {
                signalsBuilder.devicename = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeString(deviceName)))
            }
            ArrayList<Any?>()
        }
        DeviceSensors.getScreenBrightness(context)?.let {
            signalsBuilder.screenbright = ProtoUtils.toByteString(
                encryptor.encrypt(
                    SignalEncoder.encodeFloat(
                        it.toFloat()
                    )
                )
            )
        }
        // Always written, holding the current wall-clock time in milliseconds.
        signalsBuilder.time = ProtoUtils.toByteString(
            encryptor.encrypt(
                SignalEncoder.encodeLong(
                    System.currentTimeMillis()
                )
            )
        )
        // lastbootup holds milliseconds since boot rather than a timestamp. lastbootupV2 below
        // holds the estimated boot moment from getLastBootupTime, which may read or write SDK
        // preferences on first use.
        signalsBuilder.lastbootup = ProtoUtils.toByteString(
            encryptor.encrypt(
                SignalEncoder.encodeLong(
                    SystemClock.elapsedRealtime()
                )
            )
        )
        signalsBuilder.lastbootupV2 = ProtoUtils.toByteString(
            encryptor.encrypt(
                SignalEncoder.encodeLong(
                    sdkInstance.getLastBootupTime(context)
                )
            )
        )
        // Only the first connected headset is sent; a null or empty list leaves the field unset.
        val headsets = HeadsetInfo.getConnectedHeadsets(context)
        headsets?.let {
            if (!headsets.isEmpty()) headsets else null
        }?.let {
            it.firstOrNull()?.let { headset ->
                signalsBuilder.headsetname = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeString(headset)))
            }
        }
        // Size readings are converted to Long before encoding, so the disk and memory fields all
        // share the long encoding.
        deviceInfo.availableDiskSpaceInMB?.let {
            signalsBuilder.diskspace = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeLong(it.toLong())))
        }
        deviceInfo.totalDiskSpaceInMB?.let {
            signalsBuilder.totaldisk = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeLong(it.toLong())))
        }
        deviceInfo.ram.totalMemBytes?.let {
            signalsBuilder.totalmem = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeLong(it.toLong())))
        }
        deviceInfo.ram.freeMemBytes?.let {
            signalsBuilder.freemem = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeLong(it.toLong())))
        }
        // Text fields are written only when present and non-empty. Unlike the device name,
        // whitespace-only values are still sent.
        deviceInfo.cpu.name?.takeIf(String::isNotEmpty)?.let {
            signalsBuilder.cpuname = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeString(it)))
        }
        deviceInfo.cpu.vendor?.takeIf(String::isNotEmpty)?.let {
            signalsBuilder.cpuvendor = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeString(it)))
        }
        deviceInfo.gpu.name?.takeIf(String::isNotEmpty)?.let {
            signalsBuilder.gpuname = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeString(it)))
        }
        deviceInfo.gpu.vendor?.takeIf(String::isNotEmpty)?.let {
            signalsBuilder.gpuvendor = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeString(it)))
        }
        deviceInfo.simCarrier?.takeIf(String::isNotEmpty)?.let {
            signalsBuilder.simCarrier = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeString(it)))
        }
        // Volume is read on each invocation through the audio info with the collector's context,
        // and a null reading leaves the field unset.
        deviceInfo.audio.getVolumeLevel(context)?.let {
            signalsBuilder.volumeLevel = ProtoUtils.toByteString(encryptor.encrypt(SignalEncoder.encodeFloat(it.toFloat())))
        }
    }
}
