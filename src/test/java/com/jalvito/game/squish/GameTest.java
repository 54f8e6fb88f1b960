/*
 * Plays the real game as a user reaches it: the launcher's Play button starts SquishActivity,
 * whose panel runs its own thread. The tests touch the panel, set its fields (clock, counters, bug
 * list) or use the options menu, then poll until the thread shows the effect. Each MediaPlayer
 * created is recorded through its Robolectric shadow, so sounds can be checked by source and
 * state. The database is read back to see the game that was recorded.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J6: the game started from the main menu's Play button, its panel thread running. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Filled from the shadow's create listener and read by played(); a copy-on-write list never
     * throws when a player is added during a loop over it.
     */
    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    private ActivityController<SquishActivity> controller;
    private SquishActivity game;
    private SquishPanel panel;

    @Before
    public void startGame() throws Exception {
        // Every sound source gets a one-second length and no preparation delay, so the players the
        // game creates can be prepared and started under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity menu = StartApp.launch();
        Ui.press(menu, "Play");
        Intent play = shadowOf(menu).getNextStartedActivity();
        assertEquals(SquishActivity.class.getName(), play.getComponent().getClassName());
        // setup() runs create, start and resume; the panel's thread builds the first bug group, so
        // setup waits until bugList is set.
        controller = Robolectric.buildActivity(SquishActivity.class, play).setup();
        game = controller.get();
        panel = game.findViewById(R.id.gameboard);
        waitFor(() -> panel.bugList != null);
    }

    @After
    public void stopGame() {
        // Pausing leaves the screen, so the game's thread does not run on into the next test.
        controller.pause();
    }

    /**
     * Polls the condition every 20 ms for up to 10 seconds and fails with "timed out"; the game
     * thread changes state on its own time, so a single check would race it.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * True only for a bug still walking whose bitmap, centred on its position, reaches the point
     * with one pixel to spare: a 20-pixel bug at x 200 covers 189 to 211.
     */
    private static boolean covers(Bug bug, float x, float y) {
        return bug.myPath.frame_countdown > 0
                && Math.abs(x - bug.myPath.position.x) <= bug.getPanelBitmap().getWidth() / 2 + 1
                && Math.abs(y - bug.myPath.position.y) <= bug.getPanelBitmap().getHeight() / 2 + 1;
    }

    /** Pauses the game (bugs stand still, touches are still read) on a bug to squish, clear of friendlies. */
    private Bug pauseOnBug() throws Exception {
        // Up to 100 rounds: pause, give the thread 150 ms to stop moving bugs, and take the first
        // walking bug to squish whose centre no friendly covers; failing that, resume for 200 ms
        // so the bugs move on, and try again.
        for (int tries = 0; tries < 100; tries++) {
            panel.pauseGame();
            Thread.sleep(150);
            for (Bug bug : panel.bugList) {
                boolean clear = true;
                for (Bug other : panel.bugList) {
                    if (other.mFriendlyBug && covers(other, bug.myPath.position.x, bug.myPath.position.y)) clear = false;
                }
                if (!bug.mFriendlyBug && bug.myPath.frame_countdown > 0 && clear) return bug;
            }
            panel.resumeGame();
            Thread.sleep(200);
        }
        throw new AssertionError("no bug to squish");
    }

    /**
     * Sends only a down event, straight to the panel's touch handler, stamped with the current
     * uptime.
     */
    private void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        panel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private void waitForGameOver() throws Exception {
        waitFor(() -> game.isFinishing());
    }

    /**
     * Resource ids in a typed array, with 0 for an entry that names none.
     */
    private List<Integer> resourceIds(int array) {
        TypedArray ids = game.getResources().obtainTypedArray(array);
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) list.add(ids.getResourceId(i, 0));
        return list;
    }

    /**
     * True if any sound in the array is the data source of a recorded player now in the started
     * state; the data source is rebuilt from the same android.resource form of the id so that
     * equals() can match it.
     */
    private boolean played(int array) {
        for (int id : resourceIds(array)) {
            DataSource sound = DataSource.toDataSource(game, Uri.parse("android.resource://com.jalvito.game.squish/" + id));
            for (ShadowMediaPlayer player : players) {
                if (sound.equals(player.getDataSource()) && player.getState() == ShadowMediaPlayer.State.STARTED) return true;
            }
        }
        return false;
    }

    /**
     * Each test plays one game on an empty database, so exactly one score for Me is expected.
     */
    private Score onlyScoreOfMe() {
        SquishDatabaseHelper db = new SquishDatabaseHelper(game);
        List<Score> scores = db.getPlayerScores(db.findPlayerId("Me"), 10);
        assertEquals(1, scores.size());
        return scores.get(0);
    }

    @Test
    public void touchingABugAddsItsPointsAndPlaysASquish() throws Exception {
        assertEquals(SquishPanel.GameState.PLAYING, panel.gameState);
        Bug bug = pauseOnBug();
        float emptyX = bug.myPath.position.x, emptyY = bug.myPath.position.y;
        boolean covered = true;
        // Samples up to 1000 random points, with y at 80 or more, until one lies on no walking
        // bug; a touch there must leave the total at 0.
        for (int i = 0; covered && i < 1000; i++) {
            emptyX = (float) (Math.random() * panel.panelWidth);
            emptyY = 80 + (float) (Math.random() * (panel.panelHeight - 80));
            covered = false;
            for (Bug any : panel.bugList) covered |= covers(any, emptyX, emptyY);
        }
        touch(emptyX, emptyY);
        Thread.sleep(300);
        assertEquals(0, panel.pointTotal);

        // The game is paused, yet the touch is still read: the total must reach the bug's own
        // point value and a squish sound must start.
        touch(bug.myPath.position.x, bug.myPath.position.y);
        waitFor(() -> panel.pointTotal == bug.mPointValue);
        waitFor(() -> played(R.array.squish));
    }

    @Test
    public void leavingTheScreenStopsTheGameThreadAndAQueuedTouchIsReadAsItWasOnReturn() throws Exception {
        Bug bug = pauseOnBug();
        controller.pause();
        // With the activity paused, the countdown is set back above 0 so the bug still counts as
        // walking when the thread returns.
        bug.myPath.frame_countdown = 10;
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bug.myPath.position.x, bug.myPath.position.y, 0);
        panel.onTouchEvent(ev);
        // Moving the event after it is handed over checks that the queued touch keeps its first
        // coordinates: the total can rise only if the panel reads the point where the bug was.
        ev.setLocation(-100, -100); // as the framework does when it reuses the event after dispatch
        Thread.sleep(200);
        // 200 ms later the touch is still waiting in the queue, which shows the thread no longer
        // runs while the screen is paused.
        assertEquals(1, panel.eventQ.size());
        controller.resume();
        waitFor(() -> panel.pointTotal > 0);
    }

    @Test
    public void everySixthGroupTalksBack() throws Exception {
        // With the counter at 5, the next group to start is the sixth; ending every bug's walk
        // makes the current group finish.
        panel.backtalk_count = 5;
        ActiveBugs group = panel.bugList;
        for (Bug bug : group) bug.myPath.frame_countdown = 0;
        // A new group object marks the change; the back-talk sound must then start and the counter
        // return to 0.
        waitFor(() -> panel.bugList != group);
        waitFor(() -> played(R.array.backtalk));
        assertEquals(0, panel.backtalk_count);
    }

    @Test
    public void timeOutRecordsACompletedGameAndShowsTheScore() throws Exception {
        // A deadline already past ends the game at the thread's next check.
        panel.end_time = System.currentTimeMillis() - 1;
        waitForGameOver();
        Score score = onlyScoreOfMe();
        assertEquals("completed", score.game_status);
        assertEquals(panel.total_bugs, score.total_bugs);
        // The recorded duration is expected to be at least 60 seconds even though the clock was
        // cut short, and the score screen gets the panel's point total and no time left.
        assertTrue(score.duration >= 60000);

        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(GameScore.class.getName(), result.getComponent().getClassName());
        assertEquals("completed", result.getStringExtra("result"));
        assertEquals("Me", result.getStringExtra("player"));
        assertEquals(panel.pointTotal, result.getIntExtra("score", -1));
        assertEquals(0L, result.getLongExtra("time_remaining", -1));
    }

    @Test
    public void touchingAFriendlyEndsTheGame() throws Exception {
        // Pausing first keeps the thread from replacing the groups built here.
        panel.pauseGame();
        Thread.sleep(150);
        Bug friendly = null;
        while (friendly == null) {
            // Groups are drawn until one holds a friendly; each is put in place, so the touch
            // below lands on a bug the panel knows.
            ActiveBugs group = panel.newBugList(4, 1000, 3000, 63);
            for (Bug bug : group) if (bug.mFriendlyBug) friendly = bug;
            panel.bugList = group;
        }
        touch(friendly.myPath.position.x, friendly.myPath.position.y);
        waitForGameOver();
        assertEquals("friendly", onlyScoreOfMe().game_status);

        Intent result = shadowOf(game).getNextStartedActivity();
        assertEquals(GameScore.class.getName(), result.getComponent().getClassName());
        assertEquals("friendly", result.getStringExtra("result"));
        // The score screen is told which insect ended the game, and that image must be one of the
        // friendlies.
        assertEquals(friendly.mImageId, result.getIntExtra("insect_id", 0));
        assertTrue(resourceIds(R.array.friendlies).contains(friendly.mImageId));
    }

    @Test
    public void menuFlipsSettingsAndHoldsTheClock() throws Exception {
        RoboMenu menu = new RoboMenu(game);
        long end = panel.end_time;
        // Each title offers the opposite of the current setting, so with everything on they all
        // start with "No".
        game.onPrepareOptionsMenu(menu);
        assertEquals("No Squish\nSound", menu.findItem(50).getTitle().toString());
        assertEquals("No Talking", menu.findItem(100).getTitle().toString());
        assertEquals("No Background", menu.findItem(200).getTitle().toString());
        assertEquals("No Sound", menu.findItem(300).getTitle().toString());
        // The 300 ms the menu stays open must move end_time on by at least as much, so that time
        // is not charged to the player; switching background sound off pauses its player.
        Thread.sleep(300);
        MediaPlayer music = game.mBackgroundSoundPlayer;
        game.onOptionsItemSelected(menu.findItem(200));
        assertTrue(panel.end_time - end >= 300);
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(music).getState());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
        assertEquals(false, prefs.getBoolean("enable_background_sound", true));
        assertEquals(false, panel.play_background_sound);
        game.onPrepareOptionsMenu(menu);
        assertEquals("Background", menu.findItem(200).getTitle().toString());
        // Turning background sound back on restarts the same player rather than building a new
        // one.
        game.onOptionsItemSelected(menu.findItem(200));
        assertSame(music, game.mBackgroundSoundPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
        // Item 300 turns all sound off, both in the preferences and on the panel.
        game.onOptionsItemSelected(menu.findItem(300));
        assertEquals(false, prefs.getBoolean("enable_sound", true));
        assertEquals(false, panel.play_sound);
        game.onOptionsMenuClosed(menu);
    }

    @Test
    public void backFinishesTheGameAsComplete() {
        // Back ends the game at once with RESULT_OK and a result whose action is "Complete".
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        assertEquals("Complete", shadowOf(game).getResultIntent().getAction());
    }
}
