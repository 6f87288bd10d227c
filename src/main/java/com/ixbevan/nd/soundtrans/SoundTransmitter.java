/*
 * Sends data as sound and listens for replies, implementing BindDevInterface on top of
 * ModulationPlayer and ModulationRecorder. start must run first: it stores the Handler and
 * callback, initialises the player with a 60-second timeout and builds a recorder in data mode,
 * whose capture is started separately with startRecording. The transmitting flag allows one send
 * at a time, and the listener objects report outcomes through postResult on the caller's Handler.
 */
package com.ixbevan.nd.soundtrans;

import android.os.Handler;
import android.util.Log;

import com.example.ofdmtransport.ModulationPlayer;
import com.example.ofdmtransport.ModulationRecorder;

public class SoundTransmitter implements BindDevInterface {

	private static final int TIMEOUT_SECONDS = 60;
	
	private boolean transmitting = false;
	private ModulationPlayer player;
	private Handler handler;

	@Override
	public void start(Handler handler, TransmitRsp callback) {
		this.handler = handler;
		this.callback = callback;
		initPlayer();
		initRecorder();
	}
	
	private void initPlayer() {
		player = new ModulationPlayer();
		player.init(playerListener, TIMEOUT_SECONDS);
	}

	private void initRecorder() {
		recorder = new ModulationRecorder(recordListener, false);
	}
	
	private ModulationRecorder recorder;

	BindDevInterface.TransmitRsp callback;

	private Runnable timeoutTask = new TimeoutRunnable(this);
	
	private ModulationPlayer.PlayerListener playerListener = new PlayerFinishListener(this);

	private ModulationRecorder.RecordListener recordListener = new RecordAckListener(this);

	public interface TransmitListener {
		public void onTransData(String msg);
	}

	TransmitListener listener;

	public void setListener(TransmitListener listener) {
		this.listener = listener;
	}

	@Override
	public void cancel() {
		stop();
	}

	@Override
	public boolean bindWithCredentials(String ssid, String pwd, String customData) {
		// Calls made while a send is active are ignored but still return true. Only stop clears
		// the flag.
		if (!transmitting) {
			transmitting = true;
			String data = buildTransData(ssid, pwd, customData);
			Log.i("BindBySoundWave", "soundwav transData length:" + data.length());
			player.play(data);
		}
		return true;
	}

	@Override
	public boolean bindWithBytes(String ssid, String flag, byte[] data) {
		// The bytes are decoded with the platform default charset.
		return bindWithCredentials(ssid, flag, new String(data));
	}

	public boolean sendTransData(String data) {
		// Null or empty data is rejected before the transmitting flag is checked.
		if (data == null || "".equals(data)) {
			return false;
		}
		if (!transmitting) {
			transmitting = true;
			Log.i("BindBySoundWave", "soundwav transData length:" + data.length());
			player.play(data);
		}
		return true;
	}

	@Override
	public void stop() {
		if (transmitting) {
			transmitting = false;
			player.stop();
		}
	}

	public void startRecording() {
		if (recorder != null) {
			recorder.start();
		}
	}

	public void stopRecording() {
		if (recorder != null) {
			recorder.stop();
		}
	}

	private String buildTransData(String ssid, String pwd, String str) {
		// For example, ("net", "pw", "42") becomes "{net,pw,42}".
		return "{" + ssid + "," + pwd + "," + str + "}";
	}
	
	void postResult(BindDevInterface.TransmitRsp.TransResult result, String msg) {
		// Requires start to have set the handler first.
		handler.post(new ResultRunnable(this, result, msg));
	}

}
