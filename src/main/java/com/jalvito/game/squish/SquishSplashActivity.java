/*
 * Serves as the game's start screen: a button shows the current player's name, and the other
 * handlers either start a child activity with startActivityForResult, open a player-list dialog,
 * or finish. The current player is stored in default shared preferences under "current_user",
 * defaulting to "Me". onCreate ensures a "Me" row exists in SquishDatabaseHelper so the default
 * names a real player. Both dialogs list the database's player names: one opens a scorecard for
 * the chosen name, the other saves it as current player. The banner ad is loaded in onResume,
 * paused in onPause and destroyed in onStop.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * This class provides the splash screen shown on startup
 */

public class SquishSplashActivity extends Activity {


    private final static String TAG = SquishSplashActivity.class.getSimpleName();

    public enum AppState {
        SPLASH,
        GAME,
        SCORE,
        SETUP
    };

    /**
     * Reset to SPLASH in onStart and set by the launch handlers just before they start a child
     * activity; nothing in this class reads it back.
     */
    AppState appState;
    /**
     * Looked up again on every onResume, because onStop destroys it each time the activity leaves
     * the screen.
     */
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);				/** Remove the Title Bar						 */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);		/** Remove Status Bar							 */

        setContentView(R.layout.new_splash);
        Button btn = (Button) findViewById(R.id.button2);
        // Shows the stored name, or "Me" when no player has been chosen yet.
        btn.setText(getCurrentPlayer());

        //noinspection deprecation
        getResources().getDrawable(R.drawable.splash_panel4).setAlpha(176);

        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        /** Create a database to get user names and scores */
        SquishDatabaseHelper  mDatabase = new SquishDatabaseHelper(this);
        // findPlayerId returns -1 when the name is absent, so "Me" is recorded only once, on the
        // first launch with an empty database.
        if (mDatabase.findPlayerId("Me") == -1) { mDatabase.recordPlayer("Me"); }
    }

    /**
     * Reads the name fresh from preferences on each call, so it reflects the latest
     * savePreference("current_user", ...).
     */
    public String getCurrentPlayer() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getString("current_user","Me");
    }

    @Override
    protected void onRestart() {

        super.onRestart();

        // Runs when the activity returns from being stopped, so the label is re-read from
        // preferences rather than kept from onCreate.
        Button btn = (Button) findViewById(R.id.button2);
        btn.setText(getCurrentPlayer());
    }

    @Override
    protected void onStart() {

        // Runs on every return to the foreground, so a state left by a finished child activity is
        // cleared back to SPLASH.
        appState = AppState.SPLASH;
        super.onStart();
    }

    @Override
    protected void onResume() {

        Log.d(TAG, "=== Resume...");

        /** Resume our AdView */
        super.onResume();
        mAdView = (AdView) findViewById(R.id.adView);
        // The listener only logs each ad event; the layout is not changed when loading fails.
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.d(TAG,"Ad Closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d(TAG, "Ad Load Failed, error code: " + errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
                Log.d(TAG, "Ad left application");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d(TAG, "Ad Opened");

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d(TAG, "Ad loaded.");
            }
        });
        // A new request is built and loaded on each resume, so every return to this screen fetches
        // an ad again.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setBackgroundColor(Color.TRANSPARENT);
        mAdView.resume();
    }

    /*
     * Pause our AdView
     */
    @Override
    protected void onPause() {

        Log.d(TAG, "=== Pausing...");

        // Paused before super.onPause so the ad stops refreshing while the screen is covered.
        mAdView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*
     * Free up the resources
     */
    @Override
    protected void onStop() {
        // After destroy the view is not used again until onResume, which sets a listener, loads a
        // new request and resumes it.
        mAdView.destroy();
        super.onStop();
    }


    /* *****************************************************************************************************************
     **   Something from our child activities is finished
     * *****************************************************************************************************************
     */

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)

    {



    }

    /* *****************************************************************************************************************
     **   Process the button to show author stuff
     * *****************************************************************************************************************
     */

    @SuppressWarnings("UnusedParameters")
    public void onRaymondKoverzin(View view)

    {
        Intent authorActivity = new Intent(this, AuthorActivity.class);

        // Request code 1 is shared by the non-game screens; onActivityResult is empty, so results
        // are ignored.
        startActivityForResult(authorActivity, 1);
    }




    /* *****************************************************************************************************************
     **   Process the button to show the score
     * *****************************************************************************************************************
     */

    @SuppressWarnings("UnusedParameters")
    public void onScorecard (View view)

    {
        appState = AppState.SCORE;

        Intent squishScorecardActivity = new Intent(this, ScorecardActivity.class);
        // Always passes the literal "Me"; onSelectPlayerScore is the path for viewing another
        // player's scores.
        squishScorecardActivity.putExtra("player","Me");
        startActivityForResult(squishScorecardActivity, 1);
    }

    /* *****************************************************************************************************************
     **   Process the button to get player name and show the score
     * *****************************************************************************************************************
     */

    @SuppressWarnings("UnusedParameters")
    public void onSelectPlayerScore (View view)

    {

        /** We can select a player to get a score */

        final SquishDatabaseHelper  mDatabase = new SquishDatabaseHelper(this);
        List<String> players = mDatabase.getPlayerNames();
        // The array is final so the click listener can index it by the chosen position; an empty
        // player list gives a dialog with only the title and Cancel.
        final CharSequence[] items = players.toArray(new CharSequence[players.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Player Score For");
        // The empty listener still dismisses the dialog, so Cancel just closes it.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                appState = AppState.SCORE;
                Intent squishScorecardActivity = new Intent(SquishSplashActivity.this, ScorecardActivity.class);
                // The extra is the CharSequence from the list, for example "Me" when the first row
                // holds that name.
                squishScorecardActivity.putExtra("player",items[item]);
                startActivityForResult(squishScorecardActivity, 1);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /* *****************************************************************************************************************
     **   Process the button to show the bugs and insects
     * *****************************************************************************************************************
     */

    @SuppressWarnings("UnusedParameters")
    public void onBugsAndInsectsClick (View view)

    {
        appState = AppState.SCORE;

        Intent bugsAndInsectsActivity = new Intent(this, ShowBugsAndInsectsActivity.class);

        startActivityForResult(bugsAndInsectsActivity, 1);
    }

    /* *****************************************************************************************************************
     **   Save a string preference
     * *****************************************************************************************************************
     */

    public void savePreference (String id, String value)

    {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor prefEditor = sharedPrefs.edit();
        prefEditor.putString(id,value);
        // commit writes synchronously, so getCurrentPlayer sees the new value as soon as this
        // returns.
        prefEditor.commit();
    }

    /* *****************************************************************************************************************
     **   Display the list of players to select the current player
     * *****************************************************************************************************************
     */

    @SuppressWarnings("UnusedParameters")
    public void onSelectPlayer (View view)

    {

        /** Display list of players so we can select a new current player */

        final SquishDatabaseHelper  mDatabase = new SquishDatabaseHelper(this);
        List<String> players = mDatabase.getPlayerNames();
        final CharSequence[] items = players.toArray(new CharSequence[players.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Next Player");

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // DO nothing
            }
        });

        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // The cast holds because every item came from a List of String.
                savePreference("current_user", (String) items[item]);

                Button btn = (Button) findViewById(R.id.button2);
                // The label is updated at once, since onRestart only refreshes it after the
                // activity has been stopped.
                btn.setText(items[item]);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /* *****************************************************************************************************************
     **   Process the button to setup the game
     * *****************************************************************************************************************
     */

    @SuppressWarnings("UnusedParameters")
    public void onGameSetup (View view)

    {
        appState = AppState.SETUP;

        Intent squishPreferencesActivity = new Intent(this, SquishPreferencesActivity.class);

        startActivityForResult(squishPreferencesActivity, 1);
    }

    /* *****************************************************************************************************************
     **   Process the button to play
     * *****************************************************************************************************************
     */

    @SuppressWarnings("UnusedParameters")
    public void onPlay (View view)

    {
        appState = AppState.GAME;

        Intent squishActivity = new Intent(this, SquishActivity.class);

        // The game uses request code 2 while the other screens use 1.
        startActivityForResult(squishActivity, 2);		// Go play
    }

    /* *****************************************************************************************************************
     **   Process the button to quit
     * *****************************************************************************************************************
     */

    public void onQuit (View view)

    {
        /**  Just exit */

        finish();
    }
}
