/*
 * Plain dialog on the given context; its onClick does nothing, and no content is set here.
 */
package com.jalvito.game.squish;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class EndDialog extends Dialog {

	private static final String TAG = EndDialog.class.getSimpleName();

	public EndDialog( Context context) {
		super(context);
	}

	public void onClick(View v) {
	}

}
