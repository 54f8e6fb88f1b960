/*
 * List of bugs that steps every bug each frame, draws every bug, and reports when the round has
 * stopped moving.
 */
package com.jalvito.game.squish;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Iterator;

class ActiveBugs  extends ArrayList<Bug>
	{
	public int bugCount=0;
	public void update() {
		for ( Iterator<Bug> bug = this.iterator() ; bug.hasNext(); ) {
			bug.next().update();
		}
	}
	public void render(Canvas canvas) {
		for ( Iterator<Bug> bug = this.iterator() ; bug.hasNext(); ) {
			Bug b = bug.next();
			b.draw(canvas);
		}
	}
	/**
	 * True when no bug has frames left, including for an empty list; the first bug still counting
	 * down ends the scan.
	 */
	public boolean finished() {
		boolean fin = true;
		// a squish is finished when there are no moving bugs.
		for ( Iterator<Bug> bug = this.iterator() ; bug.hasNext(); ) {
			if (bug.next().myPath.frame_countdown > 0) {
				fin = false;
				break;
			}
		}
		return fin;
	}
}
