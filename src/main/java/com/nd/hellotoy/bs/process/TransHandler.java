/*
 * Handler bound to a SoundTransManager; messages go straight to the base Handler with no handling
 * of their own.
 */
package com.nd.hellotoy.bs.process;

import android.os.Handler;
import android.os.Message;

class TransHandler extends Handler {
	final SoundTransManager owner;

	TransHandler(SoundTransManager outer) {
		owner = outer;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
