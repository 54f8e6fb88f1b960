/*
 * Position with a direction; the float constructor rounds x and y to whole values, so 2.5 becomes
 * 3.0.
 */
package com.jalvito.game.squish;

class MotionPoint {
    MotionPoint(int x, int y, float direction) {
    	this.x = x;
    	this.y = y;
    	this.direction=direction;
    }
    float x,y,direction;
    MotionPoint( float x, float y, float direction ) {
    	this.x = Math.round( x );
    	this.y = Math.round( y );
    	this.direction = direction;
    }
    /**
     * Offset from this point to the given one, with direction 0.
     */
    MotionPoint getDelta( int x, int y) {
    	return new MotionPoint( x-this.x, y-this.y, 0);
    }
    String print( String prefix, String suffix ) {
    	return prefix + "X=" + x + ", Y=" + y + suffix;
    }
}
