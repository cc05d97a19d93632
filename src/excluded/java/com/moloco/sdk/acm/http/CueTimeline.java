/*
 * Answers cue queries over two parallel lists. eventTimes holds times sorted ascending, and cues
 * holds, at the same index, the cue list for that time. getCues returns an empty list when the
 * index lookup gives -1. Binary search is only valid if eventTimes stays sorted.
 */
package com.moloco.sdk.acm.http;

import app.receiver.a_2;
import app.receiver.c0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CueTimeline implements qc.g_2 {
    public final ArrayList cues;
    public final ArrayList eventTimes;

    public CueTimeline(ArrayList cueList, ArrayList timeList) {
        this.cues = cueList;
        this.eventTimes = timeList;
    }

    @Override
    public final List getCues(long timeUs) {
        int index = c0_2.c(this.eventTimes, Long.valueOf(timeUs), false);
        return index == -1 ? Collections.emptyList() : (List) this.cues.get(index);
    }

    @Override
    public final long getEventTime(int index) {
        a_2.d(index >= 0);
        ArrayList times = this.eventTimes;
        a_2.d(index < times.size());
        return (Long) times.get(index);
    }

    @Override
    public final int getEventTimeCount() {
        return this.eventTimes.size();
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        Long time = Long.valueOf(timeUs);
        int ignored = c0_2.a;
        ArrayList times = this.eventTimes;
        int binarySearch = Collections.binarySearch(times, time);
        if (binarySearch < 0) {
            // A miss returns -(insertion point) - 1, and XOR with -1 turns it back into the
            // insertion point: with times [0, 100, 200], a query of 150 gives -3, then 2.
            binarySearch ^= -1;
        } else {
            int size = times.size();
            // On an exact hit, step past every equal time so the result is strictly later: 100
            // gives 2, while 200 runs off the end and returns -1.
            do {
                binarySearch++;
                if (binarySearch >= size) {
                    break;
                }
            } while (((Comparable) times.get(binarySearch)).compareTo(time) == 0);
        }
        if (binarySearch < times.size()) {
            return binarySearch;
        }
        return -1;
    }
}
