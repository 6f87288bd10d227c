/*
 * Contract for sending credentials or bytes to a device. start supplies a Handler and a
 * TransmitRsp, which then receives SUCCESS, FAILURE or TIMEOUT with a data string.
 */
package com.ixbevan.nd.soundtrans;

import android.os.Handler;

public interface BindDevInterface {
	
	abstract class TransmitRsp{
		public enum TransResult{
			SUCCESS, FAILURE, TIMEOUT;
		}
		public abstract void onResult(TransResult rslt, String data);
	}
	
	void start(Handler handler, TransmitRsp rsp);
	
	boolean bindWithCredentials(String ssid, String pwd, String randomCode);
	
	boolean bindWithBytes(String ssid, String flag, byte[] data);
	
	void stop();

	void cancel();

}
