/*
 * Background thread that looks up one host and posts one of SuccessTask, EmptyHostTask or
 * ErrorTask to the handler, so the caller's callback fires once on the handler's thread. Those
 * tasks read the callback from this thread object.
 */
package com.nd.toy.api.net;

import android.os.Handler;
import android.text.TextUtils;

import java.net.InetAddress;

final class ResolveThread extends Thread
{
	final String host;
	final Handler handler;
	final HostResolver.ResolveCallback callback;

	ResolveThread(String host, Handler handler, HostResolver.ResolveCallback callback)
	{
		this.host = host;
		this.handler = handler;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		try
		{
			// getByName may block on a DNS lookup, which is why it runs on this thread and not the
			// caller's.
			InetAddress inetAddress = InetAddress.getByName(host);
			String ip = inetAddress.getHostAddress();

			if ( TextUtils.isEmpty(ip) )
			{
				handler.post(new EmptyHostTask(this));
			}
			else
			{
				handler.post(new SuccessTask(this, ip));
			}
		}
		catch (Exception e)
		{
			// Any exception, including an unknown host, is printed and then forwarded to onError.
			e.printStackTrace();
			handler.post(new ErrorTask(this, e));
		}
	}
}
