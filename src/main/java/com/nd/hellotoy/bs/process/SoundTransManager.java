/*
 * Singleton around a SoundTransmitter, which is started once, in the constructor, with a
 * TransHandler and a TransmitCallback. startTransmit sends non-empty data and shows a toast for
 * null or empty data. setCallback starts recording and installs a listener; release stops
 * recording and clears the listener, so the two are meant to be called as a pair.
 */
package com.nd.hellotoy.bs.process;

import android.os.Handler;

import com.ixbevan.nd.soundtrans.SoundTransmitter;
import com.nd.famlink.R;
import com.nd.toy.api.net.ToastUtil;

public class SoundTransManager {

	private static SoundTransManager instance = null;
	private Handler handler = new TransHandler(this);
	private SoundTransmitter transmitter = new SoundTransmitter();

	public static SoundTransManager getInstance() {
		if (instance == null) {
			synchronized (SoundTransManager.class) {
				instance = new SoundTransManager();
			}
		}
		return instance;
	}

	private SoundTransManager() {
		this.transmitter.start(handler, new TransmitCallback(this));
	}

	public void startTransmit(String data) {
		if (data != null && !"".equals(data)) {
			this.transmitter.sendTransData(data);
		} else {
			ToastUtil.showMessageRes(R.string.transInfo_null);
		}
	}
	public void stopTransmit(){
		this.transmitter.cancel();
	}

	public void setCallback(SoundTransmitter.TransmitListener callback) {
		this.transmitter.startRecording();
		this.transmitter.setListener(callback);

	}
	public void release(){
		this.transmitter.stopRecording();
		this.transmitter.setListener(null);
	}

}
