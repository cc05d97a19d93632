/*
 * Holds the process-wide SDK state in a lazily created singleton and turns stored consent data,
 * publisher privacy settings and the server init response into runtime configuration.
 * createPrivacySession reads IAB consent keys from the consent store's preferences and maps each
 * privacy rule to a restriction. It then merges the per-restriction field actions into one
 * RestrictionSet, and loadPrivacySession feeds it a mode kept in SDK preferences.
 * handleInitResponse overwrites global endpoint, event, token, cache and MRAID settings, then
 * posts an InitCallbackRunner through EventBus. notifyInitializationFinished sets initFinished,
 * clears initStarted and posts a notifier for each registered callback before emptying the set.
 */
package io.bidmachine

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.support.v4.media.session.b_2
import app.bridge.AdapterBridge
import app.bridge.EventConfigHolder
import cache.CacheConfig
import common.ProtoUtils
import errors.ExhaustiveError
import events.EventTypeMapper
import executor.TaskExecutor
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.protobuf.AdExtension
import io.bidmachine.protobuf.InitResponse
import messages.LogMessage
import app.mraid.MraidConfig
import prefs.Prefs
import privacy.BmifvStore
import privacy.PrivacyConsent
import privacy.PrivacyRestriction
import privacy.PrivacySession
import privacy.PrivacyState
import privacy.PublisherPrivacySettings
import privacy.RestrictionAction
import privacy.RestrictionSet
import privacy.SignalEncryptor
import storage.SdkPreferences
import tracking.EventTracker
import util.EventBus
import util.Logger2
import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

class BidMachineSdk {

    /**
     * Callbacks waiting for init to finish. The copy-on-write set lets
     * notifyInitializationFinished iterate over a snapshot while others register, and adding the
     * same callback twice keeps one entry.
     */
    val callbacks: MutableSet<InitializationCallback?> = CopyOnWriteArraySet()
    /**
     * initStarted and initFinished are flipped together in notifyInitializationFinished: finished
     * becomes true and started becomes false.
     */
    val initStarted = AtomicBoolean(false)
    val initFinished = AtomicBoolean(false)
    val eventConfig: EventConfigHolder = EventConfigHolder(null)
    val eventTracker: EventTracker = EventTracker(eventConfig)
    /**
     * Created with a PublisherPrivacySettings built from eight null arguments.
     * createPrivacySession reads this object on every call, so replacing it affects only sessions
     * created afterwards.
     */
    val privacyState: PrivacyState = PrivacyState().also {
        it.publisherSettings = PublisherPrivacySettings(null, null, null, null, null, null, null, null)
    }
    /**
     * Seeds a single price floor of 0.01 under a random UUID key, so a fresh instance starts with
     * that one floor.
     */
    val priceFloorParams: PriceFloorParams = PriceFloorParams().addPriceFloor(UUID.randomUUID().toString(), 0.01)
    val appParams: AppParams = AppParams(AppDataProvider())
    val deviceParams: DeviceParams = DeviceParams(DeviceConnectionParams())
    val connectionState: ConnectionState = ConnectionState()
    val requestQueue: RequestQueue2 = RequestQueue2(1)
    /**
     * handleInitResponse fills this from the init response's event list and clears it first, so
     * entries from an earlier response do not linger.
     */
    val eventTypeMap: EnumMap<TrackEventType, Any?> = EnumMap(TrackEventType::class.java)
    var context: Context? = null
    var isDebug = false
    var apiKey: String? = null
    var publisher: Publisher? = null
    val lifecycleListeners: MutableList<Any?> = CopyOnWriteArrayList()
    val placementRegistry: PlacementRegistry = PlacementRegistry()
    val bmifvStore: BmifvStore = BmifvStore()
    val taskExecutor: TaskExecutor = TaskExecutor(5)
    val assetCacheInitializer: BidMachineAssetCacheInitializer = BidMachineAssetCacheInitializer()
    val installInfoProvider: InstallInfoProvider = InstallInfoProvider()
    var targetingParams: TargetingParams? = TargetingParams()

