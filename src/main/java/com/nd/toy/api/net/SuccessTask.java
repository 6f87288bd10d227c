/*
 * Runnable posted by ResolveThread after a lookup returns a nonempty address; on the handler's
 * thread it passes that address string to the callback's onSuccess.
 */
package com.nd.toy.api.net;

class SuccessTask implements Runnable
{
	final ResolveThread thread;
	final String address;

	SuccessTask(ResolveThread thread, String address)
	{
		super();
		this.thread = thread;
		this.address = address;
	}

	@Override
	public void run()
	{
		thread.callback.onSuccess(address);
	}
}
