package com.google.android.gms.internal.ads;

import android.content.Context;

import appupdate.UpdateManager;

public class po1 {
	public static UpdateManager n(Context context) {
		return new UpdateManager(context);
	}
}
