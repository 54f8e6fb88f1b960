/*
 * Changes the current player from the main menu and manages players on the Setup screen. The
 * checks cover the preference, the menu button, the database and the player id the next game uses.
 * Each test starts from a launched menu with its own helper and the default shared preferences.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J10 and J11: choosing the next player from the main menu, and the Setup screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    private Activity menu;
    private SquishDatabaseHelper db;
    private SharedPreferences prefs;

    @Before
    public void openMenu() throws Exception {
        menu = StartApp.launch();
        db = new SquishDatabaseHelper(menu);
        prefs = PreferenceManager.getDefaultSharedPreferences(menu);
    }

    @Test
    public void selectNextPlayerSavesItShowsItAndTheNextGamePlaysAsIt() {
        db.recordPlayer("Ann");
        // The current player's button is labelled Me; pressing it opens the choice, and item 0 is
        // expected to be Ann.
        Ui.press(menu, "Me");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Select Next Player", shadowOf(dialog).getTitle().toString());
        shadowOf(dialog).clickOnItem(0);
        assertEquals("Ann", prefs.getString("current_user", null));
        assertEquals("Ann", ((Button) menu.findViewById(R.id.button2)).getText().toString());

        // The game started next must look up Ann's id; pausing it afterwards stops its panel.
        Ui.press(menu, "Play");
        ActivityController<SquishActivity> game =
                Robolectric.buildActivity(SquishActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        SquishPanel panel = game.get().findViewById(R.id.gameboard);
        assertEquals(db.findPlayerId("Ann"), panel.player_id);
        game.pause();
    }

    /**
     * Clicks a dialog button, then runs what was posted to the main looper so the checks that
     * follow see its effect.
     */
    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setupAddsAndDeletesPlayers() {
        Ui.press(menu, "Setup");
        Intent setup = shadowOf(menu).getNextStartedActivity();
        ActivityController<SquishPreferencesActivity> controller =
                Robolectric.buildActivity(SquishPreferencesActivity.class, setup).setup();
        SquishPreferencesActivity screen = controller.get();
        EditTextPreference newName = (EditTextPreference) screen.findPreference("new_player_name");
        ListPreference delete = (ListPreference) screen.findPreference("delete_player");

        // A new name becomes the current player and the field is cleared; an empty entry and a
        // repeated Ann add nothing, leaving Ann and Me.
        newName.setText("Ann");
        assertEquals("Ann", prefs.getString("current_user", null));
        assertEquals("", newName.getText());
        newName.setText("");
        newName.setText("Ann");
        assertEquals(Arrays.asList("Ann", "Me"), db.getPlayerNames());

        db.recordScore(db.findPlayerId("Ann"), 10, 0, "default", "completed", 50, 0);
        db.recordScore(db.findPlayerId("Me"), 10, 0, "default", "completed", 60, 0);
        delete.setValue("Me");
        // Cancelling the delete leaves Me's score.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, db.getPlayerScores(db.findPlayerId("Me"), 10).size());

        delete.setValue("Ann");
        // Confirming the delete of Ann removes her score too, and the current player falls back to
        // Me.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Me"), db.getPlayerNames());
        assertEquals(1, db.getTopScores(10).size());
        assertEquals("Me", prefs.getString("current_user", null));

        delete.setValue("Me");
        // Me is never removed, but confirming its delete clears its scores.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Me"), db.getPlayerNames());
        assertEquals(0, db.getTopScores(10).size());
        // Pausing and resuming rebuilds the current-player list from the database, which now holds
        // only Me.
        controller.pause().resume();
        assertArrayEquals(new CharSequence[] {"Me"},
                ((ListPreference) screen.findPreference("current_user")).getEntries());
    }
}
