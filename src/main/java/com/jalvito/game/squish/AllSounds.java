/*
 * Loads the squish and backtalk sound arrays from resources into the two fields; they stay null
 * until loadSoundResourceIds runs, which always returns 0.
 */
package com.jalvito.game.squish;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

class AllSounds {
 TypedArray squish;
 TypedArray backtalk;
 public int loadSoundResourceIds(Context ctx)  {
		Resources res = ctx.getResources();
		squish = res.obtainTypedArray(R.array.squish);
		backtalk = res.obtainTypedArray(R.array.backtalk);
		return 0;
  }
}
