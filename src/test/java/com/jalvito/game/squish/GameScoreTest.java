/*
 * Opens the score screen straight from an intent carrying the extras the game sends, after
 * recording a few games, and checks its texts, colour, victim views and the recent-scores table it
 * loads into a WebView. A lost game and a completed game are compared: only the loss shows time
 * left and the insect that ended it.
 */
package com.jalvito.game.squish;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7: the score screen, opened with the extras the game sends. */
@RunWith(RobolectricTestRunner.class)
public class GameScoreTest {

    /**
     * Records three games for Me and one for Ann, then opens the screen for Me with a score of 20;
     * the score in the extras is separate from the recorded rows.
     */
    private GameScore open(String result, long timeRemaining) {
        SquishDatabaseHelper db = new SquishDatabaseHelper(RuntimeEnvironment.getApplication());
        db.recordPlayer("Me");
        db.recordPlayer("Ann");
        int me = db.findPlayerId("Me");
        db.recordScore(me, 0, 0, "default", "friendly", 0, 0);
        db.recordScore(me, 10, 0, "default", "completed", 70, 0);
        db.recordScore(me, 8, 0, "default", "friendly", 20, 0);
        db.recordScore(db.findPlayerId("Ann"), 5, 0, "default", "completed", 990, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameScore.class)
                .putExtra("score", 20).putExtra("result", result).putExtra("player", "Me")
                .putExtra("insect_id", R.drawable.butterfly2).putExtra("time_remaining", timeRemaining);
        return Robolectric.buildActivity(GameScore.class, intent).setup().get();
    }

    private static String text(GameScore screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The table arrives through loadData, so the shadow's last load holds its HTML.
     */
    private static String recentScores(GameScore screen) {
        return shadowOf((WebView) screen.findViewById(R.id.recent_scores)).getLastLoadData().data;
    }

    @Test
    public void friendlyLossShowsTheVictimAndTimeLeft() {
        GameScore screen = open("friendly", 12345);
        assertEquals("Player: Me", text(screen, R.id.name));
        assertEquals("Score: 20", text(screen, R.id.score));
        assertEquals("You Lose!", text(screen, R.id.title));
        // 12345 milliseconds left shows as seconds with one decimal, 12.3, after two spaces.
        assertEquals("Time:  12.3", text(screen, R.id.time_remaining));
        assertEquals(Color.RED, ((ColorDrawable) screen.findViewById(R.id.linearLayout1).getBackground()).getColor());
        assertEquals(R.drawable.butterfly2, shadowOf(((ImageView) screen.findViewById(R.id.victimImage)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.victimText).getVisibility());

        String page = recentScores(screen);
        // Friendly rows are marked lost and completed rows won; &#37; is the HTML form of the
        // percent sign. The expected 25, 70 and 0 percent come from Me's rows, the 0 from the row
        // with no bugs, and Ann's 990 must not appear because the table covers the named player
        // only.
        assertTrue(page, page.contains("<tr class=\"lost\">") && page.contains("<tr class=\"won\">"));
        assertTrue(page, page.contains(">25&#37;") && page.contains(">70&#37;") && page.contains(">0&#37;"));
        assertTrue(page, !page.contains("990"));
    }

    @Test
    public void completedGameHidesTheLossViews() {
        // A completed game with no time left removes the time and both victim views (GONE, not
        // just hidden).
        GameScore screen = open("completed", 0);
        assertEquals("Player: Me", text(screen, R.id.name));
        assertEquals(View.GONE, screen.findViewById(R.id.time_remaining).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.victimText).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.victimImage).getVisibility());
        assertTrue(recentScores(screen).contains("won"));
    }
}
