/*
 * Records through AudioRecorder, with a NarrowbandSource feeding an Mp3Encoder, and checks what
 * reaches the RecordListener. A finished take arrives once, with its path and whole-second length,
 * and is a real MP3. A start whose file cannot be opened does not block the next take. Cancelling,
 * whether mid-take or right after a zero-second getElapsedSeconds, leaves no file. Each test waits
 * in real time, ends the take, then drains the main looper before asserting.
 */
package com.cy.recorder.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.cy.recorder.RecordListener;
import com.cy.recorder.audio.encode.Mp3Encoder;
import com.cy.recorder.audio.source.NarrowbandSource;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A voice message recorded as the chat, greeting and alarm-bell screens do it: components set,
 * recording started on press, stopped on release with getElapsedSeconds, the MP3 file handed to
 * the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    /**
     * TemporaryFolder gives each test a new directory and removes it after the test, so paths
     * never collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new test instance per test, so both lists start empty and index 0 is always
     * that test's first delivery.
     */
    private final List<String> savedPaths = new ArrayList<String>();
    private final List<Integer> savedDurations = new ArrayList<Integer>();
    private AudioRecorder recorder;

    @Before
    public void setUp() {
        recorder = AudioRecorder.getInstance(RuntimeEnvironment.getApplication());
        recorder.setComponents(new NarrowbandSource(), new Mp3Encoder());
        recorder.setListener(new RecordListener() {
            @Override
            public void onVolumeChanged(int volume) {
            }

            @Override
            public void onRecordingSaved(int duration, String path) {
                savedDurations.add(duration);
                savedPaths.add(path);
            }
        });
    }

    @Test
    public void finishedRecordingIsDeliveredAsMp3File() throws Exception {
        // The record subdirectory is not made here, so the passing assert also shows that the
        // take's parent directory gets created.
        String path = new File(folder.getRoot(), "record/1700000000000.mp3").getPath();

        recorder.startRecording(path);
        // 1200 ms lies between one and two seconds, which is what makes the expected length 1.
        Thread.sleep(1200);
        int seconds = recorder.getElapsedSeconds();
        // Runs what is queued on the main looper, so a delivery posted there has reached the
        // listener before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, seconds);
        assertEquals(1, savedPaths.size());
        assertEquals(path, savedPaths.get(0));
        assertEquals(Integer.valueOf(1), savedDurations.get(0));
        File file = new File(path);
        assertTrue(file.length() > 0);
        byte[] head = new byte[2];
        FileInputStream in = new FileInputStream(file);
        try {
            assertEquals(2, in.read(head));
        } finally {
            in.close();
        }
        // An MP3 frame starts with 11 set sync bits.
        assertEquals(0xff, head[0] & 0xff);
        // The mask keeps the top three bits of the second byte; with the eight bits of the first
        // byte they make the eleven.
        assertEquals(0xe0, head[1] & 0xe0);
    }

    @Test
    public void aRecordingWhoseFileCannotBeCreatedLetsTheNextOneRun() throws Exception {
        // A directory stands where the file should go, so the encoder cannot open it.
        recorder.startRecording(folder.newFolder("taken.mp3").getPath());
        // Mp3Encoder.open throws on the directory before it assigns its encoder, so its encode
        // calls return at once; cancel then ends that take.
        recorder.cancel();
        String path = new File(folder.getRoot(), "next.mp3").getPath();

        recorder.startRecording(path);
        Thread.sleep(1200);
        recorder.getElapsedSeconds();
        shadowOf(Looper.getMainLooper()).idle();

        // If the failed take had been delivered, its directory path would sit at index 0, so this
        // also shows it delivered nothing.
        assertEquals(path, savedPaths.get(0));
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void cancelledRecordingLeavesNoFileAndNoDelivery() throws Exception {
        String path = new File(folder.getRoot(), "cancelled.mp3").getPath();

        recorder.startRecording(path);
        Thread.sleep(100);
        recorder.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(path).exists());
        assertTrue(savedPaths.isEmpty());
        assertEquals(0, recorder.getElapsedSeconds());
    }

    @Test
    public void tooShortRecordingIsDeliveredThenDeletedByCancel() throws Exception {
        // The screens keep a take only from one second on; a shorter one is cancelled after
        // getElapsedSeconds, which must still remove its file.
        String path = new File(folder.getRoot(), "short.mp3").getPath();

        recorder.startRecording(path);
        int seconds = recorder.getElapsedSeconds();
        recorder.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, seconds);
        assertFalse(new File(path).exists());
    }
}
