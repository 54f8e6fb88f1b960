/*
 * Runs the game screen, hosting the SquishPanel, an ad banner and MediaPlayer sounds, with the
 * sound toggles stored in default shared preferences. onCreate and onResume both read the four
 * flags and the player name. onResume also starts looping background audio, resumes the panel and
 * attaches an ad listener that only logs. onPause releases the audio, pauses the panel, waits up
 * to 200 ms on it and drops the reference, so onResume must look it up again. The options menu
 * pauses play while open and flips flags that are saved at once; squish and backtalk clips play on
 * one-shot players that free themselves when done.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Timer;

public class SquishActivity extends Activity {
	
	private static final String TAG = SquishActivity.class.getSimpleName();
	
	private Timer mAdTimer;
	
	private MediaPlayer mSquishSoundPlayer;
	public MediaPlayer mBackgroundSoundPlayer;
	private MediaPlayer mBacktalkPlayer;
	
	/**
	 * These flags mirror preference keys that default to true when missing. They are flipped by
	 * the options menu and written back through savePreference.
	 */
	boolean thrash_talking;
	boolean play_background_sound;
	boolean play_squish_sound;
	boolean play_sound;
	
	String  main_player_name;
	
	/**
	 * Index of the last backtalk clip chosen. It starts at 0, so the first pick also tries to
	 * avoid index 0.
	 */
	int last_thrash_talk = 0;
	/**
	 * Advanced modulo the squish clip count on each playSquishSound call.
	 */
	int next_sound = 0;
	
	AllSounds mSounds;
	

	
	/* MAIN SQUISH PANEL */
	
	private SquishPanel mSquishPanel;
	
	private AdView mAdView;
	
	/* ONCREATE METHOD - Load preferences, sounds, game board and ads */
		
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		
        // Restore preferences
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences( this );
        thrash_talking = sharedPrefs.getBoolean( "enable_thrash_talking", true );
        play_background_sound = sharedPrefs.getBoolean("enable_background_sound", true);
        play_squish_sound = sharedPrefs.getBoolean("enable_squish_sound", true);
        play_sound = sharedPrefs.getBoolean("enable_sound", true);
        main_player_name = sharedPrefs.getString("main_player_name", "" );
        
        mSounds = new AllSounds();
        mSounds.loadSoundResourceIds( this );
        
		// Fullscreen activity, to avoid the status bar
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		// Load game board
		setContentView(R.layout.gameboard);

		mSquishPanel = (SquishPanel) findViewById( R.id.gameboard );

		// Control the volume
		setVolumeControlStream( AudioManager.STREAM_MUSIC );
		
		// Load the ad banner
	    mAdView = (AdView) findViewById( R.id.adView );
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd( adRequest );
	    
	    mAdView.setBackgroundColor( Color.TRANSPARENT );
	}
	
	/** OnRestart is overriden
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

	}
	
	/** OnStart is overriden
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/** Reloads the preferences, restarts the background sound and the game panel, and resumes the ad
	 */
	@Override
	protected void onResume() {
		Log.d( TAG, "*** Resume..." );
		super.onResume();
		
        // Restore preferences
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences( this );
        thrash_talking = sharedPrefs.getBoolean("enable_thrash_talking", true);
        play_background_sound = sharedPrefs.getBoolean("enable_background_sound", true);
        play_squish_sound = sharedPrefs.getBoolean("enable_squish_sound", true);
        play_sound = sharedPrefs.getBoolean("enable_sound", true);
        main_player_name = sharedPrefs.getString("main_player_name", "" );        
        
        // When background sound is off the field is set null, so onPause has nothing to release
        // and the menu toggle knows to create a player.
        if ( play_background_sound ) {
        	playBackgroundAudio( true );
        } else {
        	mBackgroundSoundPlayer = null;
        }
        
		// Looked up again because onPause sets mSquishPanel to null.
		mSquishPanel = (SquishPanel) findViewById( R.id.gameboard );
		
		// Running is set true before resume and resumeGame; onPause undoes this in reverse,
		// pausing the game and clearing running before the join.
		mSquishPanel.setRunning( true );
		mSquishPanel.resume( );
		mSquishPanel.resumeGame( );	
		
	    mAdView = (AdView) findViewById( R.id.adView );
	    mAdView.setAdListener( new AdListener() {
	    	@Override
	    	public void onAdClosed() {
	    		super.onAdClosed();
	    		Log.d( TAG, "Ad Closed" );
	    	}
	    	
	    	@Override
	    	public void onAdFailedToLoad( int errorCode ) {
	    		super.onAdFailedToLoad( errorCode );	    		
	    		Log.d( TAG, "Ad Load Failed, error code: " + errorCode );
	    	}
	    	
	    	@Override
	    	public void onAdLeftApplication( ) {
	    		super.onAdLeftApplication( );
	    		Log.d( TAG, "Ad left application" );	    		
	    	}
	    	
	    	@Override
	    	public void onAdOpened() {
	    		super.onAdOpened();
	    		Log.d( TAG, "Ad Opened" );	    		
	    	}
	    	
	    	@Override
	    	public void onAdLoaded() {
	    		super.onAdLoaded();
	    		Log.d( TAG, "Ad loaded." );
	    	}
	    } );
	    mAdView.resume();
	}
	
	@Override 
	protected void onPause() {
		super.onPause();
		
		mAdView.pause( );
		
		// Stop, reset and release free the player. Nulling the field is what onResume and the
		// background toggle test before creating a new one.
		if ( mBackgroundSoundPlayer != null ) {
			mBackgroundSoundPlayer.stop(); 
			mBackgroundSoundPlayer.reset( );
			mBackgroundSoundPlayer.release( );
			mBackgroundSoundPlayer = null;
		}
		
		mSquishPanel.pauseGame( );
		mSquishPanel.setRunning( false );
		
		try {
			// Waits at most 200 ms for the panel after running is cleared. An interrupt is only
			// printed, and finally still drops the reference.
			mSquishPanel.join( 200 );
		} catch ( InterruptedException e ) {
			e.printStackTrace( );
		} finally {
			mSquishPanel = null;
		}
	}
	
	@Override
	protected void onDestroy( ) {
		// The ad view is destroyed before the activity's own teardown.
		mAdView.destroy( );
		super.onDestroy( );
		Log.d( TAG, "Thread was shut down cleanly" );		
	}
	
	@Override
	protected void onStop( ) { 
		super.onStop(); 
		
	}
	
    /**
     * Resumes the game that onPrepareOptionsMenu paused when the menu opened.
     */
    @Override
    public void onOptionsMenuClosed( Menu menu ) {
    	mSquishPanel.resumeGame();
    }

    /**
     * Runs each time the menu opens: it pauses the game, clears the menu and rebuilds four items.
     * Each label names the action a tap will take, for example "No Talking" while talking is on.
     * Item ids 50, 100, 200 and 300 are the cases handled in onOptionsItemSelected.
     */
    @Override
    public boolean onPrepareOptionsMenu( Menu menu ) {
    	String s;
    	mSquishPanel.pauseGame();
    	
    	menu.clear( );
		if ( play_squish_sound ) {
			s = "No Squish\nSound";
		} else {
			s = "Squish\nSound";
		}
		menu.add( Menu.NONE,  50, Menu.NONE, s );
		
		if ( thrash_talking ) {
			s = "No Talking";
		} else {
			s = "Talking";
		}
		menu.add( Menu.NONE, 100, Menu.NONE, s );
		
		if ( play_background_sound ) {
			s = "No Background";
		} else {
			s = "Background";
		}
		menu.add( Menu.NONE, 200, Menu.NONE, s );
		
		if ( play_sound ) {
			s = "No Sound";
		} else {
			s = "Sound";
		}
		menu.add( Menu.NONE, 300, Menu.NONE, s );
		
        return true;
    }
    
    /**
     * Writes one boolean under the given key using commit(), which saves synchronously before
     * returning.
     */
    public void savePreference( String id, boolean value ) {
        SharedPreferences sharedPrefs =
        		PreferenceManager.getDefaultSharedPreferences( this );
        SharedPreferences.Editor prefEditor = sharedPrefs.edit();
        
        prefEditor.putBoolean( id, value );
        prefEditor.commit();
        Log.d( TAG, "Saved Preference " + id + ": " + value );
        
    }
    
    /**
     * Each case flips a flag and saves it under the same key that onCreate and onResume read. Ids
     * outside the four are passed to the superclass, and its result is returned.
     */
    @Override
	public boolean onOptionsItemSelected( MenuItem item ) {
    	boolean retval = true;
    	
    	mSquishPanel.resumeGame();
    	
		switch ( item.getItemId() ) {
    		case 50:  // Play/Don't Play Squish sound
    			play_squish_sound = ! play_squish_sound;
    			savePreference( "enable_squish_sound", play_squish_sound );
    			break;
    			
    		case 100: // Thrash talking on/off
    			thrash_talking = ! thrash_talking;
    			savePreference( "enable_thrash_talking", thrash_talking );
    			break;
    			
    		case 200:
    			play_background_sound = ! play_background_sound;
    			savePreference( "enable_background_sound", play_background_sound );
    			// A player kept from before is restarted by SquishPanel's preference listener; a new
    			// one is made only when there is none.
    			if ( play_background_sound && mBackgroundSoundPlayer == null ) {
    				playBackgroundAudio( true );
    			}
    			break;
    			
    		case 300:
    			play_sound = ! play_sound;
    			savePreference( "enable_sound", play_sound );
    			break;
    			
    		default:
    			retval = super.onOptionsItemSelected( item );
    			break;
    	}
    	
		return retval;
    }
   
    /**
     * Creates a looping player for the forest60 raw resource at half volume on both channels,
     * starting it only when start is true. If MediaPlayer.create returns null, the setLooping call
     * throws, the catch logs the failure and the field stays null.
     */
    public void playBackgroundAudio( boolean start ) {
        try {
            Uri file = Uri.parse( "android.resource://com.jalvito.game.squish/" + R.raw.forest60 );
 
            mBackgroundSoundPlayer = MediaPlayer.create( this, file );
            mBackgroundSoundPlayer.setLooping( true );
            mBackgroundSoundPlayer.setVolume( 0.5f, 0.5f );           
            
            if ( start ) {
            	mBackgroundSoundPlayer.start();
            }
            
        } catch ( Exception e ) {
        	Log.e( TAG, "playBackgroundAudio Player failed:" + e );
        }
    }

    /**
     * Picks a random squish clip and plays it on a new player. Math.floor(entries * Math.random())
     * lies in 0..entries-1; with 4 clips and a draw of 0.73 it picks index 2. squish1 is the
     * fallback value passed to getResourceId.
     */
    public void playSquishSound( ) {
    	int squish_sound_id = R.raw.squish1;
    	
    	int entries = mSounds.squish.length( );
    	int ridx = (int) Math.floor( entries * Math.random() );
    	
    	// Needs at least one squish entry: with entries equal to 0, this modulo throws
    	// ArithmeticException before the try is reached.
    	next_sound = ( next_sound + 1 ) % entries;
    	
    	squish_sound_id = mSounds.squish.getResourceId( ridx, squish_sound_id );
    	
    	try {
            Uri file = Uri.parse( "android.resource://com.jalvito.game.squish/" + squish_sound_id );
 
            mSquishSoundPlayer = MediaPlayer.create( this, file );            
            
			if ( mSquishSoundPlayer == null ) {				
				Log.i( TAG, "mSquishSoundPlayer var is NULL" );
				
			}          
            
			// The listener resets and releases the player when the clip ends. The field is nulled
			// right after start, so each clip's player is freed only by its own listener.
			mSquishSoundPlayer.setOnCompletionListener( 
				new MediaPlayer.OnCompletionListener( ) {
					@Override
					public void onCompletion( MediaPlayer mp ) {
						if ( mp == null ) {
							Log.i( TAG, "COMPLETION mSquishSoundPlayer var is NULL" );
						}
						mp.reset( );
						mp.release( );
					}
				} 
			);

			mSquishSoundPlayer.start();
			mSquishSoundPlayer = null;
			
		} catch ( Exception e ) {
        	Log.e( TAG, "Play Bug Sound failed: " + e );
        }
    }

    /**
     * Plays a random backtalk clip using the same one-shot pattern as playSquishSound, with
     * backtalk_keep_trying as the getResourceId fallback.
     */
    public void playBacktalkAudio( ) {
    	int tries = 5;
    	
    	int sz = mSounds.backtalk.length( );
		int ridx;
		 
    	// Try a few times to avoid repeating the last backtalk
    	do {
    		// At most five draws are made. tries drops after each repeat, so a fifth draw equal to
    		// last_thrash_talk ends the loop at 0 and is kept. With a single clip every draw is 0.
    		ridx = (int) Math.floor( sz * Math.random() );
    	} while ( ( ridx == last_thrash_talk ) && ( --tries > 0 ) );
    	
    	int backtalk_sound_id = R.raw.backtalk_keep_trying;
    	backtalk_sound_id = mSounds.backtalk.getResourceId( ridx, backtalk_sound_id );    	
    	// Recorded before playback starts, so it is kept even if creating the player fails.
    	last_thrash_talk = ridx;
 
    	try {
            Uri file = Uri.parse( "android.resource://com.jalvito.game.squish/" + backtalk_sound_id );
 
            mBacktalkPlayer = MediaPlayer.create( this, file );
            
            mBacktalkPlayer.setOnCompletionListener( 
            	new MediaPlayer.OnCompletionListener( ) {
					@Override
					public void onCompletion( MediaPlayer pmp ) {
						pmp.reset( );
				    	pmp.release( );
					}
            	}
            );
            
            mBacktalkPlayer.start();
            mBacktalkPlayer = null;
            
        } catch ( Exception e ) {
        	Log.e( "dev", "Player failed:" + e );
        }
    }
    
    /**
     * Resumes the game and passes the key to the superclass, ignoring its result. It returns true
     * only for Home, 1, Back and Camera. Back sets RESULT_OK with an Intent whose action is
     * "Complete" and finishes the activity.
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
    	Intent result;
    	boolean processed = false;
    	
    	mSquishPanel.resumeGame();

    	super.onKeyDown( keyCode, event );
        // Check for a certain key
        switch ( keyCode ) {
        	
        	case KeyEvent.KEYCODE_HOME:
        		processed = true;
        		Toast.makeText( this, "Pressed Home Button", Toast.LENGTH_SHORT ).show( );
        		break;

            case KeyEvent.KEYCODE_1:
            	processed = true;
            	Toast.makeText( this, "Pressed 1", Toast.LENGTH_SHORT ).show( );
            	break;
        	
            case KeyEvent.KEYCODE_BACK:    // Exit the game
            	processed = true;
            	result = new Intent( "Complete" );
            	setResult( RESULT_OK, result );
            	finish();
            	break;
            	
            case KeyEvent.KEYCODE_CAMERA:
            	processed = true;
            	Toast.makeText( this, "Pressed Camera Button", Toast.LENGTH_SHORT ).show( );
            	break;
        }

        return processed;

    }

}
