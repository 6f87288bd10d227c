// Stands in for the sound modem's native com.example.ofdmtransport.Modulation (a JNI modulator and
// demodulator at 48 kHz that no registry serves and that cannot run here). This is a small modem of
// its own design, not the original's OFDM: binary FSK at 100 symbols a second, 16-bit mono PCM.
//   frame = 50 ms silence, 200 ms start marker (3000 Hz), then bits (0 = 4000 Hz, 1 = 5000 Hz, 10 ms
//           each, most significant bit first): a 16-bit byte count, the bytes, a 16-bit CRC-CCITT
//           of count and bytes; then 50 ms silence.
// The modulator writes one frame as a wav file; the demodulator takes microphone samples in any
// chunking, finds the marker, reads the bits and keeps a message whose checksum holds.
package com.example.ofdmtransport;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class Modulation {

    private static final int SAMPLE_RATE = 48000;
    /** Samples per bit (10 ms). */
    private static final int SYMBOL = 480;
    private static final int MARKER_HZ = 3000;
    private static final int ZERO_HZ = 4000;
    private static final int ONE_HZ = 5000;
    private static final int MARKER_SYMBOLS = 20;
    private static final int SILENCE = SAMPLE_RATE / 20;
    private static final double AMPLITUDE = 12000;
    /** The longest message a frame carries. */
    private static final int MAX_BYTES = 512;

    /** Window and step of the marker search; the window holds whole cycles of the marker tone. */
    private static final int EDGE_WINDOW = 160;
    private static final int EDGE_STEP = 16;
    /** Marker windows in a row (about 50 ms) before a marker is believed. */
    private static final int MIN_MARKER_WINDOWS = 150;
    /** Below this mean square (an RMS of 100) a window is taken for silence. */
    private static final double SILENCE_POWER = 10000;

    /** demodulate(): nothing heard, a frame being received, a whole message decoded. */
    private static final int RESULT_NONE = 0;
    private static final int RESULT_RECEIVING = 1;
    private static final int RESULT_MESSAGE = 2;

    private static final int SEARCH = 0;
    private static final int MARKER = 1;
    private static final int DATA = 2;

    private static boolean modulatorReady;
    private static boolean demodulatorReady;
    /** 'p': the sender listens for an acknowledgement frame; 'r': receive data. Both decode frames. */
    private static char demodulateMode = 'r';

    private static short[] samples = new short[0];
    private static int sampleCount;
    private static int state;
    private static int scanPos;
    private static int markerWindows;
    private static int dataStart;
    private static int bitCount;
    private static int messageLength;
    private static byte[] frameBytes;
    private static byte[] lastMessage = new byte[0];

    public static synchronized void initModulator() {
        modulatorReady = true;
    }

    public static synchronized void releaseModulator() {
        modulatorReady = false;
    }

    /** Writes one frame carrying the UTF-8 bytes of data to wavPath; false without data, an initialised modulator or a file. */
    public static synchronized boolean generateWavFile(String data, String wavPath) {
        if (!modulatorReady || data == null || data.length() == 0 || wavPath == null) {
            return false;
        }
        byte[] message;
        try {
            message = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return false;
        }
        if (message.length > MAX_BYTES) {
            return false;
        }
        short[] pcm = modulate(message);
        int dataBytes = pcm.length * 2;
        byte[] wav = new byte[44 + dataBytes];
        putAscii(wav, 0, "RIFF");
        putInt(wav, 4, 36 + dataBytes);
        putAscii(wav, 8, "WAVE");
        putAscii(wav, 12, "fmt ");
        putInt(wav, 16, 16);
        putShort(wav, 20, 1);
        putShort(wav, 22, 1);
        putInt(wav, 24, SAMPLE_RATE);
        putInt(wav, 28, SAMPLE_RATE * 2);
        putShort(wav, 32, 2);
        putShort(wav, 34, 16);
        putAscii(wav, 36, "data");
        putInt(wav, 40, dataBytes);
        for (int i = 0; i < pcm.length; i++) {
            putShort(wav, 44 + i * 2, pcm[i]);
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(wavPath);
            out.write(wav);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static short[] modulate(byte[] message) {
        byte[] frame = new byte[message.length + 4];
        frame[0] = (byte) (message.length >> 8);
        frame[1] = (byte) message.length;
        System.arraycopy(message, 0, frame, 2, message.length);
        int crc = crc16(frame, message.length + 2);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;

        int bits = frame.length * 8;
        short[] pcm = new short[SILENCE + MARKER_SYMBOLS * SYMBOL + bits * SYMBOL + SILENCE];
        int at = SILENCE;
        double phase = 0;
        for (int i = 0; i < MARKER_SYMBOLS * SYMBOL; i++) {
            phase = tone(pcm, at++, phase, MARKER_HZ);
        }
        for (int bit = 0; bit < bits; bit++) {
            boolean one = ((frame[bit / 8] >> (7 - bit % 8)) & 1) != 0;
            for (int i = 0; i < SYMBOL; i++) {
                phase = tone(pcm, at++, phase, one ? ONE_HZ : ZERO_HZ);
            }
        }
        return pcm;
    }

    /** One sample of a phase-continuous tone; returns the phase after it. */
    private static double tone(short[] pcm, int at, double phase, int hz) {
        pcm[at] = (short) Math.round(AMPLITUDE * Math.sin(phase));
        phase += 2 * Math.PI * hz / SAMPLE_RATE;
        return phase > 2 * Math.PI ? phase - 2 * Math.PI : phase;
    }

    public static synchronized void initDemodulator() {
        demodulatorReady = true;
        resetDemodulator();
    }

    /** Forgets the samples heard so far and any half-received frame. */
    public static synchronized void resetDemodulator() {
        samples = new short[SAMPLE_RATE];
        sampleCount = 0;
        state = SEARCH;
        scanPos = 0;
        markerWindows = 0;
    }

    public static synchronized void setDemodulateMode(char mode) {
        demodulateMode = mode;
    }

    /**
     * Takes count samples; returns 2 once a whole message with a good checksum is decoded (read it
     * with getDemodulatedData), 1 while a frame is being received, 0 otherwise.
     */
    public static synchronized int demodulate(short[] input, int count) {
        if (!demodulatorReady || input == null || count <= 0) {
            return RESULT_NONE;
        }
        append(input, Math.min(count, input.length));
        int result = RESULT_NONE;
        while (result == RESULT_NONE) {
            if (state == DATA) {
                result = readBits();
                if (result == RESULT_NONE && state == DATA) {
                    break;
                }
            } else if (!findMarker()) {
                break;
            }
        }
        discardHeard();
        if (result == RESULT_NONE && state != SEARCH) {
            result = RESULT_RECEIVING;
        }
        return result;
    }

    /** Scans for the marker and its end; true once the bits' start is known. */
    private static boolean findMarker() {
        while (scanPos + EDGE_WINDOW <= sampleCount) {
            boolean marker = toneShare(scanPos, EDGE_WINDOW, MARKER_HZ) >= 0.5;
            if (state == SEARCH) {
                markerWindows = marker ? markerWindows + 1 : 0;
                if (markerWindows >= MIN_MARKER_WINDOWS) {
                    state = MARKER;
                }
            } else if (!marker) {
                // the window's share of the marker falls with the square of its marker part, so it
                // drops below one half when about 0.707 of the window still holds the marker
                dataStart = scanPos + EDGE_WINDOW * 707 / 1000;
                state = DATA;
                bitCount = 0;
                messageLength = -1;
                frameBytes = new byte[2];
                return true;
            }
            scanPos += EDGE_STEP;
        }
        return false;
    }

    /** Reads the bits heard so far from the middle half of each bit. */
    private static int readBits() {
        while (dataStart + bitCount * SYMBOL + SYMBOL * 3 / 4 <= sampleCount) {
            int from = dataStart + bitCount * SYMBOL + SYMBOL / 4;
            double zero = toneShare(from, SYMBOL / 2, ZERO_HZ);
            double one = toneShare(from, SYMBOL / 2, ONE_HZ);
            if (zero + one < 0.3) {
                return lose(from);
            }
            if (one > zero) {
                frameBytes[bitCount / 8] |= (byte) (0x80 >> (bitCount % 8));
            }
            bitCount++;
            if (bitCount == 16) {
                messageLength = ((frameBytes[0] & 0xff) << 8) | (frameBytes[1] & 0xff);
                if (messageLength == 0 || messageLength > MAX_BYTES) {
                    return lose(from);
                }
                byte[] whole = new byte[messageLength + 4];
                System.arraycopy(frameBytes, 0, whole, 0, 2);
                frameBytes = whole;
            } else if (messageLength >= 0 && bitCount == frameBytes.length * 8) {
                int crc = ((frameBytes[frameBytes.length - 2] & 0xff) << 8) | (frameBytes[frameBytes.length - 1] & 0xff);
                if (crc != crc16(frameBytes, frameBytes.length - 2)) {
                    return lose(from);
                }
                lastMessage = new byte[messageLength];
                System.arraycopy(frameBytes, 2, lastMessage, 0, messageLength);
                state = SEARCH;
                markerWindows = 0;
                scanPos = dataStart + bitCount * SYMBOL;
                return RESULT_MESSAGE;
            }
        }
        return RESULT_NONE;
    }

    /** Drops a broken frame and searches again from where it broke. */
    private static int lose(int at) {
        state = SEARCH;
        markerWindows = 0;
        scanPos = at;
        return RESULT_NONE;
    }

    /** The part of the window's power that is the tone: near 1 for the pure tone, near 0 without it or in silence. */
    private static double toneShare(int from, int n, int hz) {
        double coeff = 2 * Math.cos(2 * Math.PI * hz / SAMPLE_RATE);
        double s1 = 0, s2 = 0, energy = 0;
        for (int i = from; i < from + n; i++) {
            double x = samples[i];
            energy += x * x;
            double s = x + coeff * s1 - s2;
            s2 = s1;
            s1 = s;
        }
        if (energy / n < SILENCE_POWER) {
            return 0;
        }
        double power = s1 * s1 + s2 * s2 - coeff * s1 * s2;
        return 2 * power / (n * energy);
    }

    private static void append(short[] input, int count) {
        if (sampleCount + count > samples.length) {
            short[] bigger = new short[Math.max(samples.length * 2, sampleCount + count)];
            System.arraycopy(samples, 0, bigger, 0, sampleCount);
            samples = bigger;
        }
        System.arraycopy(input, 0, samples, sampleCount, count);
        sampleCount += count;
    }

    /** Forgets the samples before the scan position (or before the frame's bits). */
    private static void discardHeard() {
        int keep = state == DATA ? dataStart : scanPos;
        if (keep <= 0) {
            return;
        }
        System.arraycopy(samples, keep, samples, 0, sampleCount - keep);
        sampleCount -= keep;
        scanPos -= keep;
        if (state == DATA) {
            dataStart = 0;
        }
    }

    /** The last decoded message. */
    public static synchronized byte[] getDemodulatedData() {
        return lastMessage.clone();
    }

    public static synchronized void releaseDemodulator() {
        demodulatorReady = false;
        samples = new short[0];
        sampleCount = 0;
    }

    /** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of the first n bytes. */
    private static int crc16(byte[] b, int n) {
        int crc = 0xffff;
        for (int i = 0; i < n; i++) {
            crc ^= (b[i] & 0xff) << 8;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xffff;
        }
        return crc;
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
