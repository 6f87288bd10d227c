/*
 * Resolves a host name off the main thread: resolve starts a ResolveThread, and the result comes
 * back through ResolveCallback on the main looper.
 */
package com.nd.toy.api.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class HostResolver
{

	public static void resolve(final String host, final ResolveCallback callback)
	{
		// Binding the handler to the main looper makes the callbacks run on the UI thread,
		// whatever thread called resolve.
		final Handler handler = new Handler(Looper.getMainLooper());

		// An empty or null host or a null callback makes the call a silent no-op, so no callback
		// ever fires.
		if (!TextUtils.isEmpty(host) && callback != null)
		{
			new ResolveThread(host, handler, callback).start();
		}
	}

	public static interface ResolveCallback
	{
		void onSuccess(String ip);

		void onError(Exception e);
	}

}
