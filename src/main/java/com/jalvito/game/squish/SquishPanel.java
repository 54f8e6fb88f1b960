/*
 * Runs a one-minute bug-squishing game on a SurfaceView. resume() starts a game thread that loops
 * in run() while `running` is true, so setRunning(true) has to come first. Each pass checks the
 * clock, adds a wave of bugs when the last one is done, waits up to one frame period for a queued
 * touch, then updates and draws. Touches arrive on the UI thread in onTouchEvent and reach the
 * game thread through eventQ, where touchResult scores them. The game ends when time runs out or a
 * friendly bug is hit. Either way the score is recorded in the database, GameScore is opened and
 * the activity finishes. A preference listener keeps the sound flags current while the game runs.
 */
package com.jalvito.game.squish;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class SquishPanel extends SurfaceView implements SurfaceHolder.Callback , Runnable, OnSharedPreferenceChangeListener {

	private static final String TAG = "SquishPanel";
	private boolean mRunning  = false ;
	private Thread mSurfaceThread;
	private Context mContext;
	private SquishActivity mSquishActivity;
	/**
	 * 63 ms per frame gives about 16 frames a second. It is also the longest time the game thread
	 * waits for a touch before drawing.
	 */
	private static final int DISPLAY_FRAME_PERIOD = 63;
	public MediaPlayer mBackgroundSoundPlayer;
	/**
	 * Controls the loop in run(). It starts false, so the thread exits at once unless
	 * setRunning(true) is called before resume(). It is volatile so that a change made on another
	 * thread is seen by the loop.
	 */
	private volatile boolean running;

	public enum GameState {PLAYING, FINISHED};

	public GameState gameState;

	/**
	 * Carries touch events from the UI thread to the game thread, which takes them one per poll in
	 * run(). A LinkedBlockingQueue made without a capacity is effectively unbounded, so put() does
	 * not wait.
	 */
	public final BlockingQueue<MotionEvent> eventQ = new LinkedBlockingQueue<MotionEvent>();

	int panelWidth = 0;
	int panelHeight = 0;
	int pointTotal = 0;
	boolean thrash_talking;
	boolean play_sound;
	boolean play_background_sound;
	boolean play_squish_sound;
	String main_player_name;
	String current_player;
	int player_id = 1;
	String player_name = "Me";
	String game_status = "completed";
	/**
	 * Running sum of each wave's bugCount, which counts only non-friendly bugs. It is stored with
	 * the score.
	 */
	int total_bugs = 0;
	long duration = 0;
	long pause_time;
	ActiveBugs bugList = null;
	int backtalk_count = 0;
	boolean paused = false;
	/**
	 * Image resource id of the friendly bug that was hit. It is sent to the score screen as
	 * insect_id.
	 */
	int friendly_hit;

	/** Sound id resources */
	AllSounds sounds;
	Bitmap viewImage;
	InsectImages images;
	/**
	 * Wall-clock ms at which the game ends. run() sets it one minute ahead and resumeGame() pushes
	 * it back by each pause, so end_time - 60000 is the start time with pauses left out.
	 */
	long end_time = System.currentTimeMillis();
	Sortie sortie;
	Runnable emptyRunnable = new Runnable() {
		public void run(){}; };

	/**
	 * Shows the intro dialog, then wakes any thread waiting on this Runnable's own monitor.
	 * notify() must hold that monitor, which is why the synchronized block is needed.
	 */
	Runnable gameIntro = new Runnable() {
		public void run(){
			final IntroDialog dialog = new IntroDialog(mContext);
			dialog.setContentView(R.layout.intro_dialog);
			dialog.setTitle("Game is starting.");
			dialog.show();
			synchronized(this)
			{
				Log.i(TAG, "+++GAMEINTRO NOTIFY" );
				this.notify();
			}
		}
	};

	/**
	 * Same pattern as gameIntro: the end dialog is shown, then a waiter on this Runnable's monitor
	 * is woken.
	 */
	Runnable gameEnd = new Runnable() {
		public void run(){
			final EndDialog dialog = new EndDialog(mContext);
			dialog.setTitle("Game has ended.");
			dialog.show();
			synchronized(this)
			{
				this.notify();
			}
		}
	};

	public SquishPanel(Context context) {
		super(context);
		if( !isInEditMode() )
			init(context, null, 0);
	}

	public SquishPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		if( !isInEditMode() )
			init(context, attrs, 0);
	}

	public SquishPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if( !isInEditMode() )
			init(context, attrs, defStyle);
	}

	/**
	 * The context must be a SquishActivity or the cast throws. The panel size starts as the full
	 * display size, and the background is scaled to it here. onSizeChanged later updates the size
	 * but does not rescale the image.
	 */
	private void init(Context context, AttributeSet attrs, int defStyle) {

		mContext = context;
		mSquishActivity = (SquishActivity) mContext;
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE); 
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
		panelHeight = metrics.heightPixels;
		panelWidth = metrics.widthPixels;
		viewImage = fitBackgroundImage(BitmapFactory.decodeResource(mSquishActivity.getResources(), R.drawable.meadow_portrait));
		sounds = new AllSounds();
		sounds.loadSoundResourceIds(mSquishActivity);
		images = new InsectImages();
		images.loadImageResourceIds(mSquishActivity);

		// get the shared preference values
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mSquishActivity);
		// Registering lets onSharedPreferenceChanged change the sound flags during play. The
		// defaults read here are true, unlike the false defaults that listener uses.
		sharedPrefs.registerOnSharedPreferenceChangeListener(this);
		thrash_talking = sharedPrefs.getBoolean("enable_thrash_talking", true);
		play_background_sound = sharedPrefs.getBoolean("enable_background_sound", true);
		play_squish_sound = sharedPrefs.getBoolean("enable_squish_sound", true);
		play_sound = sharedPrefs.getBoolean("enable_sound", true);
		main_player_name = sharedPrefs.getString("main_player_name", "");
		current_player = sharedPrefs.getString("current_user", "Me");
		SquishDatabaseHelper mDatabase = new SquishDatabaseHelper(mSquishActivity);
		// The stored player name is turned into the database id used when recording scores.
		player_id = mDatabase.findPlayerId(current_player);
		setFocusable(true);
	}

	/**
	 * Starts a fresh game thread on each call; run() restarts the one-minute clock every time.
	 */
	void resume()
	{
		mRunning = true;
		mSurfaceThread = new Thread(this);
		mSurfaceThread.start();
	}

	void pause()
	{
		mRunning = false;
	}

	/**
	 * Waits up to msecs for the game thread to finish; it must follow a resume() so that the
	 * thread exists.
	 */
	void join(int msecs) throws InterruptedException
	{
		mSurfaceThread.join(msecs);
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// Posts one empty frame as soon as the surface exists; all later drawing happens on the
		// game thread.
		Canvas canvas = surfaceHolder.lockCanvas();
		surfaceHolder.unlockCanvasAndPost(canvas);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld)
	{
		super.onSizeChanged(xNew, yNew, xOld, yOld);
		// Zero sizes are ignored, so a view not yet laid out keeps the display size set in init.
		if ((xNew > 0) && (yNew > 0) )
		{
			this.panelHeight = yNew;
			this.panelWidth = xNew;
			Log.d(TAG, String.format("onSizeChanged for SurfaceView: height %d width %d", this.panelHeight, this.panelWidth));

		}
	}

	/**
	 * Only marks the pause. While paused, run() keeps polling touches but skips update and render,
	 * so bugs freeze. resumeGame() then moves end_time later by the paused span.
	 */
	public void pauseGame() {
		// remember when the pause started
		paused = true;
		pause_time = System.currentTimeMillis();
	}

	public void resumeGame() {
		// Guarded so a resume without a pause adds nothing. Example: a 4000 ms pause moves
		// end_time 4000 ms later, leaving the remaining time unchanged.
		if( paused ) { // add the elapsed pause time to the end time.
			paused = false;
			end_time += System.currentTimeMillis() - pause_time;
		}
	}

	public void setRunning(boolean run) {
		running = run;
	}

	public MotionPoint getRandomPoint(float panelY_top, float panelX_left, float panelY_bot, float panelX_right) {
		// x and y are uniform within the given bounds; the heading is fixed at π/2.
		MotionPoint mp = new MotionPoint(random(panelX_left, panelX_right), random(panelY_top,panelY_bot), (float) (Math.PI/2));
		return mp;
	}

	/**
	 * Heads the bug toward the farther horizontal side and the farther vertical side, by taking a
	 * random angle in the matching quarter turn. It then moves distance along that angle. The
	 * angle is negated before cos and sin because screen y grows downward.
	 */
	public MotionPoint getEndPoint(MotionPoint startPoint, float distance, float panelY_top, float panelX_left, float panelY_bot, float panelX_right) {
		double angle;
		if( (startPoint.x - panelX_left) > (panelX_right - startPoint.x)){
			// we are on more right half of screen
			if( (startPoint.y - panelY_top) > (panelY_bot - startPoint.y)) { 
				// point is in bottom Right. angle up and left 
				angle = this.random((Math.PI/2), Math.PI); 
			}
			else { // point is in top right. angle down and left
				angle = this.random(Math.PI, ((3*Math.PI)/2)); }
		}
		else { // point is on more left half of screen
			if( (startPoint.y - panelY_top) > (panelY_bot - startPoint.y)){ 
				// point is on left bottom. angle up and right 
				angle = this.random(0.0, (Math.PI/2)); 
			}
			else { // point is on left top. angle down and right. 
				angle = this.random(((3*Math.PI)/2),  (2.0*Math.PI)); }
		}
		// Example: distance 100 at angle 3π/4 gives xdir and ydir of about -70.7 each, so the end
		// lies up and to the left.
		float xdir = distance * (float)Math.cos((-1.0 * angle));
		float ydir = distance * (float)Math.sin((-1.0 * angle));
		MotionPoint mp = new MotionPoint((startPoint.x + xdir), (startPoint.y + ydir), (float)angle);
		return mp;
	}

	public float random(float min, float max)
	{
		// Uniform value from min up to, but not including, max; the double overload below does the
		// same and returns a float.
		return (float) (min + (max-min) * Math.random());
	}

	public float random(double min, double max)
	{
		return (float) ((max-min) * Math.random() + min);
	}

	/**
	 * Stretches the bitmap to the panel with separate x and y scales, so the aspect ratio is not
	 * kept. Example: 600x1000 on a 1080x1920 panel scales by 1.8 and 1.92.
	 */
	Bitmap fitBackgroundImage(Bitmap bm) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float scaleWidth = ((float) panelWidth) / width;
		float scaleHeight = ((float) panelHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Log.d(TAG, String.format("fitBackgroundImage: w %d h %d, sw %f sh %f", width, height, scaleWidth, scaleHeight));
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
	}

	/**
	 * Returns 1 when a bug was touched or -1 when a friendly bug was touched indicating an end of game. 
	 * @param event - touch event being reported.
	 * @return 1 for a hit bug, -1 for a hit friendly bug, otherwise 0
	 */
	public int touchResult(MotionEvent event)
	{
		int ret = 0;
		// A null event means the poll timed out with no touch, so the result is 0. A non-null
		// event needs bugList set, which run() ensures before polling.
		if (event != null) 
		{ if (event.getAction() == MotionEvent.ACTION_DOWN) 
		{
			Iterator<Bug> itr = bugList.iterator();
			// Every non-friendly bug under the finger scores, so overlapping bugs each add points.
			// A friendly bug stops the scan with -1, but points from bugs checked before it are
			// kept.
			while( itr.hasNext()) {
				Bug bug = itr.next();
				if ( bug.bugTouched((int) event.getX(), (int) event.getY())) 
				{
					if( bug.mFriendlyBug ) {
						friendly_hit = bug.mImageId;
						ret = -1;
						break;
					}
					else {
						pointTotal += bug.mPointValue;
						if( play_sound && play_squish_sound )
							mSquishActivity.playSquishSound();
						ret = 1;
					}
				}
			}
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) 
		{
			Iterator<Bug> itr = bugList.iterator();
			while( itr.hasNext()) {
				Bug bug = itr.next();
				if ( bug.isTouched()) {
				}
			}
		}
		}
		return ret;
	}

	/**
	 * Takes the larger gap to the left or right edge and the larger gap to the top or bottom edge,
	 * then returns the smaller of the two. Example: point (200, 1500) on a 1080x1920 panel gives
	 * 880 and 1500, so 880.
	 */
	float calcDistance(MotionPoint p, float panelX, float panelY) {
		float xdistance, ydistance;
		if( p.x > (panelX - p.x) ) 
			xdistance = p.x;
		else xdistance = panelX - p.x; 
		if( p.y > (panelY - p.y) ) ydistance = p.y;
		else ydistance = panelY - p.y;
		return java.lang.Math.min(xdistance, ydistance);
	}
	/**
	 * Builds a wave of count bugs. Each gets a random image, start point, end point and travel
	 * time from time_min up to time_max ms.
	 */
	public ActiveBugs newBugList(int count, int time_min, int time_max, int frame_period) 
	{
		boolean makeFriendly ;
		int totbugs = images.bugs.length();
		int totfriendlies = images.friendlies.length();

		ActiveBugs bl = new ActiveBugs();
		for( int i = 0 ; i < count; i++ )
		{ 
			// pick a bug; about one in ten is friendly
			if( (int)Math.floor( 10.0 * Math.random() ) == 0 )
				// make this a friendly bug. ie: don't kill it.
				makeFriendly = true;
			else makeFriendly = false;
			int imageId;
			if( makeFriendly ){
				int ridx = (int)Math.floor( totfriendlies * Math.random());
				imageId = images.friendlies.getResourceId(ridx, R.drawable.butterfly1);
			}
			else {
				int ridx = (int)Math.floor( totbugs * Math.random());
				imageId = images.bugs.getResourceId(ridx, R.drawable.bug_scarabe);
				// Only bugs that may be squished are counted, so bugCount leaves out friendlies.
				bl.bugCount++;
			}

			Bug bug = new Bug(BitmapFactory.decodeResource(mContext.getResources(), imageId), panelHeight, panelHeight);
			bug.mFriendlyBug = makeFriendly;
			bug.mImageId = imageId;
			// Start y is kept at least 75 px below the top, while x spans the full width.
			bug.myPath.start = getRandomPoint(75, 0, panelHeight, panelWidth);
			bug.myPath.position = bug.myPath.start;
			float distance = calcDistance(bug.myPath.start, panelWidth, panelHeight);
			bug.myPath.distance = distance;
			bug.myPath.duration = (int) random(time_min, time_max);
			bug.myPath.timeSlice = frame_period;
			// Frames needed at this frame period, plus one: a 2000 ms path at 63 ms gives 31 + 1 =
			// 32.
			bug.myPath.frame_countdown = (bug.myPath.duration/frame_period) + 1;
			bug.myPath.end = getEndPoint(bug.myPath.start, distance, 75, 0, panelHeight, panelWidth);
			// The increment is built from the frame count and both end points, so it must come
			// after end is set.
			bug.myPath.delta = new MotionIncrement(bug.myPath.frame_countdown, bug.myPath.start.x, bug.myPath.start.y, bug.myPath.end.x, bug.myPath.end.y);
			bug.setBugImage(BitmapFactory.decodeResource(mContext.getResources(), imageId));
			bl.add(bug);
		}

		return bl;
	}

	public void update()
	{
		this.bugList.update();
	}

	public void render(Canvas canvas)
	{		
		long countdown_millis;
		// Nothing is drawn when the surface gave no canvas.
		if (canvas == null || viewImage == null)
			return;
		countdown_millis = end_time - System.currentTimeMillis();
		// Clamped so frames drawn after the deadline show 0.0 rather than a negative time.
		if( countdown_millis < 0 ) countdown_millis = 0;
		canvas.drawBitmap(viewImage, 0, 0, null);
		bugList.render(canvas);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.WHITE);
		// 30 dp is converted to pixels so the text keeps its physical size on any screen density.
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, mContext.getResources().getDisplayMetrics());
		p.setTextSize(textSize);
		String info = String.format("Points: %5d   Time:  %3.1f", pointTotal, countdown_millis/1000.0f);
		float textpx = p.measureText(info);
		Rect bounds = new Rect();
		p.getTextBounds(info, 0, info.length(), bounds);
		float boxHeight = bounds.height();
		Paint rp = new Paint();
		rp.setColor(Color.BLACK);
		rp.setAlpha(150);
		RectF rect = new RectF();
		// The box is the text width plus 20 px on each side, centered, and the text height plus 20
		// px above and below. Example: text 500 px wide on a 1080 px panel gives a box from 270 to
		// 810, with text drawn from 290.
		rect.left = (panelWidth-textpx) / 2.0f - 20;
		rect.top = 0;
		rect.right = rect.left + textpx + 20 + 20;
		rect.bottom = rect.top + 20 + boxHeight + 20;
		canvas.drawRoundRect(rect, 20, 20, rp);
		canvas.drawText(info, (panelWidth-textpx)/ 2.0f, rect.top + 20 + boxHeight, p);
	}

	/**
	 * Both listeners are empty, so either button only closes the dialog.
	 */
	public void popupScore() {
		AlertDialog ad = new AlertDialog.Builder(mContext)
		.setTitle("GAME IS FINISHED")
		.setMessage("This is the primary message.\nIs this okay?")
		.setPositiveButton("YeS", 
				new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
			}
		}
		).
		setNegativeButton("nO", 
				new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int whichButton)
			{
			}
		}
		).
		create();
		ad.show();
	}
	/**
	 * Game thread body. Both ways the game ends record the score, start GameScore with request
	 * code 99, finish the activity and clear running.
	 */
	@Override
	public void run() {
		Canvas canvas;
		gameState = GameState.PLAYING;
		end_time = System.currentTimeMillis() + 60000 ; // game is 1 minute long
		int loop = 0;

		while( running )
		{ 
			// Logs once every 1000 passes; the modulo keeps the counter from growing without
			// bound.
			loop = (loop+1)%1000;
			if( loop == 0 ) {
				Log.i(TAG, "LOOP" );
			}
			canvas = null;
			if( end_time < System.currentTimeMillis() ) {
				gameState = GameState.FINISHED;
				game_status = "completed";
				SquishDatabaseHelper mDatabase = new SquishDatabaseHelper(mContext);
				// duration is the game time played in ms: the clock ran from end_time - 60000, pauses
				// left out.
				duration = System.currentTimeMillis() - (end_time - 60000);
				mDatabase.recordScore(player_id, total_bugs, 0, "default", game_status, pointTotal, (int) duration);
				Intent intent = new Intent(mContext, GameScore.class);
				intent.putExtra("score", pointTotal);
				intent.putExtra("result", "completed");
				intent.putExtra("player", current_player);
				// The clock ran out, so no time remains.
				intent.putExtra("time_remaining", 0L);
				mSquishActivity.startActivityForResult(intent, 99);
				gameState = GameState.FINISHED;
				mSquishActivity.finish() ;
				running = false;
				break;
			}
			if( bugList == null || bugList.finished()) { // add a new group of bugs
				// random(2, 5) truncated gives 2, 3 or 4 bugs.
				int bug_count = (int) random(2, 5);
				bugList = newBugList(bug_count, 1000, 3000, DISPLAY_FRAME_PERIOD);
				total_bugs += bugList.bugCount;
				// The counter climbs from 0 to 5 over five waves, so backtalk plays on every sixth
				// new wave and the count restarts.
				if( backtalk_count >= 5 ) {
					if( play_sound && thrash_talking )
						mSquishActivity.playBacktalkAudio();
					backtalk_count = 0;
				}
				else{
					backtalk_count++;
				}
			}
			try 
			{
				MotionEvent ev;
				for(;;) // keep polling touch events while the game is paused
				{
					// Returns at once when a touch is queued, so frames come faster while the
					// player is touching. With no touch it waits one frame period, which paces the
					// loop.
					ev = eventQ.poll(DISPLAY_FRAME_PERIOD, TimeUnit.MILLISECONDS);
					int rc = touchResult(ev);
					if( rc == -1 ) {  // a friendly bug was hit
						gameState = GameState.FINISHED;
						game_status = "friendly";
						SquishDatabaseHelper mDatabase = new SquishDatabaseHelper(mContext);
						duration = System.currentTimeMillis() - (end_time - 60000);
						mDatabase.recordScore(player_id, total_bugs, 0, "default", game_status, pointTotal, (int) duration);
						Intent intent = new Intent(mContext, GameScore.class);
						intent.putExtra("score", pointTotal);
						intent.putExtra("insect_id", friendly_hit);
						intent.putExtra("result", "friendly");
						intent.putExtra("player", current_player);
						// Milliseconds left when the friendly bug was hit.
						intent.putExtra("time_remaining", end_time - System.currentTimeMillis());
						mSquishActivity.startActivityForResult(intent, 99);
						running = false;
						mSquishActivity.finish() ;
						break;
					}
					// The polling loop is left when not paused, so bugs stay frozen during a pause,
					// or when the game stops running: onPause pauses the game before it stops it.
					// Touches are still checked, so hitting a friendly bug ends the game even
					// while paused.
					if( ! paused || ! running ) {
						break;
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}


			// Lock the surface and draw the next frame
			try
			{
				// If no canvas is returned, update still runs, render returns early, and finally
				// posts nothing.
				canvas = getHolder().lockCanvas();
				synchronized(getHolder())
				{
					update();
					render(canvas);
				}
			}
			finally
			{
				if(canvas != null)
				{
					getHolder().unlockCanvasAndPost(canvas);
				}
			}	
		}		
	}

	/**
	 * All four flags are read, but only the one named by key is applied. For enable_sound, the old
	 * play_sound is compared with the new value before being overwritten. The background player is
	 * paused or started only on a real change, and only when background sound is on.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		Log.i(TAG, "MENU PREFERENCE CHANGE var: " + key);
		boolean ss = sharedPreferences.getBoolean("enable_squish_sound", false);
		boolean tt = sharedPreferences.getBoolean("enable_thrash_talking", false);
		boolean snd = sharedPreferences.getBoolean("enable_sound", false);
  		boolean bs = sharedPreferences.getBoolean("enable_background_sound", false);
		if( key.equals( "enable_sound")) {
			if( mSquishActivity.mBackgroundSoundPlayer != null ) {
				if( play_sound && ! snd && play_background_sound)
					mSquishActivity.mBackgroundSoundPlayer.pause();
				if( ! play_sound && snd && play_background_sound)
					mSquishActivity.mBackgroundSoundPlayer.start();
			}
			play_sound = snd;
		}
		else if( key.equals( "enable_background_sound")) {
			if( mSquishActivity.mBackgroundSoundPlayer != null ) {
				// Turning background sound off always pauses. Turning it on starts playback only
				// if sound as a whole is enabled.
				if( ! bs )
					mSquishActivity.mBackgroundSoundPlayer.pause();
				if( play_sound && bs)
					mSquishActivity.mBackgroundSoundPlayer.start();
			}
			play_background_sound = bs;
		}
		else if( key.equals( "enable_squish_sound")) {
			play_squish_sound = ss;
		}
		else if( key.equals( "enable_thrash_talking")) {
			thrash_talking = tt;
		}
	}

	/**
	 * Program was touched.
	 */

	@Override
	public boolean onTouchEvent(MotionEvent ev) 
	{
		// put it on the Q for processing by the game loop thread
		try {
			// A copy is handed to the game thread, since the framework recycles ev after dispatch.
			// Returning true keeps the rest of each gesture coming to this view.
			eventQ.put(MotionEvent.obtain(ev));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return true;
	}
}