    init {
        // The instance is not kept.
        CustomParams()
    }

    var sessionSettings: SessionSettings? = null
    /**
     * maxAdRequestTmax and adNetworksLoadingTimeout stay 0 until handleInitResponse copies them
     * from the server response.
     */
    var maxAdRequestTmax = 0
    var adNetworksLoadingTimeout = 0
    /**
     * lastBootupTime uses zero to mean not yet computed; getLastBootupTime caches its result here
     * for the rest of the process.
     */
    var sessionResetTime: Long = 0
    var lastBootupTime: Long = 0
    val initTask: AdapterBridge = AdapterBridge(this, 13)

    companion object {
        // Volatile so the double-checked locking in getInstance publishes a fully constructed
        // instance to other threads.
        @Volatile
        @JvmField
        var INSTANCE: BidMachineSdk? = null

        @JvmField
        val initialized: AtomicBoolean = AtomicBoolean(false)

        // Runs when the companion is first touched, so the log printer and config are set before
        // getInstance or initialize can log anything.
        init {
            Logger2.printer = LogPrinter(6)
            Logger2.applyConfig(Logger2.defaultConfig)
        }

        @JvmStatic
        fun getInstance(): BidMachineSdk {
            // Unsynchronized fast path; the second null check inside the lock stops two racing
            // threads from each creating an instance.
            if (INSTANCE == null) {
                synchronized(BidMachineSdk::class.java) {
                    if (INSTANCE == null) INSTANCE = BidMachineSdk()
                }
            }
            return INSTANCE!!
        }

        /**
         * Registers activity lifecycle callbacks and initializes analytics, once per process.
         */
        @JvmStatic
        fun initialize(context: Context) {
            // compareAndSet turns every later call into a no-op, even one passing another context.
            // The flag flips before the work below, so a failure inside still counts as done.
            if (!initialized.compareAndSet(false, true)) return

            val mainHandler = EventBus.handler
            try {
                // A separate flag guards registration, so this path adds activity callbacks at
                // most once. Only an Application context can register them; other context types
                // are skipped without a log.
                if (ActivityTracker.registered.compareAndSet(false, true)) {
                    try {
                        val applicationContext = context.applicationContext
                        if (applicationContext is Application) {
                            applicationContext.registerActivityLifecycleCallbacks(ActivityCallbacks())
                        }
                    } catch (throwable: Throwable) {
                        Logger2.error(throwable)
                    }
                }
            } catch (throwable: Throwable) {
            }

            // Analytics failures are swallowed, so nothing from this step reaches the caller.
            try {
                BidMachineAnalytics.initialize(context)
            } catch (throwable: Throwable) {
            }
        }
    }

