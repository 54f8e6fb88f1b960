/*
 * Drives Bug and ActiveBugs directly, with no game thread, to check a bug's hit box, its
 * frame-by-frame walk and when a group counts as finished.
 */
package com.jalvito.game.squish;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Builds a bug with a 20 by 20 bitmap at (x, y), set to walk 30 right and 15 up over the given
     * frames; after three updates the walker ends at (130, 85), moving 10 and -5 per frame.
     */
    private static Bug bug(int x, int y, int frames) {
        Bug bug = new Bug(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), x, y);
        bug.myPath.position = new MotionPoint(x, y, 0);
        bug.myPath.frame_countdown = frames;
        bug.myPath.delta = new MotionIncrement(frames, x, y, x + 30, y - 15);
        return bug;
    }

    @Test
    public void aBugWalksItsFramesAndATouchedBugStopsAtOnce() {
        Bug walker = bug(100, 100, 3);
        Bug squished = bug(200, 200, 3);
        ActiveBugs group = new ActiveBugs();
        group.add(walker);
        group.add(squished);

        // The hit box is the bitmap around the centre: 10 pixels either side reach 210 but not
        // 211.
        assertFalse(squished.bugTouched(211, 200));
        assertTrue(squished.bugTouched(210, 190));
        // One update ends a touched bug's walk at once: countdown 0, position unmoved, and it can
        // no longer be touched.
        group.update();
        assertEquals(0, squished.myPath.frame_countdown);
        assertEquals(200, squished.myPath.position.x, 0);
        assertFalse(squished.bugTouched(200, 200));
        assertFalse(group.finished());

        group.update();
        group.update();
        group.update();
        assertEquals(130, walker.myPath.position.x, 0.01);
        assertEquals(85, walker.myPath.position.y, 0.01);
        // A group is finished once every bug's countdown is spent, and an empty group is finished
        // from the start.
        assertTrue(group.finished());
        assertTrue(new ActiveBugs().finished());
    }
}
