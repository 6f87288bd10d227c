package com.cy.recorder.audio.encode;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * MP3 编码器：把 16 位 PCM 编码成 MP3 写入文件。
 * Hands on to jump3r, the Java port of LAME, in place of the native com.ixbevan.mp3lame.SimpleLame
 * (same settings: 32 kbps, mono, quality 7).
 */
public class Mp3Encoder {
	private static final int BIT_RATE = 32;
	private static final int QUALITY = 7;

	private LameEncoder encoder;
	private OutputStream output;
	private byte[] pcmBytes;
	private byte[] mp3Buffer;

	/**
	 * Starts a new MP3 file; any file still open is closed first.
	 */
	public void open(int sampleRate, int channels, File file) throws IOException {
		close();
		output = new BufferedOutputStream(new FileOutputStream(file));
		AudioFormat format = new AudioFormat(sampleRate, 16, channels, true, false);
		encoder = new LameEncoder(format, BIT_RATE,
				channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
				QUALITY, false);
		mp3Buffer = new byte[encoder.getMP3BufferSize()];
		pcmBytes = new byte[encoder.getPCMBufferSize()];
	}

	/**
	 * Encodes the first count samples of pcm.
	 */
	public void encode(short[] pcm, int count) throws IOException {
		if (encoder == null || count <= 0) {
			return;
		}
		int offset = 0;
		while (offset < count) {
			// The encoder takes at most its PCM buffer size in bytes per call.
			int samples = Math.min(count - offset, pcmBytes.length / 2);
			for (int i = 0; i < samples; i++) {
				short sample = pcm[offset + i];
				// Little-endian, as the source format says.
				pcmBytes[2 * i] = (byte) (sample & 0xff);
				pcmBytes[2 * i + 1] = (byte) ((sample >> 8) & 0xff);
			}
			int written = encoder.encodeBuffer(pcmBytes, 0, samples * 2, mp3Buffer);
			if (written > 0) {
				output.write(mp3Buffer, 0, written);
			}
			offset += samples;
		}
	}

	/**
	 * Writes the last frames and closes the file; does nothing when no file is open.
	 */
	public void close() throws IOException {
		if (encoder == null) {
			return;
		}
		try {
			int written = encoder.encodeFinish(mp3Buffer);
			if (written > 0) {
				output.write(mp3Buffer, 0, written);
			}
		} finally {
			encoder.close();
			encoder = null;
			output.close();
			output = null;
		}
	}
}
