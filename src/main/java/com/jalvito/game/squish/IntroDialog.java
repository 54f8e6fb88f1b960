/*
 * Plain dialog bound to a context, with no content set here.
 */
package com.jalvito.game.squish;

import android.app.Dialog;
import android.content.Context;

public class IntroDialog extends Dialog {

	private static final String TAG = IntroDialog.class.getSimpleName();

	public IntroDialog( Context context) {
		super(context);
	}

}
