/*
 * Preference screen that manages players stored in the game database. Each time the screen shows,
 * both player lists are refilled from the database and the new-player box is cleared. Typing a
 * name into new_player_name adds that player and makes it current_user. Picking a name in
 * delete_player asks for confirmation before deleting. The change listener is registered in
 * onCreate and removed in onDestroy.
 */
package com.jalvito.game.squish;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class SquishPreferencesActivity extends PreferenceActivity implements OnSharedPreferenceChangeListener {
	private static final String TAG = SquishPreferencesActivity.class.getSimpleName();
	AlertDialog.Builder builder;
	SharedPreferences sharedPrefs = null;
	String current_player;

    @Override
	/**
	 * Called when the activity is first created.
	 */
	public void onCreate(Bundle savedInstanceState) {
		// Registering here lets onSharedPreferenceChanged react to the add and delete preferences
		// while this screen lives.
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.squish_preferences);
	
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		sharedPrefs.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public void onResume() {
        super.onResume();
        
        // always erase the player text box name
        EditTextPreference editPref = (EditTextPreference) findPreference("new_player_name");
        editPref.setText("");
        current_player = sharedPrefs.getString("current_user", "Me");
        setDeletePlayerList();
        setPlayerList();
        
	    sharedPrefs.getString("main_player_name", "");
	}
	
	/**
	 * Player names serve as both labels and stored values, so current_user holds the name itself;
	 * SquishPanel turns that name into an id. An empty table gives empty lists.
	 */
	public void setPlayerList() {
	    ListPreference users = (ListPreference)findPreference("current_user");
	    SquishDatabaseHelper mDatabase = new SquishDatabaseHelper(this);
	    List<String> players = mDatabase.getPlayerNames();
		CharSequence[] entries =  players.toArray(new CharSequence[players.size()]);
		CharSequence[] entryValues =  players.toArray(new CharSequence[players.size()]);
		users.setEntries(entries);
		users.setEntryValues(entryValues);
	}

	public void setDeletePlayerList() {
	    ListPreference users = (ListPreference)findPreference("delete_player");
	    SquishDatabaseHelper mDatabase = new SquishDatabaseHelper(this);
	    List<String> players = mDatabase.getPlayerNames();
		CharSequence[] entries =  players.toArray(new CharSequence[players.size()]);
		CharSequence[] entryValues =  players.toArray(new CharSequence[players.size()]);
		users.setEntries(entries);
		users.setEntryValues(entryValues);
	}
	
	public void updateCurrentUser(String user) {
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// commit() writes at once, so the new current user is stored before the toast shows.
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString("current_user", user);
		editor.commit();
	}
	
	/**
	 * Verify that the player wants to delete the player data.
	 * 
	 * @param player_name
	 */
	public void onConfirmPlayerDelete( final String  player_name ) 
	{
		String msg ;
		if( player_name.equals("Me") ) 
			msg = "Do you wish to clear all scores for the default player, 'Me'?";
		else
			msg = "Warning.  You are about to permanently delete the scores and player name " + player_name + ".";

		// The dialog cannot be cancelled by back or outside taps; only Yes or No closes it.
		builder = new AlertDialog.Builder(this);
		builder.setMessage(msg + " Press Yes to delete or No to cancel.")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				SquishDatabaseHelper mDatabase = new SquishDatabaseHelper(getApplicationContext());
				mDatabase.deletePlayer( player_name );
				String msg ;
				// For 'Me' the message says only scores are cleared, and the delete list is
				// refreshed only for other players.
				if( player_name.equals("Me") ) 
					msg = "'Me' is the default player so only the scores have been deleted.";
				else {
		    		msg = "Player '" + player_name + "' has been deleted.";
		    		setDeletePlayerList();
				}
		    	// If the deleted player was the current one, the current user falls back to 'Me'.
		    	if( player_name.equals(sharedPrefs.getString("current_user", "Me"))) {
		    		updateCurrentUser("Me");
		    		current_player = "Me";
		    	}
		    	
		    	Toast.makeText(SquishPreferencesActivity.this, msg, Toast.LENGTH_LONG).show();
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}).create();

		// Any exception while showing the dialog is only logged, and no deletion takes place.
		try {
			builder.show();
		}
		catch( Exception e ) {
			Log.e(TAG, "onConfirmPlayerDelete threw exception.");
		}
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
		if( key.equals("new_player_name")) {
			String name = sharedPreferences.getString("new_player_name", "");
			// Clearing the box with setText("") below stores an empty value and fires this
			// listener again; this length check makes that call do nothing.
			if( name.length() > 0) {
				SquishDatabaseHelper mDatabase = new SquishDatabaseHelper(this);
				// -1 from findPlayerId means no such player, so an existing name is not added
				// twice.
				if( mDatabase.findPlayerId(name) == -1){
					mDatabase.recordPlayer( name );
					sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
					setDeletePlayerList();
					// now set this player name as the current player
					SharedPreferences.Editor edit = sharedPrefs.edit();
					// Writing current_user fires this listener again, but no branch handles that
					// key.
					edit.putString("current_user", name);
					edit.commit();
					Toast.makeText(this, "Player '" + name + "' added and is selected as the current player.", Toast.LENGTH_SHORT).show();
				}
				// clear the text box whether or not the player was added
	            EditTextPreference editPref = (EditTextPreference) findPreference("new_player_name");
	            editPref.setText("");
			}
		}
		else if( key.equals("delete_player")) {
			ListPreference delete_player = (ListPreference)findPreference("delete_player");
			// The value is the chosen player name, since entries and values are the same list.
			String player = delete_player.getValue();
			onConfirmPlayerDelete(player);
			Log.i(TAG, "Change Detected.==== DELETE player is: " + player);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		// Removed here to match the registration in onCreate, so the listener stops firing once
		// the activity is gone.
		sharedPrefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
}
