package com.google.android.gms.internal.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import base.DialogParams;

// Builds the app's AlertDialogs: r message, u title, t positive button, s negative button, l create.
public class dm0 {
	public final AlertDialog.Builder builder;
	public final DialogParams z = new DialogParams();

	public dm0(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	public final void r(CharSequence message) {
		builder.setMessage(message);
	}

	public final void u(CharSequence title) {
		builder.setTitle(title);
	}

	public final void t(CharSequence text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
	}

	public final void s(CharSequence text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
	}

	public final AlertDialog l() {
		return builder.setCancelable(z.cancelable).create();
	}
}
