/*
 * Plays a block of PCM bytes through a streaming AudioTrack on a thread of its own. The
 * constructor builds the track and sets full volume. play() then starts an AudioThread that
 * applies pitch and panning once, writes the bytes in 256-byte chunks until they run out or stop()
 * is called, and finally flushes and releases the track. The caller's thread and the playback
 * thread share volatile flags. The AudioTrack object is the monitor both of them lock, so stop(),
 * suspend() and resume() change the flags under it and wake the waiting thread.
 */
package com.selmelia.mengine.lib;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.IOException;

class MAudio
{
    /**
     * Cleared by stop() or when the playback thread releases the track; once it is false the
     * control methods return early, so an instance cannot play again.
     */
    private volatile boolean mActive = true;
    private volatile boolean mPaused = false;
    private volatile AudioTrack mAudioTrack = null;
    private byte[]    mAudioData  = null;
    private int       mFrameCount;
    private volatile int       minBufferSize;
    private volatile float     mPitch     = 1;
    private volatile float     mPanning   = 0;
    private volatile float     mVolume    = 0;

    class AudioThread extends Thread {

        public AudioThread(){
        }

        public void run() {

            ByteArrayInputStream bis = new ByteArrayInputStream(mAudioData);
            minBufferSize *= 2;
            byte[] chunk = new byte[256];
            int bytesRead;

            // Above API level 23 the pitch goes through PlaybackParams; if the track rejects it,
            // the exception is only printed and playback goes on.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                try {
                    PlaybackParams playbackParams = new PlaybackParams();
                    playbackParams.setPitch(mPitch);
                    mAudioTrack.setPlaybackParams(playbackParams);
                } catch (IllegalArgumentException | IllegalStateException e) {
                    e.printStackTrace();
                }
            } else {
                // Older releases scale the sample rate instead, which changes speed along with
                // pitch: pitch 1.5 on a 44100 Hz track gives 66150 Hz.
                int samplingRate = (int)(mPitch * mAudioTrack.getPlaybackRate());
                mAudioTrack.setPlaybackRate(samplingRate);
            }

            if (mAudioTrack.getChannelCount() > 1) {
                // setStereoVolume takes the left gain first, so a positive panning lowers the left
                // channel, and each gain is capped by mVolume: panning 50 at volume 1 gives left
                // min(0.5, 1) = 0.5 and right min(1.5, 1) = 1.
                float volumeRightAnnotated = Math.min((100.0f - mPanning) / 100.0f, mVolume);
                float volumeLeftAnnotated = Math.min((100.0f + mPanning) / 100.0f, mVolume);
                mAudioTrack.setStereoVolume(volumeRightAnnotated, volumeLeftAnnotated);

            }

            // writing data
            mAudioTrack.play();
            try {
                while ((bytesRead = bis.read(chunk)) != -1) {
                    if (mActive == false) {
                        break;
                    }
                    mAudioTrack.write(chunk, 0, bytesRead);
                    synchronized (mAudioTrack) {
                        // Waits in a loop so that a wakeup with mPaused still set waits again;
                        // resume() and stop() clear the flag before they notify.
                        while (mPaused) {
                            try { mAudioTrack.wait();}
                            catch (InterruptedException e) { Thread.currentThread().interrupt();}
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Done under the monitor, so a concurrent setVolume(), stop() or getProgress() either
            // finishes first or afterwards sees mActive false and leaves the released track alone.
            synchronized(mAudioTrack)
            {
                mAudioTrack.flush();
                mAudioTrack.release();
                mActive = false;
            }
        }
    }

    public static MAudio CreateAudioAndPlay(byte[]    pAudioData,
                                            int       pFrameCount,
                                            int       pSampleRate,
                                            int       pNumChannels,
                                            int       pPrecision,
                                            boolean   pLoop,
                                            float     pPitch,
                                            float     pPanning)
    {
        MAudio audio    = new MAudio(pAudioData, pFrameCount, pSampleRate, pNumChannels, pPrecision, pLoop);
        // Set before play() because the playback thread reads pitch and panning only when it
        // starts.
        audio.mPitch    = pPitch;
        audio.mPanning  = pPanning;
        audio.play();
        return audio;
    }

    public MAudio(byte[]    pAudioData,
                  int       pFrameCount,
                  int       pSampleRate,
                  int       pNumChannels,
                  int       pPrecision,
                  boolean   pLoop)
    {
        mAudioData  = pAudioData;
        mFrameCount = pFrameCount;
        // For 16-bit samples the count is halved, so 88200 becomes 44100; getProgress() divides
        // the playback head, counted in frames, by this value.
        if (pPrecision == 16) {
            mFrameCount /= 2;
        }

        // A channel count other than 2 means mono and a precision other than 16 means 8-bit; the
        // track's buffer is exactly this minimum size.
        minBufferSize = AudioTrack.getMinBufferSize(
                pSampleRate,
                pNumChannels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                pPrecision == 16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT);

        mAudioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                pSampleRate,
                pNumChannels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                pPrecision == 16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT,
                minBufferSize,
                AudioTrack.MODE_STREAM);

        float defaultVolume = 1.0f;
        // the volume goes from 0.0f - 1.0f
        setVolume(defaultVolume);
    }

    public void finalize()
    {
        // release() leaves the track in STATE_UNINITIALIZED, so a track the playback thread
        // already released is not stopped or released again.
        if (mAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
            mAudioTrack.stop();
            mAudioTrack.release();
        }
    }

    public void setVolume(float volume)
    {
        synchronized(mAudioTrack) {
            if (mActive == false || mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                return;
            }
            mVolume = volume;
            // A multi-channel track keeps the panning that playback started with.
            if (mAudioTrack.getChannelCount() > 1) {
                mAudioTrack.setStereoVolume(Math.min((100.0f - mPanning) / 100.0f, volume), Math.min((100.0f + mPanning) / 100.0f, volume));
            } else {
                mAudioTrack.setStereoVolume(volume, volume);
            }
        }
    }

    public void play()
    {
        if (mActive == false || mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            return;
        }

        AudioThread thread = new AudioThread();
        thread.start();
    }

    public void stop()
    {
        synchronized(mAudioTrack) {
            if (mActive == false || mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                return;
            }
            // Pausing without flushing lets the playback thread leave its loop and do the flush
            // and release itself; a suspended thread is woken as resume() does.
            mAudioTrack.pause();
            mActive = false;
            mPaused = false;
            mAudioTrack.notifyAll();
        }
    }

    public void suspend()
    {
        synchronized(mAudioTrack) {
            if (mActive == false || mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                return;
            }
            // Only the flag changes: the thread blocks after writing its current chunk, and the
            // track itself is not paused.
            mPaused = true;
        }
    }

    public void resume()
    {
        synchronized(mAudioTrack) {
            if (mActive == false || mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                return;
            }
            mPaused = false;
            mAudioTrack.notifyAll();
        }
    }

    public boolean isPlaying()
    {
        synchronized(mAudioTrack) {
            // Stays true while suspended, because mPaused is not checked.
            return mActive == true && mAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED;
        }
    }

    public int getProgress()
    {
        synchronized(mAudioTrack) {
            if (mActive == true && mAudioTrack.getState() != AudioTrack.STATE_UNINITIALIZED) {
                // Head position as a percentage of mFrameCount: 22050 frames played out of 44100
                // gives 50.
                return (int)((float)mAudioTrack.getPlaybackHeadPosition() / mFrameCount * 100);
            }
            return 0;
        }
    }
}
