/*
 * Shared motion state: start, current and end points, the per-frame step, and the frames left to
 * run.
 */
package com.jalvito.game.squish;

class MotionPath {
    MotionPoint start;
    MotionPoint position;
    MotionPoint end;
    MotionIncrement delta;
    int frame_countdown = 0;
    int duration;
    float distance;
    float directionslope=0;
    public int timeSlice = 100;
}
