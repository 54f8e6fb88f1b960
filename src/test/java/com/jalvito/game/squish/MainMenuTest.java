/*
 * Launches the main menu and checks its current-player button and its Quit button.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * button2 carries the current player's name.
     */
    private static String player(Activity menu) {
        return ((Button) menu.findViewById(R.id.button2)).getText().toString();
    }

    @Test
    public void mainMenuShowsCurrentPlayerAndKeepsOneMe() throws Exception {
        Activity menu = StartApp.launch();
        assertEquals("Me", player(menu));
        // A second launch must not add a second Me.
        StartApp.launch();
        assertEquals(Collections.singletonList("Me"), new SquishDatabaseHelper(menu).getPlayerNames());

        // The button follows the current_user preference, even for a name not recorded as a
        // player.
        PreferenceManager.getDefaultSharedPreferences(menu).edit().putString("current_user", "Ann").commit();
        assertEquals("Ann", player(StartApp.launch()));
    }

    @Test
    public void quitFinishesTheMenu() throws Exception {
        Activity menu = StartApp.launch();
        Ui.press(menu, "Quit");
        assertTrue(menu.isFinishing());
    }
}
