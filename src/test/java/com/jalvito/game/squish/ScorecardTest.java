/*
 * Checks the scorecard pages opened from the main menu: a player's latest scores, that player's
 * top scores and each player's best, all read from HTML the activity loads into a WebView. The
 * same set of games is recorded before each test, so orders and absences can be checked against
 * known numbers.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 and J9: scorecards opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class ScorecardTest {

    private Activity menu;

    /**
     * Four games for Me, oldest first: a friendly 0, a completed 70, a friendly 120 and a
     * completed 40, with sleeps to give them distinct times; Ann has one completed 90.
     */
    @Before
    public void recordGames() throws Exception {
        menu = StartApp.launch();
        SquishDatabaseHelper db = new SquishDatabaseHelper(menu);
        db.recordPlayer("Ann");
        int me = db.findPlayerId("Me");
        db.recordScore(me, 0, 0, "default", "friendly", 0, 0);
        Thread.sleep(5);
        db.recordScore(me, 10, 0, "default", "completed", 70, 0);
        Thread.sleep(5);
        db.recordScore(me, 10, 0, "default", "friendly", 120, 0);
        Thread.sleep(5);
        db.recordScore(me, 10, 0, "default", "completed", 40, 0);
        db.recordScore(db.findPlayerId("Ann"), 10, 0, "default", "completed", 90, 0);
    }

    private ScorecardActivity open(Intent intent) {
        assertEquals(ScorecardActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ScorecardActivity.class, intent).setup().get();
    }

    /**
     * Pages arrive through loadDataWithBaseURL, and the last one is read back.
     */
    private static String page(ScorecardActivity card) {
        return shadowOf((WebView) card.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Each part must be found after the start of the previous match; matches may overlap, since
     * the search restarts one character after it.
     */
    private static void assertInOrder(String page, String... parts) {
        int at = -1;
        for (String part : parts) {
            int next = page.indexOf(part, at + 1);
            assertTrue(part + " after " + at + " in " + page, next > at);
            at = next;
        }
    }

    @Test
    public void scorecardShowsMyLatestTopScoresAndTopPlayers() {
        Ui.press(menu, "Scorecard");
        ScorecardActivity card = open(shadowOf(menu).getNextStartedActivity());
        String latest = page(card);
        // Newest first: 40 won, 120 lost, 70 won; Ann's 90 is absent, and the zero row shows
        // 0&#37;, the HTML form of the percent sign.
        assertInOrder(latest, "Latest Scores for Me", "<tr class=\"won\">", ">40", "<tr class=\"lost\">", ">120", "<tr class=\"won\">", ">70");
        assertFalse(latest.contains(">90"));
        assertTrue(latest.contains(">0&#37;"));

        Ui.press(card, "Top Scores");
        // Highest first, with the friendly 120 included.
        assertInOrder(page(card), "Top Scores for Me", ">120", ">70", ">40");

        Ui.press(card, "Top Players");
        String players = page(card);
        // Ann's 90, then Me's 70: the friendly 120 does not count as Me's best here.
        assertInOrder(players, "Players Top Scores", ">Ann", ">90", ">Me", ">70");
        assertFalse(players.contains(">120"));
    }

    @Test
    public void anIntentWithNoExtrasShowsTheCurrentPlayer() {
        PreferenceManager.getDefaultSharedPreferences(menu).edit().putString("current_user", "Ann").commit();
        // With no extras, the card shows the player named in the current_user preference.
        assertInOrder(page(open(new Intent(menu, ScorecardActivity.class))), "Latest Scores for Ann", ">90");
    }

    @Test
    public void playerScoreForOpensTheChosenPlayersScorecard() {
        Ui.press(menu, "Player Score For");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Names are listed Ann, then Me; cancelling starts nothing, and choosing item 0 opens
        // Ann's card, which holds none of Me's scores.
        assertEquals("Ann", shadowOf(dialog).getItems()[0].toString());
        assertEquals("Me", shadowOf(dialog).getItems()[1].toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());

        Ui.press(menu, "Player Score For");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String page = page(open(shadowOf(menu).getNextStartedActivity()));
        assertInOrder(page, "Latest Scores for Ann", ">90");
        assertFalse(page.contains(">70"));
    }
}
