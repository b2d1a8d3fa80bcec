/*
 * Compresses captured 16-bit PCM into the voice file format. The recorder's callback reaches
 * enqueue(), which copies each buffer into an AudioChunk and appends it to pending. A thread
 * started by start() runs encodeLoop, which cuts each chunk into 20 ms frames, measures the
 * volume, optionally runs Speex preprocessing, encodes with Silk and passes length-prefixed frames
 * to AudioFileWriter. open() must succeed before start(). stop() waits for the loop, then closes
 * the file writer (which writes the frame count) and the codecs.
 */
package com.fenbevo.voiceengine;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 1. 负责数据读取
 * 2. 负责压缩
 * 3. 负责写入声音文件
 */
public class VoiceEncoder
{
    private AudioChunk currentChunk;
    /**
     * Fixed to Silk; this id goes into the file header and selects the encode branch in
     * encodeLoop.
     */
    private static final CodecType codecType = CodecType.ACT_SILK;
    private volatile boolean preprocessEnabled = false;
    private final Object writeLock = new Object();
    private final Object queueLock = new Object();
    /**
     * Queue of AudioChunks from enqueue(); the list is synchronized, and additions and removals
     * also hold queueLock.
     */
    private List pending;
    private volatile boolean finished = true;
    private AudioFileWriter fileWriter = null;
    private boolean opened = false;
    /**
     * Starts true, so enqueue() accepts data even before start(); after stop() clears it,
     * enqueue() drops new data.
     */
    private volatile boolean running = true;
    private int sampleRate = 16000;
    private Speex speex = null;
    private Silk silk = null;
    /**
     * Bytes per 20 ms mono frame; for example, 16000 Hz gives 1 × 2 × 16000 × 20 / 1000 = 640.
     */
    int frameSize = 0;
    private volatile int volume = 0;

    public VoiceEncoder(int sample_rate)
    {
        sampleRate = sample_rate;
        frameSize = CodecUtils.computeFrameBytes(sampleRate, 1);
        
        // 待编码数据队列
        pending = Collections.synchronizedList(new LinkedList());
        // 文件写入封装
        fileWriter = new AudioFileWriter();
    }

    /**
     * Reads size samples as little-endian 16-bit pairs; for example, bytes 0x34, 0x12 give 0x1234.
     * in must hold at least 2 × size bytes.
     */
    private short[] toShortArray(byte[] in, int size)
    {
        short[] out = new short[size];
        for (int i = 0; i < out.length; ++i)
        {
            out[i] = (short)(in[i * 2] & 0xFF | (in[i * 2 + 1] & 0xFF) << 8);
        }
        return out;
    }

    public int getVolume()
    {
        return volume;
    }

    public void setPreprocessEnabled(boolean enabled)
    {
        preprocessEnabled = enabled;
    }

    /**
     * The chunk copies size bytes, so the caller may reuse data right away.
     */
    public void enqueue(byte[] data, int size)
    {
        if (running)
        {
            synchronized (queueLock)
            {
                pending.add(new AudioChunk(this, data, size));
            }
        }
    }

    public boolean open(String file)
    {
        opened = false;
        // open fileWriter
        fileWriter.setCodec(codecType, sampleRate);
        if (fileWriter.create(file))
        {
            // open encoder
            speex = new Speex();
            // Speex is opened here even though Silk does the encoding, because encodeLoop uses it
            // for preprocessing.
            speex.open(sampleRate, 4);
            speex.setAGC(false, 0);
            speex.setDenoise(true, -30);
            speex.setVAD(false);
            // This call overrides the setDenoise above with the current preprocessEnabled, so
            // setPreprocessEnabled must be called before open() for denoise to match.
            speex.setDenoise(preprocessEnabled, -30);
            // open silk
            if (codecType == CodecType.ACT_SILK)
            {
                silk = new Silk();
                silk.open(sampleRate, Silk.internalSampleRate(sampleRate), Silk.toBandwidthFlag(sampleRate));
            }
            opened = true;
            return true;
        }
        return false;
    }

    // unit ms. 录制的总时间ms
    public int getDuration()
    {
        return fileWriter.getDuration();
    }

    public boolean start()
    {
        if (opened)
        {
            running = true;
            // finished is cleared before the thread starts, so a stop() that takes writeLock first
            // waits for encodeLoop.
            finished = false;
            new Thread(new VoiceEncoderRunnable(this), "AudioData_Writer_Thread").start();
            return true;
        }
        return false;
    }

