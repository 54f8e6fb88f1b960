/*
 * End-of-game screen that reads the score, player and outcome from the launching intent, fills the
 * score layout, and shows the player's recent scores in a WebView. A lost round, marked by the
 * result "friendly", turns the panel red and shows the remaining time and the insect that was
 * squished; any other result hides those views. scoreListHTML queries the database for the
 * player's rows and builds the page from an E tree, A attribute sets and a Style sheet, then
 * renders it to a string.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class GameScore extends Activity {
	WebView mWebView;

	@SuppressWarnings("deprecation")
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// no title bar, full screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	    // Expects extras to be present and to hold a "result" string; missing numbers fall back to
	    // the defaults given here.
	    Bundle extras = getIntent().getExtras();
	    int score = extras.getInt("score", 0);
		int insect = extras.getInt("insect_id", R.drawable.butterfly1);
		String result = extras.getString("result");
		String player = extras.getString("player");
		long time_remaining = extras.getLong("time_remaining");
		
		setContentView(R.layout.score);
		TextView sc = (TextView) findViewById(R.id.score);
		TextView name = (TextView) findViewById(R.id.name);
		name.setText("Player: " + player);
		sc.setText("Score: " + String.valueOf(score));

		if (result.equals("friendly")) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayout1);
			TextView title = (TextView) findViewById(R.id.title);
			title.setText("You Lose!");
			TextView tr = (TextView) findViewById(R.id.time_remaining);
			// Shows milliseconds as seconds with one decimal, so 12345 becomes "Time:  12.3".
			String info = String.format("Time:  %3.1f",time_remaining/1000.0f);
			tr.setText(info);
			ll.setBackgroundColor( Color.RED );
	        ImageView iv = (ImageView) findViewById(R.id.victimImage);
	        iv.setImageResource( insect );
		    ImageView bv = (ImageView) findViewById(R.id.bugView);
	        bv.setImageResource( R.drawable.bug_disappointed );			
		} else {
			TextView tr = (TextView)findViewById(R.id.time_remaining);
			tr.setVisibility(View.GONE);
			TextView vt = (TextView)findViewById(R.id.victimText);
			vt.setVisibility(View.GONE);
	        ImageView iv = (ImageView) findViewById(R.id.victimImage);
	        iv.setVisibility(View.GONE);			
		}

		// the following string is a Html page containing the list of high scores:
		mWebView = (WebView) findViewById(R.id.recent_scores);
		// Passes 20 as the row limit; loadData takes the whole page as a string along with its
		// MIME type and encoding.
		mWebView.loadData(scoreListHTML(player,20), "text/html", "utf-8");
	}

	public String scoreListHTML(String player, int limit ) {
		
		SquishDatabaseHelper mDatabase = new SquishDatabaseHelper(this);
		int player_id = mDatabase.findPlayerId(player);
		// An indent of 2 makes each nesting level two spaces deeper in the rendered page.
		Output o = new Output(2);
		Style s = new Style();
		s.add( ".table1","font-size: 1em");
		s.add( ".table1","font: Arial");
		s.add( ".odd","background: rgba(255,0,0,0.5)");
		s.add( ".lost","background: rgba(255,0,0,0.5)");
		s.add( ".even", "background: rgba(0,255,0,0.5)");
		s.add( ".won","background: rgba(0,255,0,0.5)");
		s.add( ".right-align","text-align: right");
		s.add( ".center-align","text-align: center");
		s.add( ".left-align","text-align: left");
		s.add( ".pad","padding: 0.5em");
		
		// Shared class sets for body cells; a(A) copies them into each cell, so one A serves every
		// row.
		A left = new A( "class", "left-align pad");
		A center = new A( "class", "center-align pad");
		A right = new A( "class", "right-align pad");
		
	    E root = new E("html");
		E head = root.e("head");
		head.e("title").tb("Squish Scoreboard");
		E body = root.e("body")
				.a( "class", "body_style");	

		// here begins our squish scoreboard table:
		// 
		E t = body.table().a( "class","table1" );
		// h is the header row inside thead, so each th call adds a header cell to it.
		E h = t.thead().tr();
		h.th().tb( "Score" )
			.a( "class", "right-align pad" )
			.a( "style", "vertical-align:bottom" );
		h.th().tb( "Pct. Sqsh" )
			.a( "class", "right-align pad" )
			.a( "style", "vertical-align:bottom" );
		h.th().tb( "Date" )
			.a( "class", "pad" )
			.a( "style", "vertical-align:bottom" );
		
		ArrayList<Score> list = mDatabase.getPlayerScores(player_id, limit);
		
	    E b = t.tbody();
		for (Iterator<Score> iter = list.iterator(); iter.hasNext(); ) {
			Score sc = iter.next();
            // date_played is in epoch milliseconds; the pattern gives the abbreviated month, day,
            // year and 12-hour time with an AM/PM marker, in the default locale and time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy hh:mm aa");
		    String dateString = formatter.format(new java.util.Date(sc.date_played));
		    String percentage;

		       // Only a game_status of "completed" gets the won style; every other status gets
		       // lost.
		       E r = b.tr()
		    		   .a("class", (sc.game_status.equals("completed"))? "won":"lost");
		         r.td().tb( String.valueOf( sc.score ) )
		         .a( right );
		            
		         // This uses integer division. A score of 70 with 10 bugs gives 70, and total_bugs
		         // of 0 gives 0. &#37; is the HTML entity for %, so the format string needs no %%
		         // escape.
		         percentage = String.format("%d&#37;", sc.total_bugs == 0 ? 0 : (sc.score*10) / sc.total_bugs );
		         r.td().tb( percentage )
		           .a( right );
		            
		         r.td().tb( dateString )
		           .a( "class","pad" );
		}
		// end of loop of databased  rows

		// Now we must render the html text
		head.addCss( s.render() );
		// The CSS is added to head only after every rule is in the Style, and the root renders at
		// offset 0, so the html tags sit flush left.
		root.render( o, 0 );
		
		return o.o;
	}
}
