/*
 * Per-frame step between two points: moving from 0 to 100 over 10 frames gives 10.
 */
package com.jalvito.game.squish;

class MotionIncrement {
    float incX;
    float incY;
    MotionIncrement( int frames, float x1, float y1,
    		                    float x2, float y2 ) {
    	this.incX = (x2 - x1) / frames;
    	this.incY = (y2 - y1) / frames;
    }
}
