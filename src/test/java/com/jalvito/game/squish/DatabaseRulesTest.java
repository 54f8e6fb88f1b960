/*
 * Checks SquishDatabaseHelper's players, named values and score queries. Each test writes through
 * the helper and reads back through it, so every expectation rests on rows written in that same
 * test plus what the helper creates by itself, such as the default current player.
 */
package com.jalvito.game.squish;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {

    /**
     * A new helper for each test instance; Robolectric gives each test a fresh application, so
     * rows from one test are not seen by another.
     */
    private final SquishDatabaseHelper db = new SquishDatabaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void anUnknownNameIsNotFoundAndDeletesNothing() {
        db.recordPlayer("Me");
        db.recordScore(db.findPlayerId("Me"), 10, 0, "default", "completed", 30, 0);
        // -1 is the expected id for a name never recorded, and deleting that name must leave the
        // one player and its one score in place.
        assertEquals(-1, db.findPlayerId("Nobody"));
        db.deletePlayer("Nobody");
        assertEquals(1, db.getPlayerNames().size());
        assertEquals(1, db.getTopScores(10).size());
    }

    @Test
    public void aVarKeepsTheLastValuePutFromAFreshInstall() {
        // Before any put, current_player already reads Me; each later put replaces the value
        // rather than adding one.
        assertEquals("Me", db.getVarString("current_player"));
        db.putVarString("current_player", "Ann");
        db.putVarString("current_player", "Bo");
        assertEquals("Bo", db.getVarString("current_player"));
    }

    @Test
    public void scoreListsKeepTheirOrderWithinTheLimit() throws Exception {
        db.recordPlayer("Me");
        db.recordPlayer("Ann");
        int me = db.findPlayerId("Me");
        db.recordScore(me, 10, 0, "default", "completed", 30, 0);
        // The sleeps give each score a later time so that "latest" has a definite order.
        Thread.sleep(5);
        db.recordScore(me, 10, 0, "default", "friendly", 10, 0);
        Thread.sleep(5);
        db.recordScore(me, 10, 0, "default", "completed", 20, 0);
        db.recordScore(db.findPlayerId("Ann"), 10, 0, "default", "friendly", 40, 0);

        // Newest first, cut to two: 20, then 10, with 30 dropped.
        List<Score> latest = db.getPlayerScores(me, 2);
        assertEquals(2, latest.size());
        assertEquals(20, latest.get(0).score);
        assertEquals(10, latest.get(1).score);

        // Highest first across all players, cut to two: Ann's 40, then Me's 30; a friendly game is
        // not left out.
        List<Score> top = db.getTopScores(2);
        assertEquals(2, top.size());
        assertEquals("Ann", top.get(0).player_name);
        assertEquals(30, top.get(1).score);
    }
}