    /**
     * Builds a session in three steps: read consent from the IAB store, map each rule to a
     * restriction, then turn the distinct restrictions into field action sets and merge them. A
     * mode outside 0 to 3 throws ExhaustiveError for any active restriction with ordinal 0 to 3.
     */
    fun createPrivacySession(restrictionMode: Int): PrivacySession {
        val privacyState = this.privacyState
        val sessionId = SessionManager.get().sessionId
        val publisherSettings = privacyState.publisherSettings
        val iabConsentStore = privacyState.iabConsentStore
        val consent: PrivacyConsent
        // With no consent store, a consent object built from null arguments is used and a log
        // entry is written.
        if (iabConsentStore == null) {
            Logger2.instance.log("PrivacyManager", LogMessage(19))
            consent = PrivacyConsent(null, null, null, null, null, null, null)
        } else {
            val preferences = iabConsentStore.preferences
            val consentString = Prefs.getString(preferences, "IABConsent_ConsentString")
            val subjectToGdprValue = Prefs.getString(preferences, "IABConsent_SubjectToGDPR")
            // Example: "1" gives true, "0" or any other text gives false, and a missing key gives
            // null.
            val subjectToGdpr = subjectToGdprValue?.let { it == "1" }
            val tcString = Prefs.getString(preferences, "IABTCF_TCString")
            // The key may hold an Int or a Long. Any other type, a missing key or a read error all
            // become null.
            val storedGdprApplies: Int? = try {
                if (preferences.contains("IABTCF_gdprApplies")) {
                    when (val stored = preferences.all["IABTCF_gdprApplies"]) {
                        is Int -> stored
                        is Long -> stored.toInt()
                        else -> null
                    }
                } else {
                    null
                }
            } catch (throwable: Throwable) {
                null
            }
            // Only 0 and 1 are valid values for gdprApplies
            val gdprApplies = storedGdprApplies?.takeIf { it == 0 || it == 1 }?.let { it == 1 }
            val usPrivacyString = Prefs.getString(preferences, "IABUSPrivacy_String")
            val gppString = Prefs.getString(preferences, "IABGPP_HDR_GppString")
            val gppSid = Prefs.getString(preferences, "IABGPP_GppSID")
            val gppSidParts = gppSid?.split("_")
            // Example: "2_7_x" splits into three parts and yields [2, 7], dropping the non-numeric
            // part. An empty string gives one empty part and so an empty list.
            val gppSids = gppSidParts?.takeIf { it.isNotEmpty() }?.mapNotNull { it.toIntOrNull() }
            consent = PrivacyConsent(consentString, subjectToGdpr, tcString, gdprApplies, usPrivacyString, gppString, gppSids)
        }
        // Each rule's type picks the check: 0 is US privacy, 1 is COPPA, 2 is GDPR, and any other
        // type uses the non-personalized flag. A check that does not apply yields NONE.
        val restrictions = PrivacyState.rules.map { rule ->
            when (rule.type) {
                0 -> {
                    var restriction = PrivacyRestriction.NONE
                    val usPrivacy = publisherSettings.usPrivacyString ?: consent.usPrivacyString
                    // The publisher value wins over the stored one. Only a four-character string
                    // whose third character is Y or y triggers opt-out. For example, "1YYN" does,
                    // while "1YN" has three characters and does not.
                    if (usPrivacy != null && usPrivacy.length == 4 && usPrivacy[2].equals('Y', ignoreCase = true)) {
                        restriction = PrivacyRestriction.CCPA_OPT_OUT
                    }
                    restriction
                }
                1 -> if (publisherSettings.coppa == true) PrivacyRestriction.COPPA else PrivacyRestriction.NONE
                2 -> {
                    val subjectToGdpr = publisherSettings.subjectToGdpr ?: consent.gdprApplies
                    val gdprConsent = publisherSettings.gdprConsent
                    // GDPR applies only when the publisher flag, or failing that the stored
                    // gdprApplies, is true. An explicit publisher consent then decides. Otherwise
                    // a stored consent value means no consent when it is present and is either not
                    // allowed or restricted; an absent value counts as consent.
                    val noConsent = if (subjectToGdpr == true) {
                        if (gdprConsent != null) {
                            !gdprConsent
                        } else {
                            val value = consent.consentValue.value
                            value != null && (!value.allowed || value.restricted)
                        }
                    } else {
                        false
                    }
                    if (noConsent) PrivacyRestriction.GDPR_NO_CONSENT else PrivacyRestriction.NONE
                }
                else -> if (publisherSettings.nonPersonalized == true) PrivacyRestriction.NON_PERSONALIZED else PrivacyRestriction.NONE
            }
        }
        // Duplicates are dropped, and NONE is removed whenever any other restriction exists; e.g.
        // [NONE, COPPA, NONE] becomes [COPPA], while [NONE, NONE] stays [NONE].
        var activeRestrictions = restrictions.distinct()
        val withoutNone = activeRestrictions - PrivacyRestriction.NONE
        if (withoutNone.isNotEmpty()) {
            activeRestrictions = withoutNone
        }
        // Restriction modes are 1, 2 and 3; 0 falls back to 1
        val mode = if (restrictionMode == 0) 1 else restrictionMode
        val pass = RestrictionAction.PASS
        // An empty list, which happens when there are no rules, is treated as NONE. Each
        // restriction is matched by enum ordinal rather than by name, so the order of
        // PrivacyRestriction decides which row applies, and ordinal 4 ignores the mode.
        val restrictionSets = (if (activeRestrictions.isEmpty()) listOf(PrivacyRestriction.NONE) else activeRestrictions).map { restriction ->
            val mask = RestrictionAction.MASK
            // In mode 3 every ordinal maps to all PASS. In mode 2, ordinal 0 masks all five
            // fields, ordinals 1 and 2 mask the first and fifth, and ordinal 3 masks none.
            when (restriction.ordinal) {
                0 -> when (mode) {
                    1 -> RestrictionSet(31)
                    2 -> RestrictionSet(mask, mask, mask, mask, mask)
                    3 -> RestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw ExhaustiveError()
                }
                1 -> when (mode) {
                    1 -> RestrictionSet(17)
                    2 -> RestrictionSet(mask, pass, pass, pass, mask)
                    3 -> RestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw ExhaustiveError()
                }
                2 -> when (mode) {
                    1 -> RestrictionSet(17)
                    2 -> RestrictionSet(mask, pass, pass, pass, mask)
                    3 -> RestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw ExhaustiveError()
                }
                3 -> when (mode) {
                    1 -> RestrictionSet(pass, pass, pass, pass, pass)
                    2 -> RestrictionSet(pass, pass, pass, pass, pass)
                    3 -> RestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw ExhaustiveError()
                }
                4 -> RestrictionSet(pass, pass, pass, pass, pass)
                else -> throw ExhaustiveError()
            }
        }
        // Combine all restriction sets, keeping the stricter action for each field
        var combined = RestrictionSet(pass, pass, pass, pass, pass)
        for (other in restrictionSets) {
            combined = RestrictionSet(
                b_2.P(combined.firstAction, other.firstAction) as RestrictionAction,
                b_2.P(combined.secondAction, other.secondAction) as RestrictionAction,
                b_2.P(combined.thirdAction, other.thirdAction) as RestrictionAction,
                b_2.P(combined.fourthAction, other.fourthAction) as RestrictionAction,
                b_2.P(combined.fifthAction, other.fifthAction) as RestrictionAction
            )
        }
        // The session keeps both the list of active restrictions and the merged set, and the
        // encryptor is built from the same session id as the session.
        val dataRestrictions = DataRestrictionsImpl(combined, publisherSettings, consent)
        val encryptor = SignalEncryptor(sessionId)
        return PrivacySession(sessionId, mode, publisherSettings, consent, activeRestrictions, combined, dataRestrictions, encryptor)
    }

