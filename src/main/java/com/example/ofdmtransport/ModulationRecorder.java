/*
 * Captures 16-bit mono microphone audio at 48 kHz on its own thread and feeds it to the Modulation
 * demodulator until stopped or interrupted. start stops any running capture, waits for the old
 * thread, prepares and starts AudioRecord, then launches run. run picks the demodulate mode from
 * encodeMode, reports each complete result to the RecordListener, and on exit calls onExit and
 * releases the recorder and demodulator. The public running and stopRequested flags are shared
 * between the caller and the worker thread.
 */
package com.example.ofdmtransport;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.UnsupportedEncodingException;

public class ModulationRecorder implements Runnable {

	private final static int SAMPLE_RATE = 48000;

	private int bufferSize = 0;
	private short[] buffer;

	private int readCount = 0;
	private int resultCode = 0;

	private AudioRecord audioRecord = null;
	private Thread thread;
	public boolean stopRequested = false;

	public boolean running = false;
	private boolean encodeMode = false;

	public interface RecordListener {
		public void onSuccess();
		public void onData(String msg);
		public void onExit();
	}

	private RecordListener listener;

	public ModulationRecorder(RecordListener l, boolean encodeMode) {
		listener = l;
		this.encodeMode = encodeMode;
	}

	public boolean start() {
		if (running) {
			stop();
		}
		// Joining the previous worker lets its cleanup, which releases audioRecord and the
		// demodulator, finish before a new recorder is built. The join is skipped on the worker
		// itself, where it would never return.
		if (thread != null && thread != Thread.currentThread()) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		if (!prepareAudioRecord()) {
			return false;
		}
		stopRequested = false;
		running = true;
		thread = new Thread(this);
		thread.start();
		return true;
	}

	private boolean prepareAudioRecord() {
		bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// bufferSize is in bytes, so a floor of 48000 bytes gives reads of 24000 samples, half a
		// second of audio.
		if (bufferSize < SAMPLE_RATE) {
			bufferSize = SAMPLE_RATE;
		}

		if (bufferSize == AudioRecord.ERROR_BAD_VALUE) {
			return false;
		}

		audioRecord = new AudioRecord(
				MediaRecorder.AudioSource.MIC,
				SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT,
				bufferSize);

		// Release the recorder if it failed to initialize.
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			try {
				audioRecord.release();
				audioRecord = null;
				return false;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		audioRecord.startRecording();
		return true;
	}

	public void stop() {
		// stopRequested is set before the interrupt, so the loop still exits even if the interrupt
		// is consumed elsewhere.
		stopRequested = true;
		if (thread != null) {
			thread.interrupt();
		}
		if (audioRecord != null) {
			try {
				audioRecord.stop();
				audioRecord.release();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		Modulation.initDemodulator();
		Modulation.resetDemodulator();
		// encodeMode selects mode 'p' and the onSuccess path; otherwise mode 'r' and the
		// decoded-data path.
		if (encodeMode) {
			Modulation.setDemodulateMode('p');
		} else {
			Modulation.setDemodulateMode('r');
		}
		// Half the byte count, because each short holds one 16-bit sample.
		buffer = new short[bufferSize / 2];
		while (!Thread.interrupted() && !stopRequested && audioRecord != null) {
			try {
				readCount = audioRecord.read(buffer, 0, (bufferSize / 2));
			} catch (Exception e) {
				// A failed read just retries, and the loop conditions are checked again first.
				continue;
			}
			// If we read something, push it off to the demodulator.
			if (readCount > 0) {
				resultCode = Modulation.demodulate(buffer, readCount);
			} else {
				continue;
			}

			// 2 means a complete message has been demodulated
			if (resultCode == 2) {
				if (encodeMode) {
					listener.onSuccess();
				} else {
					byte[] data = Modulation.getDemodulatedData();
					String msg = "";
					try {
						msg = new String(data, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					listener.onData(msg);
				}

				try {
					// An interrupt during this sleep clears the interrupt flag, so the loop then
					// ends through stopRequested, which stop() sets before interrupting.
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
			}
		}
		running = false;

		// onExit runs before the recorder and demodulator are released.
		listener.onExit();

		try {
			audioRecord.stop();
			audioRecord.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		audioRecord = null;
		Modulation.releaseDemodulator();
	}
}
