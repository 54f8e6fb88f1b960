/*
 * Loads the bug and friendly insect image arrays from resources; both fields stay null until
 * loadImageResourceIds runs, which always returns 0.
 */
package com.jalvito.game.squish;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

class InsectImages {
 TypedArray bugs;
 TypedArray friendlies;
 public int loadImageResourceIds(Context ctx)  {
		Resources res = ctx.getResources();
		bugs = res.obtainTypedArray(R.array.bugs);
		friendlies = res.obtainTypedArray(R.array.friendlies);
		return 0;
  }
}
