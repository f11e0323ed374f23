/*
 * Robolectric tests of MAudio's threaded playback. A ShadowAudioTrack listener copies every byte
 * written to any track, along with its format and writing thread, so tests can check what was
 * played and from where. Playback runs on its own thread, so tests poll with await and sleep
 * briefly to show that nothing more arrives. The cases cover 8- and 16-bit output, suspend and
 * resume mid-stream, stop while suspended, and the controls after stop.
 */
package com.selmelia.mengine.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioTrack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MAudioTest {
    /**
     * The audio thread writes it under its own lock, and writtenSize reads it under the same lock.
     */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    /**
     * Volatile, because the writer thread sets these and the test thread reads them.
     */
    private volatile AudioFormat format;
    private volatile Thread writer;
    /**
     * When set, the listener stops this audio from inside its first write, on the writer thread.
     */
    private volatile MAudio stopOnFirstWrite;
    /**
     * Hears writes to every AudioTrack; it is added and removed around each test so listeners do
     * not pile up.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, audioFormat) -> {
        synchronized (written) {
            written.write(data, 0, data.length);
        }
        format = audioFormat;
        writer = Thread.currentThread();
        if (stopOnFirstWrite != null) {
            stopOnFirstWrite.stop();
        }
    };

    @Before
    public void listen() {
        ShadowAudioTrack.addAudioDataListener(listener);
    }

    @After
    public void stopListening() {
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    /**
     * Example: pcm(300) holds 0 to 255 and then 0 to 43 again, since the cast keeps the low 8
     * bits.
     */
    private static byte[] pcm(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) i;
        }
        return data;
    }

    private int writtenSize() {
        synchronized (written) {
            return written.size();
        }
    }

    /**
     * The same 5-second poll as Engine.await, for any condition.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void playsPcmOnItsOwnThread() throws Exception {
        // Each row is bits, channels, and the encoding expected for them: 8-bit mono and 16-bit
        // stereo.
        int[][] cases = { { 8, 1, AudioFormat.ENCODING_PCM_8BIT }, { 16, 2, AudioFormat.ENCODING_PCM_16BIT } };
        for (int[] pcmCase : cases) {
            written.reset();
            byte[] data = pcm(1000);
            MAudio audio = MAudio.CreateAudioAndPlay(data, data.length, 22050, pcmCase[1], pcmCase[0], false, 1f, 0f);
            await(() -> !audio.isPlaying());
            // The written bytes must equal the input exactly and in order, and must come from a
            // thread other than the test's.
            assertArrayEquals(data, written.toByteArray());
            assertEquals(pcmCase[1], format.getChannelCount());
            assertEquals(pcmCase[2], format.getEncoding());
            assertNotSame(Thread.currentThread(), writer);
        }
    }

    @Test
    public void suspendHoldsAndResumeFinishes() throws Exception {
        // 1024 bytes of 16-bit mono are 512 frames of 2 bytes, so each 256-byte chunk is 128
        // frames.
        byte[] data = pcm(1024);
        MAudio audio = new MAudio(data, data.length, 22050, 1, 16, false);
        audio.setVolume(0.5f);
        assertEquals(0.5f, (float) ReflectionHelpers.getField(audio, "mVolume"), 0f);
        audio.suspend();
        audio.play();
        // Suspended before play, playback writes one 256-byte chunk and holds; the extra 100 ms
        // shows no more arrives while isPlaying stays true.
        await(() -> writtenSize() == 256);
        Thread.sleep(100);
        assertEquals(256, writtenSize());
        assertTrue(audio.isPlaying());
        // 128 of 512 frames
        assertEquals(25, audio.getProgress());

        // Resume writes the remaining 768 bytes, and once finished, progress reads 0 again.
        audio.resume();
        await(() -> !audio.isPlaying());
        assertEquals(1024, writtenSize());
        assertEquals(0, audio.getProgress());
    }

    @Test
    public void stopWhileSuspendedEndsThreadAndReleasesTrack() throws Exception {
        // 8820 bytes at 44100 Hz, 16-bit mono, are 4410 frames or 0.1 s, far more than the one
        // chunk written before stop.
        byte[] data = pcm(8820);
        MAudio audio = new MAudio(data, data.length, 44100, 1, 16, false);
        audio.suspend();
        audio.play();
        await(() -> writtenSize() == 256);
        // Stop while suspended must clear isPlaying at once, end the writer thread without further
        // writes, and leave the track UNINITIALIZED.
        audio.stop();
        assertFalse(audio.isPlaying());
        await(() -> !writer.isAlive());
        assertEquals(256, writtenSize());
        AudioTrack track = ReflectionHelpers.getField(audio, "mAudioTrack");
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
    }

    @Test
    public void stopEndsPlaybackAndTheControls() throws Exception {
        byte[] data = pcm(4096);
        MAudio audio = new MAudio(data, data.length, 22050, 1, 8, false);
        // Stopping from inside the first write must end playback after exactly one 256-byte chunk
        // of the 4096.
        stopOnFirstWrite = audio;
        audio.play();
        await(() -> !audio.isPlaying());
        Thread.sleep(100);
        assertEquals(256, writtenSize());

        // After stop the controls do nothing: volume stays 1, suspend, resume and play write
        // nothing, and progress reads 0.
        audio.setVolume(0.2f);
        assertEquals(1f, (float) ReflectionHelpers.getField(audio, "mVolume"), 0f);
        audio.suspend();
        audio.resume();
        audio.play();
        Thread.sleep(100);
        assertEquals(256, writtenSize());
        assertFalse(audio.isPlaying());
        assertEquals(0, audio.getProgress());
    }
}
