/*
 * Base for moving objects: it owns a MotionPath whose start is set on construction, and a
 * lifecycle State that begins at CREATED.
 */
package com.jalvito.game.squish;

public class MotionObject {

	public enum State {
		CREATED,
		INITIALIZED,
		RUNNING,
		TERMINATED,
		ABORTED
	}

	MotionPath myPath;
	State state;
	MotionObject(int sx, int sy, float direction) {
		myPath = new MotionPath();
		myPath.start = new MotionPoint(sx, sy, direction);
		state = State.CREATED;
	}
	/**
	 * Replaces the current position with a new point; the start, end and countdown are left
	 * unchanged.
	 */
	public void jumpto( int x, int y, float direction) {
		myPath.position = new MotionPoint( x, y, direction);
	}
	public void moveto( int x, int y ) {
		
	}
	public void move() {
		
	}
}
