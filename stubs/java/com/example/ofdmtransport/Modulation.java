// Stands in for the sound modem's native com.example.ofdmtransport.Modulation (a JNI OFDM modulator
// and demodulator, 48 kHz, that no registry serves and that cannot run here). The modulator reports
// that it "sent" the data: it writes a short silent 48 kHz mono wav where the player expects one and
// returns true. The demodulator hears no modem signal, so it never completes a message and hands out
// no data.
package com.example.ofdmtransport;

import java.io.FileOutputStream;
import java.io.IOException;

public class Modulation {

    private static final int SAMPLE_RATE = 48000;
    /** A tenth of a second of silence. */
    private static final int SAMPLES = SAMPLE_RATE / 10;

    /** demodulate(): no message found in the samples. */
    private static final int RESULT_NONE = 0;

    private static boolean modulatorReady;
    private static boolean demodulatorReady;
    private static char demodulateMode = 'r';

    public static synchronized void initModulator() {
        modulatorReady = true;
    }

    public static synchronized void releaseModulator() {
        modulatorReady = false;
    }

    /** Writes the wav for the data to wavPath; false without data, an initialised modulator or a file. */
    public static synchronized boolean generateWavFile(String data, String wavPath) {
        if (!modulatorReady || data == null || data.length() == 0 || wavPath == null) {
            return false;
        }
        int dataBytes = SAMPLES * 2;
        byte[] header = new byte[44];
        putAscii(header, 0, "RIFF");
        putInt(header, 4, 36 + dataBytes);
        putAscii(header, 8, "WAVE");
        putAscii(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, 1);
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, SAMPLE_RATE * 2);
        putShort(header, 32, 2);
        putShort(header, 34, 16);
        putAscii(header, 36, "data");
        putInt(header, 40, dataBytes);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(wavPath);
            out.write(header);
            out.write(new byte[dataBytes]);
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

    public static synchronized void initDemodulator() {
        demodulatorReady = true;
    }

    public static synchronized void resetDemodulator() {
        demodulateMode = 'r';
    }

    /** 'p': listen for the receiver's acknowledgement; 'r': receive data. */
    public static synchronized void setDemodulateMode(char mode) {
        demodulateMode = mode;
    }

    /** Takes count samples; returns 2 once a whole message is decoded, which never happens here. */
    public static synchronized int demodulate(short[] samples, int count) {
        return RESULT_NONE;
    }

    /** The last decoded message: none. */
    public static synchronized byte[] getDemodulatedData() {
        return new byte[0];
    }

    public static synchronized void releaseDemodulator() {
        demodulatorReady = false;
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
