/*
 * Receives transmit results from the SoundTransmitter started by SoundTransManager; onResult has
 * an empty body, so results and details are dropped.
 */
package com.nd.hellotoy.bs.process;

import com.ixbevan.nd.soundtrans.BindDevInterface;

/**
 * 绑定过程中发送的回调类
 */
class TransmitCallback extends BindDevInterface.TransmitRsp {
	final SoundTransManager owner;
	TransmitCallback(SoundTransManager soundTransManager) {
		owner = soundTransManager;
	}

	@Override
	public void onResult(BindDevInterface.TransmitRsp.TransResult result, String detail) {
	}

}