    /**
     * Applies the init response to global state on the calling thread, then hands the remaining
     * work to an InitCallbackRunner posted with the stored context. The event map and token store
     * are always cleared before refilling, and placement controls are cleared only when the
     * response carries a map.
     */
    fun handleInitResponse(apiKey: String, response: InitResponse, sessionToken: String) {
        UrlProvider.setAuctionUrlFromInit(response.endpoint)
        val eventTypeMap = this.eventTypeMap
        eventTypeMap.clear()
        EventTypeMapper.putAll(eventTypeMap, response.eventList)
        val eventConfiguration = response.eventConfiguration
        // In protobuf an unset message field returns the default instance, so that case is stored
        // as null instead of a configuration.
        eventConfig.eventConfiguration =
            if (eventConfiguration === AdExtension.EventConfiguration.getDefaultInstance()) null else eventConfiguration
        SessionManager.get().setSessionResetAfter(response.sessionResetAfter)
        maxAdRequestTmax = response.adRequestTmax
        adNetworksLoadingTimeout = response.adNetworksLoadingTimeout
        ProtoUtils.showWithoutInternet = response.showWithoutInternet
        val tokenConfigurations = response.tokenConfigurationsList
        val tokenStore = TokenConfigStore.configurations
        tokenStore.clear()
        if (tokenConfigurations != null) {
            for (configuration in tokenConfigurations) {
                // Types whose remote name maps to no AdFormat are skipped, and a later entry for
                // the same format overwrites an earlier one.
                val format = AdFormat.byRemoteName(configuration.type) ?: continue
                tokenStore[format] = configuration
            }
        }
        val placementControls = response.adCachePlacementControlMap
        if (placementControls != null) {
            val controls = PlacementCacheControl.controls
            controls.clear()
            controls.putAll(placementControls)
            // Sums the interstitial and rewarded max cache sizes, with a missing entry counting as
            // 0. For example, 4 + 3 = 7 replaces the global cache size, while a total of 5 or less
            // keeps the current one.
            var maxCacheSize = placementControls[AdsType.Interstitial.getName()]?.maxCacheSize ?: 0
            val rewardedControl = placementControls[AdsType.Rewarded.getName()]
            if (rewardedControl != null) {
                maxCacheSize += rewardedControl.maxCacheSize
            }
            if (maxCacheSize > 5 && maxCacheSize > 0) {
                CacheConfig.maxCacheSize = maxCacheSize
            }
        }

        val mraidValue = response.extras.internal.fieldsMap["mraid_js"]
        // Only a string-typed value under mraid_js is used. Any other type, or a missing entry,
        // sets the stored script to null.
        MraidConfig.mraidJs = if (mraidValue != null && mraidValue.hasStringValue()) mraidValue.stringValue else null

        val restrictionMode = response.restrictionMode
        // Maps the enum ordinal to restriction modes 1 to 3. Ordinal 0, any other ordinal and a
        // missing mode all give 0.
        val sessionConfig = if (restrictionMode != null) {
            when (restrictionMode.ordinal) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        } else {
            0
        }

        val callback = InitCallbackRunner(this, apiKey, response, sessionToken, sessionConfig)
        EventBus.execute(context, callback)
    }

