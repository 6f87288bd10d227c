/*
 * Uses MoreTabSupport to run the server around each test, writes a small file into the app cache,
 * uploads it with FileUploader and downloads it again from the returned URL. The upload URL must
 * lie under the /files/ path of ToyConfig.serverBaseUrl, and the downloaded file's bytes must
 * match what was written.
 */
package com.nd.hellotoy.bs.process;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.nd.hellotoy.fragment.setting.MoreTabSupport;
import com.nd.toy.api.ToyConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** A recorded voice file is uploaded to the server the setting names and downloaded back. */
@RunWith(RobolectricTestRunner.class)
public class FileUploaderTest {

    @Before
    public void setUp() throws Exception {
        MoreTabSupport.start();
    }

    @After
    public void tearDown() {
        MoreTabSupport.stop();
    }

    @Test
    public void aVoiceFileGoesUpAndComesBackFromTheServer() throws Exception {
        byte[] voice = "ID3 voice of grandma".getBytes("UTF-8");
        // Placed in the app's cache dir, an app-owned folder that Robolectric creates for each
        // test.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice1.mp3");
        Files.write(f.toPath(), voice);

        AtomicReference<Object> uploaded = new AtomicReference<>();
        FileUploader.upload(f, 2, MoreTabSupport.adapter(uploaded));
        // String.valueOf turns whatever await returns, including null, into text, so the assertion
        // message can print it.
        String url = String.valueOf(MoreTabSupport.await(uploaded));
        assertTrue(url, url.startsWith(ToyConfig.serverBaseUrl + "/files/"));

        AtomicReference<Object> downloaded = new AtomicReference<>();
        FileUploader.downloadFile(url, MoreTabSupport.adapter(downloaded));
        Object path = MoreTabSupport.await(downloaded);
        // The download callback's result is a local path; comparing every byte confirms the round
        // trip is exact.
        assertArrayEquals(voice, Files.readAllBytes(new File(String.valueOf(path)).toPath()));
    }
}
