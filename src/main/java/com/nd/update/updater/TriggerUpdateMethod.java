/*
 * An UpdateCheck whose address always comes from UpdateConfig.getVersionConfUrl(), read when the
 * object is built; only the update type varies.
 */
package com.nd.update.updater;

import com.nd.update.UpdateConfig;

/**
 * Reads the app's version file (UpdateConfig) for a check of the given type: an automatic check
 * or one the user asked for.
 */
public class TriggerUpdateMethod extends UpdateCheck implements UpdateMethod {

	public TriggerUpdateMethod(int updateType) {
		super(UpdateConfig.getVersionConfUrl(), updateType);
	}
}
