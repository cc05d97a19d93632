/*
 * Checks the Runnable adapters that call an SDK method chosen by an integer id, using only the
 * values captured when they were built. Each test loops over the ids and builds a new target every
 * round. It then compares the method name and the argument array that the target recorded, with
 * the target first. Several adapter classes share one pick table, so a single loop checks them
 * together.
 */
package dispatch2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Ha;
import com.inmobi.media.a2_2;
import com.inmobi.media.cl_2;
import com.inmobi.media.e2_2;
import com.inmobi.media.i2_2;
import com.inmobi.media.va_2;
import com.inmobi.media.xa_2;

import java.util.HashMap;

import org.junit.Test;

/** Each runnable calls the SDK method its id selects, with the values it was built with. */
public class RunnableDispatchersTest {
    // The last id in each list stands for every id past the listed ones.

    @Test
    public void adMetaInfoRunnablesCallBForIdZeroAndAOtherwise() {
        // One AdMetaInfo serves every round, since it is only passed through.
        AdMetaInfo info = new AdMetaInfo();
        // Id 0 picks b and every other id picks a, for all three adapter classes.
        String[] picks = {"b", "a", "a"};
        for (int id = 0; id < picks.length; id++) {
            a2_2 a2 = new a2_2();
            new AdMetaInfoRunnable(a2, info, id).run();
            assertEquals(picks[id], a2.lastMethod);
            assertArrayEquals(new Object[] {a2, info}, a2.lastArgs);
            i2_2 i2 = new i2_2();
            new I2AdMetaInfoRunnable(i2, info, id).run();
            assertEquals(picks[id], i2.lastMethod);
            assertArrayEquals(new Object[] {i2, info}, i2.lastArgs);
            xa_2 xa = new xa_2();
            new XaAdMetaInfoRunnable(xa, info, id).run();
            assertEquals(picks[id], xa.lastMethod);
            assertArrayEquals(new Object[] {xa, info}, xa.lastArgs);
        }
    }

    @Test
    public void clMapRunnablePassesTheMapSeenAtRunTime() {
        String[] picks = {"b", "a", "a"};
        for (int id = 0; id < picks.length; id++) {
            cl_2 cl = new cl_2();
            HashMap<String, String> map = new HashMap<>();
            // The runnable is built before the map gets its entry.
            ClMapRunnable runnable = new ClMapRunnable(cl, map, id);
            // Adding the entry after construction checks that the runnable passes the map it was
            // given. A copy taken at construction would be empty and would not equal the map at
            // run time.
            map.put("k", "v");
            runnable.run();
            assertEquals(picks[id], cl.lastMethod);
            assertArrayEquals(new Object[] {cl, map}, cl.lastArgs);
        }
    }

    @Test
    public void targetOnlyRunnablesRunTheMethodTheirIdPicks() {
        // The Cl, Ha and Xa dispatchers share this table: 0 picks b, 1 picks c, and ids 2 and
        // above pick a.
        String[] clPicks = {"b", "c", "a", "a"};
        for (int id = 0; id < clPicks.length; id++) {
            cl_2 cl = new cl_2();
            new ClRunnableDispatcher(cl, id).run();
            assertEquals(clPicks[id], cl.lastMethod);
            assertArrayEquals(new Object[] {cl}, cl.lastArgs);
            Ha ha = new Ha();
            new HaRunnableDispatcher(ha, id).run();
            assertEquals(clPicks[id], ha.lastMethod);
            assertArrayEquals(new Object[] {ha}, ha.lastArgs);
            xa_2 xa = new xa_2();
            new XaRunnableDispatcher(xa, id).run();
            assertEquals(clPicks[id], xa.lastMethod);
            assertArrayEquals(new Object[] {xa}, xa.lastArgs);
        }
        // E2 has five branches: 0 picks d, 1 picks b, 2 picks a, 3 picks c, and 4 and every higher
        // id pick f.
        String[] e2Picks = {"d", "b", "a", "c", "f", "f"};
        for (int id = 0; id < e2Picks.length; id++) {
            e2_2 e2 = new e2_2();
            new E2RunnableDispatcher(e2, id).run();
            assertEquals(e2Picks[id], e2.lastMethod);
            assertArrayEquals(new Object[] {e2}, e2.lastArgs);
        }
        // Va maps 0 to a, 1 to b, 2 to c, and 3 and above to e; none of these ids picks d.
        String[] vaPicks = {"a", "b", "c", "e", "e"};
        for (int id = 0; id < vaPicks.length; id++) {
            va_2 va = new va_2();
            new VaRunnableDispatcher(va, id).run();
            assertEquals(vaPicks[id], va.lastMethod);
            assertArrayEquals(new Object[] {va}, va.lastArgs);
        }
    }

    @Test
    public void haRunnablesPassTheirFlagAndText() {
        // With a flag and text, id 0 picks a and every other id picks b; both values follow the
        // target.
        String[] flagPicks = {"a", "b", "b"};
        for (int id = 0; id < flagPicks.length; id++) {
            Ha ha = new Ha();
            new HaBooleanStringRunnable(ha, true, "t", id).run();
            assertEquals(flagPicks[id], ha.lastMethod);
            assertArrayEquals(new Object[] {ha, true, "t"}, ha.lastArgs);
        }
        // Text alone runs the other way round: 0 picks c, 1 picks b, and 2 and above pick a.
        String[] textPicks = {"c", "b", "a", "a"};
        for (int id = 0; id < textPicks.length; id++) {
            Ha ha = new Ha();
            new HaStringRunnable(ha, "t", id).run();
            assertEquals(textPicks[id], ha.lastMethod);
            assertArrayEquals(new Object[] {ha, "t"}, ha.lastArgs);
        }
    }
}