    /**
     * Holds writeLock for its whole run and polls pending every 20 ms while it is empty; it exits
     * once running is false.
     */
    public void encodeLoop()
    {
        synchronized (writeLock)
        {
            short nFrameCount, sEncodedSize = 0;
            // data holds one raw frame and then its encoded bytes. buffer collects one chunk's
            // output as length-plus-bytes pairs and is sized 2 × frameSize (1280 bytes at 16000
            // Hz).
            byte[] data = new byte[frameSize];
            byte[] buffer = new byte[frameSize * 2];
            int bufferUsed;
            try
            {
                while (running)
                {
                    if (pending.size() > 0)
                    {
                        synchronized (queueLock)
                        {
                            currentChunk = (AudioChunk)pending.remove(0);
                            // Whole frames only, so a trailing partial frame is dropped. The
                            // recorder's 1280-byte chunks at 16000 Hz give 2 frames.
                            nFrameCount = (short)(currentChunk.length / frameSize);
                            // A chunk shorter than one frame is discarded without writing
                            // anything.
                            if (nFrameCount < 1)
                            {
                                continue;
                            }
                            else
                            {
                                bufferUsed = 0;
                            }
                            for (int i = 0; i < nFrameCount; i++)
                            {
                                System.arraycopy(currentChunk.data, frameSize * i, data, 0, frameSize);
                                // frameSize bytes give frameSize / 2 samples, for example 320 at
                                // 16000 Hz.
                                short[] in = toShortArray(data, frameSize / 2);
                                // Volume is measured on the raw frame, before preprocessing.
                                volume = CodecUtils.computeVolume(in, in.length);
                                // 前处理
                                if (preprocessEnabled)
                                {
                                    speex.preprocess(in, in.length);
                                }
                                // 编码
                                if (codecType == CodecType.ACT_SPEEX)
                                {
                                    // The encoded bytes overwrite data, whose raw contents were
                                    // already converted into in.
                                    sEncodedSize = (short)speex.encode(in, 0, data);
                                    if (sEncodedSize <= 0)
                                    {
                                        continue;
                                    }
                                }
                                else if (codecType == CodecType.ACT_SILK)
                                {
                                    sEncodedSize = (short)silk.encode(in, 0, data, frameSize / 2);
                                    if (sEncodedSize <= 0)
                                    {
                                        continue;
                                    }
                                }
                                else
                                {
                                    sEncodedSize = 0;
                                }
                                // 压缩后长度数据
                                buffer[bufferUsed] = (byte)(sEncodedSize & 0xFF);
                                buffer[bufferUsed + 1] = (byte)(sEncodedSize >>> 8 & 0xFF);
                                // 使指针指向数据区
                                bufferUsed += 2;
                                // 压缩后存放
                                System.arraycopy(data, 0, buffer, bufferUsed, sEncodedSize);
                                bufferUsed += sEncodedSize;
                            }
                            // 写入文件
                            if (bufferUsed > 0)
                            {
                                // One write per chunk; the writer adds nFrameCount to the header
                                // frame total.
                                fileWriter.write(buffer, bufferUsed, nFrameCount);
                            }
                        }
                    }
                    else
                    {
                        try
                        {
                            // While the queue is empty, at most one 20 ms frame period passes
                            // before new data is noticed.
                            Thread.sleep(20);
                        }
                        catch (InterruptedException ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            finally
            {
                // 设置线程结束标记
                finished = true;

                writeLock.notifyAll(); // 如果有“stop”操作，在 finished 设置前已经处于了 wait() 中，因此，此处必须 notifyAll。
            }
        }
    }

    /**
     * Clears running, then waits under writeLock until encodeLoop has ended. This way the file is
     * closed and the frame count patched only after the last chunk has been written.
     */
    public void stop()
    {
        running = false;

        synchronized (writeLock)
        {
            if (!finished)
            {
                try
                {
                    writeLock.wait();
                }
                catch (InterruptedException ex)
                {
                    ex.printStackTrace();
                }
            }
            // close file writer
            fileWriter.close();
            // The codecs are closed after the loop has ended, so no encode or preprocess call can
            // overlap with close.
            if (speex != null)
            {
                speex.close();
            }
            if (silk != null)
            {
                silk.close();
            }
            finished = true;
            opened = false;
            volume = 0;
        }
    }
}
