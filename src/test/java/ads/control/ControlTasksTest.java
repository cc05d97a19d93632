/*
 * Runs on the plain JVM and checks three control helpers by running each one synchronously.
 * MuteTask picks one of two CountCallback methods by its kind argument, ProgressUpdate forwards
 * its stored values, and EventTypeSwitchMap gives each EventType ordinal a label.
 */
package ads.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.scheduling.CountCallback;
import app.scheduling.ProgressCallback;

import java.util.HashSet;
import java.util.Set;

import model.EventType;

import org.junit.Test;

public class ControlTasksTest {

    /**
     * Keeps only the latest call as text, so each assertion sees just the call made right before
     * it.
     */
    static final class Counts implements CountCallback {
        String last;

        @Override
        public void onCountSelected(Integer selectedId) {
            last = "selected " + selectedId;
        }

        @Override
        public void onCountChanged(Integer userLabel) {
            last = "changed " + userLabel;
        }
    }

    @Test
    public void muteTaskCallsTheCallbackOfItsKind() {
        Counts counts = new Counts();
        new MuteTask(counts, 7, 0).run();
        assertEquals("selected 7", counts.last);
        new MuteTask(counts, 8, 1).run();
        assertEquals("changed 8", counts.last);
    }

    @Test
    public void progressUpdateHandsOverItsStoredValues() {
        // Results go into an array so the lambda can write them out. The slots hold a boxed Long
        // and Float, which is why the expected values are boxed literals of the same types.
        final Object[] got = new Object[3];
        ProgressCallback target = (position, duration, ratio) -> {
            got[0] = position;
            got[1] = duration;
            got[2] = ratio;
        };
        new ProgressUpdate(target, 1500L, 6000L, 0.25f).run();
        assertEquals(1500L, got[0]);
        assertEquals(6000L, got[1]);
        assertEquals(0.25f, got[2]);
    }

    @Test
    public void eventTypeSwitchMapGivesEveryConstantItsOwnLabel() {
        Set<Integer> labels = new HashSet<>();
        for (EventType type : EventType.values()) {
            int label = EventTypeSwitchMap.$SwitchMap$model$EventType[type.ordinal()];
            // Zero is the default of an unset slot. A nonzero label for every constant, plus as
            // many distinct labels as constants, means each constant has its own entry.
            assertNotEquals(0, label);
            labels.add(label);
        }
        assertEquals(EventType.values().length, labels.size());
    }
}