    /**
     * Turns the stored index into a mode, e.g. stored 1 gives mode 2. The default -1, or any value
     * outside 0 to 2, leaves mode 0, which createPrivacySession treats as mode 1.
     */
    fun loadPrivacySession(context: Context): PrivacySession {
        val storedMode = Prefs.getInt(SdkPreferences.getPreferences(context), "restriction_mode", -1)
        // The stored value is the zero-based index of restriction modes 1..3
        var mode = 0
        for (candidate in 1..3) {
            if (candidate - 1 == storedMode) {
                mode = candidate
                break
            }
        }
        return createPrivacySession(mode)
    }

    /**
     * An empty cached value is treated like a missing one. In that case a value is obtained from
     * shared preferences, cached even when null, and returned.
     */
    fun getBmifv(context: Context): String? {
        val store = bmifvStore
        var cached = store.cachedBmifv
        if (cached == null || cached.length == 0) {
            cached = null
        }
        if (cached == null) {
            val obtained = BidMachineSharedPreferenceKt.obtainBMIFV(context, store.key)
            store.cachedBmifv = obtained
            return obtained
        }
        return cached
    }

    /**
     * Estimates boot time as wall-clock time minus elapsed realtime. The stored value is kept
     * unless it differs by more than 3000 ms. For example, stored 1000000 with computed 1002000
     * keeps 1000000, while computed 1004000 is written back. The result is then cached in memory.
     */
    fun getLastBootupTime(context: Context): Long {
        if (lastBootupTime != 0L) return lastBootupTime
        val prefs = SdkPreferences.getPreferences(context)
        var lastTime = Prefs.getLong(prefs, "last_bootup_time", 0L)
        val currentTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        if (abs(lastTime - currentTime) > 3000L) {
            Prefs.putLong(prefs, "last_bootup_time", currentTime)
            lastTime = currentTime
        }
        lastBootupTime = lastTime
        return lastTime
    }

    /**
     * Sets the flags before posting, so a callback run later sees initFinished true. Each non-null
     * callback gets a CallbackNotifier on EventBus, and clearing the set afterwards makes each
     * registration fire once.
     */
    fun notifyInitializationFinished() {
        Logger2.debug("Notify initialization finished")
        initFinished.set(true)
        initStarted.set(false)
        for (callback in callbacks) {
            if (callback != null) EventBus.post(CallbackNotifier(callback, 4))
        }
        callbacks.clear()
    }
}
