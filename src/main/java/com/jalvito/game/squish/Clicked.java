/*
 * Record of one tap: when it happened, where, and whether it hit.
 */
package com.jalvito.game.squish;

import java.util.Date;

class Clicked {
	Date timestamp;
	MotionPoint click_point;
	boolean hit = false;
}
