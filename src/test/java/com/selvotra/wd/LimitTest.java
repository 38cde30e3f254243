/*
 * Calls Limit.canShow in eight rounds: id 1 passes every time, ids 0 and 9 never do, and ids 3 and
 * 4 each pass only on their own second and sixth call, so every id keeps its own count.
 */
package com.selvotra.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LimitTest {

    // Ids 3 and 4 are used by no other test, since Limit's counters last for the JVM.
    @Test
    public void secondOfEveryFourCallsShowsWithACounterPerId() {
        for (boolean expected : new boolean[]{false, true, false, false, false, true, false, false}) {
            assertTrue(Limit.canShow(1));
            assertFalse(Limit.canShow(0));
            assertFalse(Limit.canShow(9));
            assertEquals(expected, Limit.canShow(3));
            assertEquals(expected, Limit.canShow(4));
        }
    }
}
