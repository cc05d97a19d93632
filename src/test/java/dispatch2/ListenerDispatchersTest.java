/*
 * Covers Android listener adapters that pick an SDK method by an integer id. Each adapter is built
 * with its target and id. When Android calls it, it forwards the target plus every argument it
 * received, unchanged and in order, to the method that id selects. Tests loop over the ids so that
 * the last entry checks the fallback branch. They read back from each target the name and
 * arguments of the last call. Some targets keep these in static fields, so those checks always see
 * the most recent call.
 */
package dispatch2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;

import com.google.android.gms.common.ConnectionResult;
import com.inmobi.media.En;
import com.inmobi.media.M0;
import com.inmobi.media.Y5;
import com.inmobi.media.bi_2;
import com.inmobi.media.dp_2;
import com.inmobi.media.hi;
import com.inmobi.media.oe_2;
import com.inmobi.media.zb_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rt.r_2;

/** Each listener hands what Android gave it to the SDK method its id selects. */
@RunWith(RobolectricTestRunner.class)
public class ListenerDispatchersTest {
    // The last id in each list stands for every id past the listed ones.

    private final View view = new View(RuntimeEnvironment.getApplication());

    /**
     * Both methods do nothing; the dialog only has to be passed through to the dispatchers.
     */
    private final DialogInterface dialog = new DialogInterface() {
        @Override
        public void cancel() {
        }

        @Override
        public void dismiss() {
        }
    };

    @Test
    public void clickListenerPassesTheClickedView() {
        String[] picks = {"a", "b", "b"};
        for (int id = 0; id < picks.length; id++) {
            // A new target for each id keeps the record from an earlier round from satisfying the
            // check.
            oe_2 oe = new oe_2();
            new ClickListenerDispatcher(oe, id).onClick(view);
            assertEquals(picks[id], oe.lastMethod);
            // The target comes first, followed by the clicked view.
            assertArrayEquals(new Object[] {oe, view}, oe.lastArgs);
        }
    }

    @Test
    public void touchListenerReturnsWhatTheCallItsIdPicksReturns() {
        // A single down event at the origin; it is only passed along and never inspected here.
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
        String[] picks = {"d", "b", "a", "c", "c"};
        for (int id = 0; id < picks.length; id++) {
            Y5 y5 = new Y5();
            // Setting result to true lets the assertion see the picked method's return value come
            // back out of onTouch.
            y5.result = true;
            assertTrue(new TouchListenerDispatcher(y5, id).onTouch(view, event));
            assertEquals(picks[id], y5.lastMethod);
            assertArrayEquals(new Object[] {y5, view, event}, y5.lastArgs);
        }
    }

    @Test
    public void completionListenerGoesToEnForIdZeroAndToTheVungleViewOtherwise() {
        MediaPlayer player = new MediaPlayer();
        En en = new En();
        new CompletionListenerDispatcher(en, 0).onCompletion(player);
        // Id 0 sends the player to En, with the En target first.
        assertArrayEquals(new Object[] {en, player}, en.lastArgs);
        com.vungle.ads.internal.ui.view.d_2 vungleView = new com.vungle.ads.internal.ui.view.d_2();
        // Any non-zero id treats the target as the view class instead, and that call is read back
        // from lastB.
        new CompletionListenerDispatcher(vungleView, 1).onCompletion(player);
        assertArrayEquals(new Object[] {vungleView, player}, vungleView.lastB);
    }

    @Test(expected = ClassCastException.class)
    public void completionListenerRejectsATargetThatDoesNotMatchItsId() {
        // Id 1 expects the view class, so an En target fails the cast.
        new CompletionListenerDispatcher(new En(), 1).onCompletion(new MediaPlayer());
    }

    @Test
    public void connectionFailedListenerForwardsTheResult() {
        ConnectionResult result = new ConnectionResult();
        new ConnectionFailedListener().onConnectionFailed(result);
        // zb_2.lastResult is static, so the same ConnectionResult instance must arrive there; this
        // listener takes no target and no id.
        assertSame(result, zb_2.lastResult);
    }

    @Test
    public void windowVisibilityListenerForwardsItsOwnerAndTheVisibility() {
        r_2 owner = new r_2();
        new WindowVisibilityListener(owner).onWindowVisibilityChanged(View.INVISIBLE);
        // The visibility int arrives boxed, after the owner.
        assertArrayEquals(new Object[] {owner, View.INVISIBLE}, dp_2.lastA);
    }

    @Test
    public void dialogListenersPassTheirValuesWithTheDialogAndButton() {
        // The callback does nothing; it only has to be handed on.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> { };
        String[] geoPicks = {"a", "b", "b"};
        for (int id = 0; id < geoPicks.length; id++) {
            // The button value -1 must arrive as given, after the callback, the origin and the
            // dialog.
            new GeoPermissionClickDispatcher(callback, "https://origin", id).onClick(dialog, -1);
            assertEquals(geoPicks[id], bi_2.lastMethod);
            // bi_2 keeps static records that both dialog dispatchers share, so each check reads
            // the call made just before it.
            assertArrayEquals(new Object[] {callback, "https://origin", dialog, -1}, bi_2.lastArgs);
        }
        JsResult jsResult = new JsResult(null);
        String[] jsPicks = {"a", "b", "c", "c"};
        for (int id = 0; id < jsPicks.length; id++) {
            // Ids 2 and 3 both pick c. The JsResult comes first, and the button value -2 is
            // forwarded unchanged.
            new JsResultClickDispatcher(jsResult, id).onClick(dialog, -2);
            assertEquals(jsPicks[id], bi_2.lastMethod);
            assertArrayEquals(new Object[] {jsResult, dialog, -2}, bi_2.lastArgs);
        }
    }

    @Test
    public void keyEventRunnablePassesAViewForIdZeroAndAnActivityOtherwise() {
        hi listener = new hi();
        M0 m0 = new M0();
        // Id 0 treats the second value as a View; the long, the flag and the listener follow in
        // that order.
        new KeyEventRunnable(m0, view, 5L, true, listener, 0).run();
        assertArrayEquals(new Object[] {m0, view, 5L, true, listener}, m0.lastArgs);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // A non-zero id treats the same slot as an Activity. m0 is reused, so lastArgs now shows
        // only this call.
        new KeyEventRunnable(m0, activity, 6L, false, listener, 1).run();
        assertArrayEquals(new Object[] {m0, activity, 6L, false, listener}, m0.lastArgs);
    }
}
