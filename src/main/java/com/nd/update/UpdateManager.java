/*
 * Public entry for update checks: autoCheck and manualCheck each create one UpdateEventReceiver as
 * listener if none exists, so a receiver is registered before the check starts. stop unregisters
 * it and clears the field, so the next check registers a new one.
 */
package com.nd.update;

import com.nd.base.ResourceUtils;

public class UpdateManager {
	public interface Listener {
		public void fini();
	}

	public static Listener listener = null;

	public static void autoCheck() {
		if (listener == null) {
			listener = new UpdateEventReceiver( ResourceUtils.getContext() );
		}
		UpdateInitiator.start(UpdateInitiator.UpdateType.AUTO_CHECK);
	}

	public static void manualCheck() {
		if (listener == null) {
			listener = new UpdateEventReceiver( ResourceUtils.getContext() );
		}
		UpdateInitiator.start( UpdateInitiator.UpdateType.USER_TRIGGER );

	}

	public static void stop() {
		if (listener != null) {
			listener.fini();
			listener = null;
		}
	}

	public static final boolean DEBUG_ENABLED = true;
}
