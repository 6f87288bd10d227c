/*
 * An UpdateCheck of the given address whose update type is always AUTO_CHECK.
 */
package com.nd.update.updater;

import com.nd.update.UpdateInitiator;

/**
 * Reads the version file at a given address, as an automatic check.
 */
public class UrlUpdateMethod extends UpdateCheck implements UpdateMethod {

	public UrlUpdateMethod(String url) {
		super(url, UpdateInitiator.UpdateType.AUTO_CHECK.ordinal());
	}
}
