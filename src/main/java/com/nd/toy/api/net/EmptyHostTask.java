/*
 * Runnable posted to the handler's thread when a host resolves to an empty address; it reports an
 * "ip is empty" exception through the thread's callback.
 */
package com.nd.toy.api.net;

class EmptyHostTask implements Runnable
{
	final ResolveThread thread;

	EmptyHostTask(ResolveThread t)
	{
		thread = t;
	}

	@Override
	public void run()
	{
		thread.callback.onError( new Exception("ip is empty"));
	}
}
