/*
 * Shows scoreboard pages in a full-screen WebView, building each page as an HTML string and
 * loading it with loadDataWithBaseURL. Most page methods open a SquishDatabaseHelper, fetch
 * players or scores, lay them out as a styled table and return the rendered text read from o.o.
 * onCreate settles the player name once and shows that player's ten latest scores. Three button
 * handlers then swap in the latest scores, the player's top scores or every player's best score,
 * rebuilding the page from the database on each press. The player_name field is shared by
 * onCreate, the handlers and the headings of the two per-player pages.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class ScorecardActivity extends Activity {

	@SuppressWarnings( "unused" )
	private static final String TAG = ScorecardActivity.class.getSimpleName();
	
	WebView mWebView;
	/**
	 * Name whose scores are shown. It starts empty, is set once in onCreate, and is then read by
	 * the button handlers and by the per-player page headings.
	 */
	String player_name = "";
	
	@Override
    public void onCreate( Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		
        // Fullscreen activity, to avoid the status bar
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN );
				
        // Attempt to retrieve player name from bundle
        Bundle bundle = getIntent().getExtras();
        String player = bundle == null ? null : bundle.getString( "player" );
        
        // The "player" extra wins; the stored "current_user" preference, defaulting to "Me", is
        // used when that extra is absent or the intent has no extras at all.
        if ( player == null ) {   // Get it from preferences 
        	player_name = PreferenceManager
    			.getDefaultSharedPreferences( this ).getString( "current_user", "Me" );
        } else {
        	player_name = player;
        }
        
        // The window flags are requested before setContentView, as Android requires. The WebView
        // lookup must come after this call, because findViewById searches the layout just set.
        setContentView( R.layout.scorecard );
		mWebView = (WebView) findViewById( R.id.webView1 );
        
		// The first page shown is the player's ten latest scores, the same call onMyScoreButton
		// repeats. The base URL "/" gives relative references in the page something to resolve
		// against.
		mWebView.loadDataWithBaseURL( "/", myScoreListHTML( player_name, 10 ), "text/html", "utf-8", null );
    }
	
	/**
	 * Builds a bare unordered list of every player name by plain string concatenation. With no
	 * players it returns "<ul></ul>".
	 */
	public String playerList( ) {
		SquishDatabaseHelper mDatabase = 
				new SquishDatabaseHelper( this );			
		String s = "<ul>";
		
		ArrayList<Player> players = mDatabase.getPlayers();
		
		for ( Iterator<Player> iter = players.iterator(); iter.hasNext(); ) {
			Player p = iter.next();

			s += "<li>" + p.player_name + "</li>";
		}	
		
		s += "</ul>";		
		return s;
	}
	
	/**
	 * Builds a page with one row per entry from the no-argument getPlayerTopScores(), showing
	 * name, score and date under a purple title band. Style rules are all added before s.render()
	 * is called at the end, so every rule above reaches the head.
	 */
	public String topPlayersHTML( ) {
		SquishDatabaseHelper mDatabase = 
			new SquishDatabaseHelper( this );
		Output o = new Output( 0 );

		Style s = new Style();
				
		s.add( ".table1", "font-size: 1em" );
		s.add( ".table1", "font: Arial" );
		
		s.add( ".odd", "background: rgba(0,0,255,0.5)" );
		s.add( ".lost", "background: rgba(255,0,0,0.5)" );		
		s.add( ".even", "background: rgba(0,0,127,0.5)" );
		s.add( ".won",  "background: rgba(0,255,0,0.5)" );
		
		s.add( ".right-align", "text-align: right" );
		s.add( ".center-align", "text-align: center" );
		s.add( ".left-align", "text-align: left" );
		s.add( ".pad", "padding: 0.5em" );
		
		s.add( ".title", "background-color: #cc99cc" );
		s.add( ".title", "padding: 0.5em" );

		A left_align = new A( "class", "left-align pad" );
		A center_align = new A( "class", "center-align pad" );
		A right_align = new A( "class", "right-align pad" );
		
		E root = new E( "html" );
		E head = root.e( "head" );
		E title = head.e( "title" );
		title.tb( "Squish Scoreboard" );
			
		E body = root.e( "body" );
		body.h2( "Players Top Scores" ).a( "class", "title" );
		E t = body.table().a( "class", "table1" );
		E h = t.thead().tr();
		
		h.th().tb( "Player Name" )
		 .a( "style", "vertical-align:bottom" );
		h.th().tb( "Top Score" )
		 .a( "style", "vertical-align:bottom" );
		h.th().tb( "Date Played" )
		 .a( "style", "vertical-align:bottom" );

		ArrayList<Score> scores = mDatabase.getPlayerTopScores();
		Iterator<Score> iter = scores.iterator();
		// The pattern gives an abbreviated month, day, four-digit year and a 12-hour clock with an
		// AM/PM marker. Month names follow the default locale.
		SimpleDateFormat formatter = new SimpleDateFormat ("MMM dd yyyy hh:mm aa");
		
		int row = 0;		
		E b = t.tbody().a( "style", "overflow:scroll;overflow-x:hidden" );
		
		while ( iter.hasNext( ) ) {
			Score sc = iter.next( );
			// Pre-increment makes the first row number 1, so row classes alternate from "odd". Row
			// 1 & 1 = 1 gives "odd", and row 2 & 1 = 0 gives "even".
			E r = b.tr().a( "class", ((++row & 1) > 0 ? "odd" : "even") );
			
			r.td().tb( sc.player_name ).a( "class", "pad" );
			r.td().tb( Integer.toString(sc.score) ).a( right_align );
			String dateString = formatter.format( sc.date_played );
			r.td().tb( dateString ).a( "class", "pad" );
		} 	
		
		head.addCss( s.render() );
		// The rendered text is read from o.o only after root.render has written into o.
		root.render( o, 0 );
		
		return o.o;	
	}
	
	

	/**
	 * Lists every player from getPlayers() with the date the record was created, formatted like
	 * the score dates. Cells use the cell1 class, for which no style rule is added here.
	 */
	public String playerListHTML( ) {
		SquishDatabaseHelper mDatabase = 
			new SquishDatabaseHelper( this );
		Output o = new Output( 0 );

		Style s = new Style();
		s.add( ".table1", "background: blue" );
		s.add( ".table1", "font: Arial" );
		
		A tda = new A( "class", "cell1" );
		
		E root = new E( "html" );
		E head = root.e( "head" );
		E title = head.e( "title" );
		title.tb( "Squish Scoreboard" );
			
		E body = root.e( "body" );
		body.h1( "Squish Scoreboard" );
		body.p( "This page lists the players and the top scores." );
		E t = body.table().a( "class", "table1" );
		E h = t.thead().tr();
		
		h.th().tb( "Player Name");
		h.th().tb( "Date Registered" );

		// With no players the table keeps only its header row.
		ArrayList<Player> players = mDatabase.getPlayers();		
		
		Iterator<Player> iter = players.iterator();
		SimpleDateFormat formatter = new SimpleDateFormat ("MMM dd yyyy hh:mm aa");
					
		while ( iter.hasNext() ) {
			Player p = iter.next();
			E b = t.tbody().tr();
			b.td().tb( p.player_name ).a( tda );
			String dateString = formatter.format( p.date_created );
			b.td().tb( dateString ).a( tda );
		}

		head.addCss( s.render() );
		root.render( o, 0 );
		
		return o.o;
	}

	/**
	 * Shows the 20 best scores across all players from getTopScores(20), with player, score,
	 * squish percentage and date. Rows get no odd, even, won or lost class here.
	 */
	public String scoreListHTML( ) {
		SquishDatabaseHelper mDatabase = 
			new SquishDatabaseHelper( this );
		Output o = new Output( 0 );

		Style s = new Style();
		
		s.add( ".table1", "background: blue; font-size: 1em" );
		s.add( ".table1", "fontwidth: 1em" );
		s.add( ".table1", "font: Arial" );
		
		A tda = new A( "class", "cell1" );
		A left_align = new A( "class", "left-align pad" );
		A center_align = new A( "class", "center-align pad" );
		A right_align = new A( "class", "right-align pad" );
		
		E root = new E( "html" );
		E head = root.e( "head" );
		E title = head.e( "title" );
		title.tb( "Squish Scoreboard" );
			
		E body = root.e( "body" );
		body.h1( "Squish Scoreboard" );
		body.p( "This page lists the players and the top scores." );
		E t = body.table().a( "class", "table1" );
		E h = t.thead().tr();
		
		h.th().tb( "Player" )
		 .a( "style", "vertical-align:bottom" );
		h.th().tb( "Score" )
		 .a( "style", "vertical-align:bottom" );
		h.th().tb( "Pct. Sqsh" )
		 .a( "style", "vertical-align:bottom" );
		h.th().tb( "Date" )
		 .a( "style", "vertical-align:bottom" );

		ArrayList<Score> scores = mDatabase.getTopScores( 20 );		
		
		Iterator<Score> iter = scores.iterator();
		SimpleDateFormat formatter = new SimpleDateFormat ("MMM dd yyyy hh:mm aa");

		E b = t.tbody();
		
		while ( iter.hasNext( ) ) {
			Score sc = iter.next();
			E r = b.tr();
			r.td().tb( sc.player_name ).a( tda );
			r.td().tb( String.valueOf( sc.score ) ).a( tda );
			
			// Integer result of score * 10 / total_bugs, truncated: score 7 with 20 bugs gives 70
			// / 20 = 3, and a game with no bugs gives 0. The percent sign is the HTML entity, so
			// the format string holds only the %d specifier.
			String info = String.format( "%d&#37;", ( sc.total_bugs == 0 ? 0 : ( sc.score * 10 ) / sc.total_bugs ) );
			r.td().tb( info ).a( right_align );
			String dateString = formatter.format( sc.date_played );
			r.td().tb( dateString ).a( tda );
		} 

		head.addCss( s.render() );
		root.render( o, 0 );
		
		return o.o;

	}
	
	/**
	 * Plain list of the bare score numbers from the same top-20 query, ignoring each Score's other
	 * fields. With no scores it returns "<ul></ul>".
	 */
	public String scoreList( ) {
		SquishDatabaseHelper mDatabase = 
			new SquishDatabaseHelper( this );			
		String o = "<ul>";
		
		ArrayList<Score> scores = mDatabase.getTopScores( 20 );
		
		for ( Iterator<Score> iter = scores.iterator(); iter.hasNext() ; ) {
			Score s = iter.next();
			o+= "<li>" + s.score + "</li>";
		}	
		
		o += "</ul>";

		return o;
	}

	/**
	 * Renders a fixed page with a title, heading, paragraph and comment and no database access. It
	 * is the only method here that passes 2 to the Output constructor.
	 */
	public String TestPage() {
		Output o = new Output( 2 );

		E root = new E( "html" );
		E head = root.e("head");
		E title = head.e("title");
		title.tb("This is the title text");
			
		E body = root.e("body");
		body.h1( "This is a body title" );
		body.p( "This is a test paragraph.");
		body.comment( "This is the table of results" );

		root.render( o, 0 );
		
		return o.o;		
	}

	/**
	 * Looks up the player's id by name, then asks getPlayerScores for at most limit rows for that
	 * id. onCreate and onMyScoreButton pass player_name and 10. The heading reads the player_name
	 * field rather than the player argument, so the two match only when callers pass the field.
	 */
	public String myScoreListHTML( String player, int limit ) {
		SquishDatabaseHelper mDatabase = 
				new SquishDatabaseHelper( this );		
		int player_id = mDatabase.findPlayerId( player );
		Output o = new Output( 0 );

		Style s = new Style();
		s.add( ".table1", "font-size: 1em" );
		s.add( ".table1", "font: Arial" );
		
		s.add( ".odd", "background: rgba(255,0,0,0.5)" );
		s.add( ".lost", "background: rgba(255,0,0,0.5)" );		
		s.add( ".even", "background: rgba(0,255,0,0.5)" );
		s.add( ".won",  "background: rgba(0,255,0,0.5)" );
		
		s.add( ".right-align", "text-align: right" );
		s.add( ".center-align", "text-align: center" );
		s.add( ".left-align", "text-align: left" );
		s.add( ".pad", "padding: 0.5em" );
		
		s.add( ".title", "background-color: #66ff66" );
		s.add( ".title", "padding: 0.5em" );

		A left_align = new A( "class", "left-align pad" );
		A center_align = new A( "class", "center-align pad" );
		A right_align = new A( "class", "right-align pad" );
		
		E root = new E( "html" );
		E head = root.e( "head" );
		E title = head.e( "title" );
		title.tb( "Squish Scoreboard" );
			
		E body = root.e( "body" );
		body.h2( "Latest Scores for " + player_name ).a( "class", "title" );
		E t = body.table().a( "class", "table1" );
		E h = t.thead().tr();
		h.th().tb( "Score" )
			.a( "class", "right-align pad" ).a( "style", "vertical-align:bottom" );
		h.th().tb( "Pct. Sqsh" )
			.a( "class", "right-align pad" ).a( "style", "vertical-align:bottom" );
		h.th().tb( "Date" )
			.a( "class", "pad" ).a( "style", "vertical-align:bottom" );

		ArrayList<Score> scores = mDatabase.getPlayerScores( player_id, limit );
		
		Iterator<Score> iter = scores.iterator();
		SimpleDateFormat formatter = new SimpleDateFormat ("MMM dd yyyy hh:mm aa");

		E b = t.tbody().a( "style", "overflow:scroll;overflow-x:hidden" );
		
		while ( iter.hasNext( ) ) {
			Score sc = iter.next();
			
			// A row whose game_status equals "completed" gets the won class, shown as
			// half-transparent green. Any other status gets lost, shown as half-transparent red.
			E r = b.tr().a( "class", ( (sc.game_status.equals( "completed" ) ) ? "won" : "lost" ) );
			r.td().tb( String.valueOf( sc.score ) ).a( right_align );

			// Same truncated score * 10 / total_bugs value as in scoreListHTML, with zero bugs
			// giving 0.
			String info = String.format( "%d&#37;", ( sc.total_bugs == 0 ? 0 : ( sc.score * 10 ) / sc.total_bugs ) );
			r.td().tb( info ).a( right_align );

			String dateString = formatter.format( sc.date_played );
			r.td().tb( dateString ).a( "class", "pad" );
		}
		
		head.addCss( s.render() );
		root.render( o, 0 );
		
		return o.o;
	}

	/**
	 * Same layout and won/lost row colouring as myScoreListHTML, but the rows come from
	 * getPlayerTopScores(player_id, limit). It is titled "Top Scores" on a yellow band, and its
	 * body uses overflow:auto instead of forced scrolling.
	 */
	public String playerTopScoresHTML( String player, int limit ) {
		SquishDatabaseHelper mDatabase = 
				new SquishDatabaseHelper( this );		
		int player_id = mDatabase.findPlayerId( player );
		Output o = new Output( 0 );

		Style s = new Style();
		s.add( ".table1", "font-size: 1em" );
		s.add( ".table1", "font: Arial" );
		
		s.add( ".odd", "background: rgba(255,0,0,0.5)" );
		s.add( ".lost", "background: rgba(255,0,0,0.5)" );		
		s.add( ".even", "background: rgba(0,255,0,0.5)" );
		s.add( ".won",  "background: rgba(0,255,0,0.5)" );
		
		s.add( ".right-align", "text-align: right" );
		s.add( ".center-align", "text-align: center" );
		s.add( ".left-align", "text-align: left" );
		s.add( ".pad", "padding: 0.5em" );
		
		s.add( ".title", "background-color: #ffff66" );
		s.add( ".title", "padding: 0.5em" );

		A left_align = new A( "class", "left-align pad" );
		A center_align = new A( "class", "center-align pad" );
		A right_align = new A( "class", "right-align pad" );
		
		E root = new E( "html" );
		E head = root.e( "head" );
		E title = head.e( "title" );
		title.tb( "Squish Scoreboard" );
			
		E body = root.e( "body" );
		body.h2( "Top Scores for " + player_name ).a( "class", "title" );
		E t = body.table().a( "class", "table1" );
		E h = t.thead().tr();
		h.th().tb( "Score" )
			.a( "class", "right-align pad" ).a( "style", "vertical-align:bottom" );
		h.th().tb( "Pct. Sqsh" )
			.a( "class", "right-align pad" ).a( "style", "vertical-align:bottom" );
		h.th().tb( "Date" )
			.a( "class", "pad" ).a( "style", "vertical-align:bottom" );

		ArrayList<Score> scores = mDatabase.getPlayerTopScores( player_id, limit );
		
		Iterator<Score> iter = scores.iterator();
		SimpleDateFormat formatter = new SimpleDateFormat ("MMM dd yyyy hh:mm aa");

		E b = t.tbody().a( "style", "overflow:auto" );
		
		while ( iter.hasNext( ) ) {
			Score sc = iter.next();
			
			// Row class is chosen by game_status exactly as in myScoreListHTML.
			E r = b.tr().a( "class", ( (sc.game_status.equals( "completed" ) ) ? "won" : "lost" ) );
			r.td().tb( String.valueOf( sc.score ) )
					.a( right_align );

			String info = String.format( "%d&#37;", ( sc.total_bugs == 0 ? 0 : ( sc.score * 10 ) / sc.total_bugs ) );
			r.td().tb( info ).a( right_align );

			String dateString = formatter.format( sc.date_played );
			r.td().tb( dateString ).a( "class", "pad" );
		}
		
		head.addCss( s.render() );
		root.render( o, 0 );
		
		return o.o;
	}

	/**
	 * Each handler replaces the WebView content with a page rebuilt from the database. The two
	 * per-player pages use the name settled in onCreate and a limit of 10.
	 */
	public void onMyScoreButton( View view ) {
		mWebView.loadDataWithBaseURL( "/", myScoreListHTML( player_name, 10 ), "text/html", "utf-8", null );
	}
	
	public void onTopScoresButton( View view ) {
		mWebView.loadDataWithBaseURL( "/", playerTopScoresHTML( player_name, 10 ), "text/html", "utf-8", null );
	}
	
	/**
	 * The only handler not tied to player_name; it lists the best score of every player.
	 */
	public void onTopPlayersButton( View view ) {
		mWebView.loadDataWithBaseURL( "/", topPlayersHTML( ), "text/html", "utf-8", null );
	}

}
