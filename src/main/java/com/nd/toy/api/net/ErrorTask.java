/*
 * Runnable posted by ResolveThread to hand the exception caught during lookup to the callback's
 * onError on the handler's thread.
 */
package com.nd.toy.api.net;

class ErrorTask implements Runnable
{
	final ResolveThread thread;
	final Exception error;

	ErrorTask(ResolveThread t, Exception e)
	{
		thread = t;
		error = e;
	}

	@Override
	public void run()
	{
		thread.callback.onError( error );
	}
}
