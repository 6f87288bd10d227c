/*
 * A parcelable lookup that turns a session id and version code into a Uri.
 */
package com.nd.update.updater;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;

public interface UriResolver extends Parcelable {
	Uri resolveUri(Context ctx, String sessionId, int versionCode) throws Exception;
}
