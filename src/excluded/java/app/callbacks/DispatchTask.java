/*
 * Defers a single call by holding a target, two arguments and an integer kind, then casting them
 * and invoking the branch that kind selects when run() is called. Kinds 2 to 4 do their own work
 * on the loader, loadable and showable types from the gam package. Every other kind forwards
 * straight to a static method elsewhere. The caller must pair each kind with arguments of the
 * types its branch casts to, or run() throws ClassCastException.
 */
package app.callbacks;

import android.content.Context;

import bridge.CallbackWrapper;

import errors.ErrorReport;

import gam.AdRequestTask;
import gam.AdShowHolder;
import gam.AdSlotHolder;
import gam.InternalGamLoadable;
import gam.InternalGamLoader;
import gam.InternalGamShowable;

import java.util.Map;

import logging.Logger2;

import web.DelegatingListener;

public final class DispatchTask implements Runnable {
    public final int kind; public final Object target; public final Object first; public final Object second;
    /**
     * The constructor takes the target, first, second and then kind, which is not the field
     * declaration order. It performs no checks, so a wrong pairing only shows when run() casts.
     */
    public DispatchTask(Object t, Object a, Object b, int kind){this.kind=kind;this.target=t;this.first=a;this.second=b;}
    /**
     * Dispatch is by exact kind value; any kind not listed, including negative values and values
     * above 28, falls to the default branch.
     */
    @Override public void run(){ switch(kind){
        // Passes a fixed 10 as the middle argument, so only the string and the callback vary for
        // this kind.
        case 0: ((com.vallania.sdk.base.common.campaign.db.b_2)target).a((String)first, 10, (com.vallania.sdk.base.common.campaign.db.a_2)second); break;
        case 1: ((com.vallania.sdk.base.common.campaign.db.b_2)target).b((com.vallania.sdk.base.network.AdResponse)first, (com.vallania.sdk.base.common.campaign.db.a_2)second); break;
        case 2: {
            InternalGamLoader loader = (InternalGamLoader) target;
            AdRequestTask runnable = (AdRequestTask) first;
            io.bidmachine.AdsFormat adsFormat = (io.bidmachine.AdsFormat) second;
            // The request runs synchronously on the current thread, and its adId is read only
            // afterwards. If run() throws, the exception propagates and the map entry below is not
            // removed.
            runnable.run();
            String adId = runnable.adId;
            // The removal happens under loader.lock. A format with no map is skipped, and removing
            // an id that is absent leaves the map unchanged.
            synchronized (loader.lock) { Map map = (Map) loader.requestsByFormat.get(adsFormat); if (map != null) map.remove(adId); }
            break; }
        case 3: {
            InternalGamLoadable loadable = (InternalGamLoadable) target;
            Context ctx = (Context) first;
            DelegatingListener dl = (DelegatingListener) second;
            // State is set to 2 before load, so the state has already changed if load fails. Any
            // Throwable is logged and reported, and dl.countDownLatchRelease() is called so that a
            // failed load still signals the listener.
            try { loadable.state = 2; loadable.load(ctx, dl); } catch (Throwable t) { Logger2.log(t); ErrorReport.create("Exception loading InternalGAM object", t); dl.countDownLatchRelease(); }
            break; }
        case 4: {
            InternalGamShowable showable = (InternalGamShowable) target;
            android.app.Activity activity = (android.app.Activity) first;
            AdShowHolder adShowHolder = (AdShowHolder) second;
            // State is set to 4 before show. On failure, the report reaches processShowFail only
            // if adShowHolder is an AdSlotHolder whose wrapper is a CallbackWrapper holding an
            // AdProcessCallback; otherwise the catch block itself throws ClassCastException.
            try { showable.state = 4; showable.show(activity, adShowHolder); } catch (Throwable t) { Logger2.log(t); ErrorReport error = ErrorReport.create("Exception showing InternalGAM object", t); ((io.bidmachine.AdProcessCallback)((CallbackWrapper)((AdSlotHolder)adShowHolder).wrapper).callback).processShowFail(error); }
            break; }
        // From here on, each kind calls a static method with target, first and second in that
        // order, with no error handling, so exceptions from the callee reach whoever runs this
        // task.
        case 5: com.amazon.aps.ads.util.adview.ApsAdViewImpl.e((com.amazon.aps.ads.util.adview.ApsAdViewImpl)target, (String)first, (android.webkit.ValueCallback)second); break;
        case 6: com.amazon.aps.shared.util.ApsAsyncUtil.a((com.amazon.aps.shared.util.ApsAsyncUtil.ApsExecutionListener)target, (com.amazon.aps.shared.util.ApsResult)first, second); break;
        case 7: com.amazon.device.ads.DtbOmSdkSessionManager.c((com.amazon.device.ads.DtbOmSdkSessionManager)target, (android.view.View)first, (com.iab.omid.library.amazon5.adsession.FriendlyObstructionPurpose)second); break;
        case 8: com.applovin.impl.a1_2.b((com.applovin.impl.a1_2)target, (com.applovin.impl.w0_2)first, (android.app.Activity)second); break;
        case 9: com.applovin.impl.adview.a_2.n((com.applovin.impl.adview.a_2)target, (String)first, (String)second); break;
        case 10: com.applovin.impl.g1_2.b((com.applovin.impl.g1_2)target, (com.applovin.impl.h1_2)first, (androidx.browser.customtabs.CustomTabsSession)second); break;
        case 11: com.applovin.impl.g1_2.a((com.applovin.impl.g1_2)target, (java.util.List)first, (androidx.browser.customtabs.CustomTabsSession)second); break;
        case 12: com.applovin.impl.g2_2.b((com.applovin.impl.g2_2)target, (com.applovin.impl.f2_2)first, (java.util.List)second); break;
        case 13: com.applovin.impl.h4_2.d((com.applovin.impl.h4_2)target, (String)first, (Runnable)second); break;
        case 14: com.applovin.impl.h4_2.a((com.applovin.impl.h4_2)target, (android.view.View)first, (java.util.List)second); break;
        case 15: com.applovin.impl.mediation.ads.MaxAdViewImpl.l((com.applovin.impl.mediation.ads.MaxAdViewImpl)target, (com.applovin.impl.mediation.ads.a_2.a_3)first, (com.applovin.impl.i_2)second); break;
        case 16: com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2.d((com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2)target, (com.applovin.impl.e3_2)first, (com.applovin.mediation.MaxAd)second); break;
        case 17: com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2.b((com.applovin.impl.mediation.ads.MaxFullscreenAdImpl.b_2)target, (String)first, (com.applovin.mediation.MaxError)second); break;
        case 18: com.applovin.impl.n7_2.b((com.applovin.impl.sdk.l_2)target, (String)first, (com.applovin.impl.sdk.ad.b_2)second); break;
        case 19: com.applovin.impl.n8_2.g((com.applovin.impl.n8_2)target, (com.applovin.impl.sdk.network.e_2)first, (com.applovin.sdk.AppLovinPostbackListener)second); break;
        case 20: com.applovin.impl.p8.b((android.webkit.WebView)target, (String)first, (com.applovin.impl.u4_2)second); break;
        case 21: com.applovin.impl.r5_2.e((com.applovin.impl.r5_2)target, (com.applovin.impl.f5_2)first, (com.applovin.impl.e5_2.a_2)second); break;
        // Unlike the other kinds, this one passes second before first, so the caller stores the
        // load listener in first and the ad in second.
        case 22: com.applovin.impl.sdk.AppLovinAdServiceImpl.f((com.applovin.impl.sdk.AppLovinAdServiceImpl)target, (com.applovin.sdk.AppLovinAd)second, (com.applovin.sdk.AppLovinAdLoadListener)first); break;
        case 23: com.applovin.impl.sdk.AppLovinAdServiceImpl.b((com.applovin.impl.sdk.AppLovinAdServiceImpl)target, (com.applovin.impl.sdk.AppLovinError)first, (com.applovin.sdk.AppLovinAdLoadListener)second); break;
        case 24: com.applovin.impl.sdk.d_2.a((com.applovin.impl.sdk.d_2)target, (com.applovin.impl.sdk.ad.b_2)first, (com.applovin.impl.sdk.d_2.b_2)second); break;
        case 25: com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2)target, (com.applovin.impl.sdk.network.d_2)first, (com.applovin.sdk.AppLovinPostbackListener)second); break;
        case 26: com.applovin.impl.sdk.o_2.a((com.applovin.impl.sdk.o_2)target, (Long)first, second); break;
        // As in kind 18, the target is cast to a type other than the class whose static method is
        // called.
        case 27: com.applovin.impl.sdk.utils.ImageViewUtils.e((com.applovin.impl.sdk.l_2)target, (android.graphics.Bitmap)first, (android.widget.ImageView)second); break;
        case 28: com.applovin.impl.u4_2.a((com.applovin.impl.u4_2)target, (java.util.concurrent.Executor)first, (com.applovin.impl.u4_2.b_2)second); break;
        // The default branch covers kind 29 and every other unmatched value, and casts target to a
        // review listener.
        default: com.applovin.impl.v2_2.j((com.applovin.mediation.MaxAdReviewListener)target, (String)first, (com.applovin.mediation.MaxAd)second); break;
    } }
}
