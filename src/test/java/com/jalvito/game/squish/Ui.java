/*
 * Finds a button by its text in an activity's view tree and clicks it, failing the test when none
 * is clicked; the search is depth-first in child order, so the first match wins.
 */
package com.jalvito.game.squish;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import static org.junit.Assert.fail;

/** Presses a button of a screen by the word on it, as a player does. */
final class Ui {

    static void press(Activity activity, String label) {
        if (!press(activity.getWindow().getDecorView(), label)) fail("no button " + label);
    }

    private static boolean press(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            // performClick returns false when the button has no click listener, so the search goes
            // on past it.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (press(group.getChildAt(i), label)) return true;
            }
        }
        return false;
    }
}
