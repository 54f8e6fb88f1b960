/*
 * Holds one play field's size, state and timing settings. The constructor puts the lower corner at
 * the origin, the upper corner at (w, h), and state at CREATED.
 */
package com.jalvito.game.squish;

import java.util.Date;

public class Sortie {
	
	public enum State { CREATED, INITIALIZED, RUNNING, TERMINATED, ABORTED };
	
	public MotionPoint field_lower_corner;   // lower left corner of field
	public MotionPoint field_upper_corner; // width, height, not true x, y

	Date  start_time;
	State state = State.CREATED;
	int   width = 0;
	int   height = 0;
	int   sortie_type = 0;
	
	int   frame_period = 100;
		
	Sortie( int w, int h ) {
		field_lower_corner = new MotionPoint( 0, 0, 0 );
		field_upper_corner = new MotionPoint( w, h, 0 );
		state = State.CREATED;
		width = w;
		height = h;
	}	
}
