/*
 * Plays a recorded voice file. open() parses and checks the 64-byte header, then builds a
 * VoicePlayer and both Speex and Silk decoders. start() then launches a thread that runs readLoop,
 * which reads length-prefixed frames, decodes them with the header's codec, updates the volume and
 * feeds the samples to the player until end of file or bad data. readLoop and stop() share lock
 * and the finished flag, so stop() returns only after the loop has closed the stream. stop() then
 * releases the player and decoders, and start() works again only after a fresh open(). On a
 * natural end, the callback's onPlayFinished runs.
 */
package com.fenbevo.voiceengine;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;

/**
 * 读取语音文件，并且播放出来
 */
public class AudioDataReader
{
    /**
     * Receives onPlayFinished when readLoop ends without stop(); may be null.
     */
    private VoiceDataCallback callback = null;
    /**
     * Set by start() and cleared by stop(). readLoop checks it before each frame, and after the
     * loop it tells a natural end apart from a stop.
     */
    volatile boolean running = false;        // 运行标记。
    DataInputStream input = null;   // 输入流
    /**
     * Held by readLoop for its whole run; stop() takes it to wait for the loop and to release the
     * decoders.
     */
    private final Object lock = new Object();
    /**
     * True while no readLoop is in progress. start() clears it before the thread exists, so a
     * stop() that wins the lock first knows to wait.
     */
    private volatile boolean finished = true;  // 是否结束
    /**
     * Level of the last decoded frame from CodecUtils.computeVolume; stop() resets it to 0.
     */
    private volatile  int volume = 0;
    
    /**
     * These header fields keep their defaults until open() overwrites them from the file.
     */
    private byte version = 1;       // 1 byte
    private CodecType codec = CodecType.ACT_SILK;       // 1 byte
    private int sampleRate = 16000;     // 2 bytes
    private byte channels = 1;      // 1 bytes
    private byte frameSize = 20;    // 1 bytes
    private int frameCount = 0;     // 2 bytes
    private VoicePlayer player = null;
    private Speex speexCodec = null;
    private Silk silkCodec = null;
    
    /**
     * True only after open() has parsed the header and created the player and decoders; start()
     * refuses to run otherwise.
     */
    private boolean opened = false;
    
    public AudioDataReader(VoiceDataCallback cb)
    {
        callback = cb;
    }
    
	/**
	 * Combines two bytes, low byte first. For example, bytes 0x40, 0x01 give 64 + 256 = 320.
	 */
	protected static int readLittleEndianShort(byte[] in_buf, int off)
    {
        return (in_buf[off] & 0xFF)
                | (in_buf[off + 1] << 8);
    }
    
