package com.nd.update.updater;

/**
 * A way of finding the newest version that UpdateTask runs in UpdateService.
 */
public interface UpdateMethod extends UpdateResult {
}
