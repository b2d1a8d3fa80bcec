/*
 * Captures mono 16-bit microphone audio and hands it on in fixed blocks of two 20 ms frames.
 * start() creates the AudioRecord if needed, begins recording and launches a thread running
 * recordLoop. That loop reads one frame at a time into an accumulation buffer and calls the
 * callback's onAudioData each time the buffer fills. stop() clears recording, waits under lock
 * until the loop has ended, then stops and releases the AudioRecord, so the next start() builds a
 * new one.
 */
package com.fenbevo.voiceengine;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * 1. 负责声音数據采集
 * 2. 通过回调把声音数据传出
 */
public class VoiceRecorder
{
	private VoiceDataCallback callback = null;
    private AudioRecord audioRecord = null;
    private volatile boolean recording = false;
    /**
     * Platform minimum buffer size, used as the AudioRecord's internal buffer.
     */
    private int minBufferSize = 0;
    private int sampleRate = 16000;
    /**
     * Bytes in one 20 ms frame, for example 640 at 16000 Hz.
     */
    private int frameBytes = 0;
    /**
     * Two frames, for example 1280 bytes at 16000 Hz; each callback delivers exactly this many
     * bytes.
     */
    private int bufferSize = 0;
    /**
     * One array reused for every callback, so its contents are overwritten by the reads after the
     * callback returns.
     */
    private byte[] buffer = null;
    /**
     * Fill level of buffer; between iterations it stays below bufferSize.
     */
    private int bufferPos = 0;
    private Object lock = new Object();
    /**
     * Cleared by start() before the thread exists and set by recordLoop on exit.
     */
    private volatile boolean finished = true;
    private Thread thread = null;

    public VoiceRecorder(int sample_rate, VoiceDataCallback callback)
    {
    	this.callback = callback;
        sampleRate = sample_rate;
        // create buffer
        frameBytes = CodecUtils.computeFrameBytes(sampleRate, 1);
        bufferSize = frameBytes * 2;
        buffer = new byte[bufferSize];
        // init audio buffer
        createAudioRecord();
    }
    
    final void recordLoop()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        synchronized (lock)
        {
            int nRead = 0;
            int nIgnoredBytes = 0;
            // Each read asks for one frame, and AudioRecord may return fewer bytes.
            byte[] bFrameBuffer = new byte[frameBytes];
            try
            {
                while (recording)
                {
                    // read data
                    nRead = audioRecord.read(bFrameBuffer, 0, frameBytes);
                    // Error codes become exceptions that end the thread; the finally block still
                    // marks the loop finished and wakes stop().
                    if (nRead == AudioRecord.ERROR_INVALID_OPERATION)
                    {
                        throw new IllegalStateException("read() returned AudioRecord.ERROR_INVALID_OPERATION");
                    }
                    else if (nRead == AudioRecord.ERROR_BAD_VALUE)
                    {
                        throw new IllegalStateException("read() returned AudioRecord.ERROR_BAD_VALUE");
                    }
                    else if (nRead < 0)
                    {
                        throw new IllegalStateException("read() returned error code " + nRead);
                    }

                    // 防止 overflow
                    if (bufferPos + nRead > bufferSize)
                    {
                        // Splits a read that would overflow. For example, with bufferPos 1000,
                        // nRead 640 and bufferSize 1280, 360 bytes are held back and 280 fill the
                        // buffer to 1280. The callback then fires, the 360 bytes move to the
                        // start, and bufferPos becomes 360.
                        nIgnoredBytes = (bufferPos + nRead - bufferSize);
                    }

                    // copy data to buffer
                    System.arraycopy(bFrameBuffer, 0, buffer, bufferPos, nRead - nIgnoredBytes);
                    bufferPos += (nRead - nIgnoredBytes);

                    // transfer data via callback
                    if (bufferPos == bufferSize)
                    {
                    	// The callback runs on this recording thread, so a slow receiver delays
                    	// the next read.
                    	if(this.callback != null)
                    		this.callback.onAudioData(buffer);
                        bufferPos = 0;
                    }

                    // large than a frame，there would be data in overflow
                    if (nIgnoredBytes > 0)
                    {
                        System.arraycopy(bFrameBuffer, nRead - nIgnoredBytes, buffer, 0, nIgnoredBytes);
                        bufferPos = nIgnoredBytes;
                        nIgnoredBytes = 0;
                    }
                }
            }
            finally
            {
                // 设置线程结束标记
                finished = true;

                lock.notifyAll(); // 如果有“stop”操作，在 finished 设置前已经处于了 wait() 中，因此，此处必须 notifyAll。
            }
        }
    }

    /**
     * Returns false, with audioRecord left null, if the platform rejects the parameters or the
     * record does not initialize.
     */
    public boolean createAudioRecord()
    {
        // calculate the min buffer size
        minBufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // create AudioRecord
        try
        {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate
                    , AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
                    , minBufferSize);
            // deal with exception
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
            {
                Log.d("VoiceInput", "failed to create AudioRecord");
                audioRecord.release();
                audioRecord = null;
                return false;
            }
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
            Log.d("VoiceInput", "failed to create AudioRecord");
            if (audioRecord != null)
            {
                audioRecord.release();
            }
            audioRecord = null;
            return false;
        }
        return true;
    }

    public boolean start()
    {
        // create the AudioRecord if it does not exist
        if (audioRecord != null || createAudioRecord())
        {
            // start recording
            bufferPos = 0;
            try
            {
                // Recording is started before the thread, so the first read has an active source;
                // if it fails, no thread is launched.
                audioRecord.startRecording();
            }
            catch (IllegalStateException ex)
            {
                ex.printStackTrace();
                return false;
            }

            // start thread
            finished = false;
            // finished was cleared before recording is set and the thread starts, so a stop() from
            // another thread waits for the loop.
            recording = true;
            thread = new Thread(new VoiceRecorderRunnable(this), "Audio_Recorder_Thread");
            thread.start();
            return true;
        }
        return false;
    }

    public boolean stop()
    {
        // Does nothing when not recording, so a second stop() returns at once.
        if (recording)
        {
            recording = false;
            synchronized (lock)
            {
                // 如果线程运行中，等待它完成线程
                if (!finished)
                {
                    try
                    {
                        lock.wait();
                    }
                    catch (InterruptedException ex)
                    {
                        ex.printStackTrace();
                    }
                }

                // stop recording
                try
                {
                    // Released only after the loop has exited, so recordLoop never reads from a
                    // released record.
                    audioRecord.stop();
                    audioRecord.release();
                    audioRecord = null;
                }
                catch (IllegalStateException ex)
                {
                    ex.printStackTrace();
                }
            }
        }
        return true;
    }
}