    /**
     * Runs on the reader thread. It needs a successful open() first, because it uses input, player
     * and decoders that only open() creates.
     */
    final void readLoop()
    {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        synchronized (lock)
        {
            // data holds one compressed frame, which the length check below keeps at 256 bytes or
            // fewer; buffer receives the decoded samples.
            byte[] data = new byte[1024];
            short[] buffer = new short[1024];
            int nRead = 0;
            int nDecoded = 0;
            
            try
            {
                while (running)
                {
                    // 读取数据长度
                    input.readFully(data, 0, 2);
                    // Each frame is a 2-byte little-endian length followed by that many bytes, as
                    // VoiceEncoder and AudioFileWriter write them. A length outside 1..256 ends
                    // playback as invalid data.
                    nRead = readLittleEndianShort(data, 0);
                    if (nRead >= 1 && nRead <= 256)
                    {
                        // 读取数据
                        input.readFully(data, 0, nRead);
                        nDecoded = 0;
                        // Only Speex and Silk frames are decoded. For any other codec, nDecoded
                        // stays 0 and the check below ends the loop.
                        if (codec == CodecType.ACT_SPEEX)
                        {
                            nDecoded = speexCodec.decode(data, buffer, nRead);
                        }
                        else if (codec == CodecType.ACT_SILK)
                        {
                            nDecoded = silkCodec.decode(data, buffer, nRead);
                        }
                        // A result below 1 means no samples came out, and playback stops instead
                        // of skipping the frame.
                        if (nDecoded < 1)
                        {
                            Log.d("AudioDataReader", "decode audio error");
                            break;
                        }
                        else
                        {
                            volume = CodecUtils.computeVolume(buffer, nDecoded);
                            
                            // 播放解码后的数据
                            player.write(buffer, nDecoded);
                            // play() is called after the first write, so the track already holds
                            // samples when it starts; later frames only append.
                            if (!player.isPlaying()) player.play();
                        }
                    }
                    else
                    {
                        Log.d("AudioDataReader", "invalid audio data");
                        break;
                    }
                }
            }
            catch (EOFException ex)
            {
                // 文件读取完毕
                Log.d("AudioDataReader", "finish to read audio data");
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                Log.d("AudioDataReader", "failed to read  data");
            }
            
            // The stream is closed here on every way out of the loop, so stop() never closes it
            // itself.
            if (input != null)
            {
                try
                {
                    input.close();
                    input = null;
                    Log.d("AudioDataReader", "success to close file");
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }

            // Set and notified while lock is still held, so a stop() waiting in lock.wait()
            // resumes only after the stream is closed.
            finished = true;
            lock.notifyAll();
        }

        // 通知结束
        if (running && callback != null)
        {
            // This fires only if the loop ended by itself, because stop() clears running
            // first. It runs after lock is released, so a stop() that another thread makes while
            // holding the manager's lock is not blocked by it; finished is already true, so a
            // stop() called from here does not wait.
            callback.onPlayFinished();
        }
    }
    
    public int getVolume()
    {
        return volume;
    }
    
    /**
     * Returns false with input left null on any failure. The finally block closes the stream
     * whenever opened is still false, which covers each early return inside the try.
     */
    public boolean open(String file)
    {
        opened = false;
        try
        {
            input = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            Log.d("AudioDataReader", "success to open file");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Log.d("AudioDataReader", "failed to open file");
            return false;
        }
        
        // 读取数据头
        byte[] data = new byte[64];
        byte type = 0;
        try
        {
            // Reads exactly 64 header bytes. A shorter file throws EOFException, which the catch
            // below treats as a header failure.
            input.readFully(data, 0, data.length);

            // version start from index 0
            version = data[0];

            // codec type start from index 1
            type = data[1];
            // Values 0..6 pass. fromValue maps 0 and 1 to ACT_SPEEX and 2..6 to their own
            // constants.
            if (type >= 0 && type <= 6)
            {
                codec = CodecType.fromValue(type);
            }
            else
            {
                Log.d("AudioDataReader", "failed to read header data: codec type");
                return false;
            }

            // sample rate start from index 2
            sampleRate = readLittleEndianShort(data, 2);
            if (sampleRate != 8000 && sampleRate != 16000 && sampleRate != 32000)
            {
                Log.d("AudioDataReader", "failed to read header data: samplerate");
                return false;
            }

            // channel
            channels = data[4];
            if (channels != 1 && channels != 2)
            {
                Log.d("AudioDataReader", "failed to read header data: channel");
                return false;
            }

            // frame size
            frameSize = data[5];
            if (frameSize != 20 && frameSize != 40)
            {
                Log.d("AudioDataReader", "failed to read header data: frame size");
                return false;
            }

            // frame count
            frameCount = readLittleEndianShort(data, 6);
            // AudioFileWriter patches the frame count in only at close() and only when frames were
            // written; otherwise the header keeps 0 here and the file is rejected.
            if (frameCount <= 0)
            {
                Log.d("AudioDataReader", "failed to read header data: frame count");
                return false;
            }

            Log.d("AudioDataReader", String.format("total length:%d ms", frameSize * frameCount));
            
            // create player
            player = new VoicePlayer(sampleRate);
            
            // create decoders
            speexCodec = new Speex();
            silkCodec = new Silk();
            // Both decoders are opened with the header sample rate, whichever codec the header
            // names.
            speexCodec.open(sampleRate, 4);
            silkCodec.open(sampleRate, Silk.internalSampleRate(sampleRate), Silk.toBandwidthFlag(sampleRate));
            opened = true;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            Log.d("AudioDataReader", "failed to read header data");
            return false;
        }
        finally
        {
            if (!opened && input != null)
            {
                try
                {
                    input.close();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                input = null;
            }
        }
        
        opened = true;
        return true;
    }
    
    /**
     * Duration in ms from the header; for example, 20 ms frames × 150 frames = 3000. It becomes 0
     * once stop() clears frameCount.
     */
    public int getTotalLength()
    {
        return (frameSize * frameCount);
    }
    
    public boolean start()
    {
        if (opened)
        {
            running = true;
            // finished is cleared before the thread starts, so a stop() that takes lock before
            // readLoop does waits for it.
            finished = false;
            new Thread(new AudioDataReaderRunnable(this), "AudioData_Reader_Thread").start();
            return true;
        }
        return false;
    }
    
    /**
     * Clears running first, then takes lock. Because readLoop holds lock for its whole run,
     * getting in here normally means the loop is done. The wait happens only when the thread has
     * not yet taken lock; it then sees running false, exits at once and notifies.
     */
    public void stop()
    {
        running = false;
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
            
            try
            {
                volume = 0;
                frameCount = 0;
                // The player and decoders are released under lock, once the loop can no longer use
                // them.
                if (player != null)
                {
                    player.stopPlayback();
                }
                
                if (speexCodec != null)
                {
                    speexCodec.close();
                }
                
                if (silkCodec != null)
                {
                    silkCodec.close();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
            
            // 设置线程结束标记
            finished = true;
            // Cleared so that start() refuses to run until open() succeeds again.
            opened = false;
        }
    }
}
