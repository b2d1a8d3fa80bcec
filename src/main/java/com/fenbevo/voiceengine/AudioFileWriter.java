/*
 * Writes the voice file format that AudioDataReader reads: a 64-byte header, then for each frame a
 * 2-byte little-endian length and the encoded bytes. setCodec must come before create(), because
 * create() writes the header with the frame count left zero and remembers its offset. write()
 * collects encoded blocks in a 20480-byte buffer and flushes it when the next block would not fit.
 * close() flushes the rest, seeks back to patch in the total frame count and closes the file.
 */
package com.fenbevo.voiceengine;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

// 文件格式说明：文件头(64) + 每帧 数据长度字节(2) + 数据
public class AudioFileWriter
{
    /**
     * Header defaults; only codecType and sampleRate change, through setCodec.
     */
    private byte version = 1;           // 1 byte
    private byte codecType = 5;         // 1 byte
    private short sampleRate = 16000;   // 2 bytes
    private byte channels = 1;          // 1 byte
    private byte frameSize = 20;        // 1 byte
    private RandomAccessFile file = null;
    /**
     * Header offset (6) where close() writes the frame count.
     */
    private int lengthPos = 0;
    /**
     * Sum of the frame counts passed to write(); close() and getDuration use it.
     */
    private int frameCount = 0;
    private final int bufferSize = 20480;
	private byte[] buffer = new byte[bufferSize];
	private int bufferUsed = 0;
    
    public AudioFileWriter()
    {

    }
    
    /**
     * Stores the low 16 bits low byte first. For example, 16000 (0x3E80) becomes 0x80, 0x3E.
     */
    public static void writeShortLE(byte[] buffer, int offset, int val)
    {
        buffer[offset + 0] = (byte)((val >>> 0) & 0xFF);
        buffer[offset + 1] = (byte)((val >>> 8) & 0xFF);
    }

    // 获取录制的总时长(ms)
    public int getDuration()
    {
        // frameCount counts frames, and frameSize is 20 ms. For example, 150 frames give 3000 ms.
        return frameSize * frameCount;
    }
    
    public void setCodec(CodecType type, int rate)
    {
        codecType = (byte)type.getValue();
        // Narrowed to short; 8000, 16000 and 32000 all fit below 32767.
        sampleRate = (short)rate;
    }
    
    /**
     * Does nothing until create() succeeds. frameCount is the number of frames encoded in data and
     * is added to the header total. If flushing a full buffer fails, this block is dropped and
     * neither the buffer nor the count changes.
     */
    public void write(byte[] data, int size, short frameCount)
    {
        if (file != null)
        {
            // full
            if(bufferUsed + size > bufferSize)
            {
                // write buffer
                try
                {
                    file.write(buffer, 0, bufferUsed);
                    bufferUsed = 0;
                }
                catch(IOException ex)
                {
                    ex.printStackTrace();
                    Log.d("AudioDataWriterClient", "failed to write audio data");
                    return;
                }
            }
            // copy data
            System.arraycopy(data, 0, buffer, bufferUsed, size);
            bufferUsed += size;
            this.frameCount += frameCount;
        }
    }
    
    public boolean create(String file)
    {
        try
        {
            File f = new File(file);
            // An existing file is deleted first, because "rw" mode does not truncate and a shorter
            // recording would otherwise keep the old trailing bytes.
            if (f.isFile() && f.exists()) f.delete();
            this.file = new RandomAccessFile(f, "rw");
            Log.d("AudioDataWriterClient", "success to create file");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            Log.d("AudioDataWriterClient", "failed to create file");
            return false;
        }
        
        // init buffer
        bufferUsed = 0;
        
        // write file header
        byte[] data = new byte[64];
        // Bytes 8..63 stay zero, and bytes 6..7 stay zero until close() patches them.
        int localPos = 0;
        // version start from index 0, 1 bytes
        data[localPos] = version;
        ++localPos;
        // codec type start from index 1, 1 bytes
        data[localPos] = codecType;
        ++localPos;
        // sample rate start from index 2, 2 bytes
        writeShortLE(data, localPos, sampleRate);
        localPos += 2;
        // channels start from index 4, 1 bytes
        data[localPos] = channels;
        ++localPos;
        // frame size start from index 5, 1 bytes
        data[localPos] = frameSize;
        ++localPos;
        // sample count start from index 6, be written at the last, 2 bytes
        // sample count的存放位置，以便后续更新此值，因为最后才知道
        lengthPos = localPos;
        // write
        try
        {
            this.file.write(data);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            Log.d("AudioDataWriterClient", "failed to write header data");
            return false;
        }
        // 帧数
        frameCount = 0;
        return true;
    }
    
    /**
     * Does nothing when no file is open. file is set to null at the end, so a second call does
     * nothing.
     */
    public void close()
    {
        if (file != null)
        {
        	// write audio data
        	if(bufferUsed > 0)
        	{
                // write buffer
                try
                {
                    file.write(buffer, 0, bufferUsed);
                    bufferUsed = 0;
                }
                catch(IOException ex)
                {
                    ex.printStackTrace();
                    Log.d("AudioDataWriterClient", "failed to write audio data");
                }
        	}
        	
            // write sample count
            if (frameCount > 0)
            {
                try
                {
                    // Seeks back into the header after all frame data has been flushed, then
                    // writes the count there.
                    file.seek(lengthPos);
                    byte[] data = new byte[2];
                    writeShortLE(data, 0, frameCount);
                    file.write(data);
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                    Log.d("AudioDataWriterClient", "failed to write audio data");
                }
            }
            // close file
            try
            {
                file.close();
                Log.d("AudioDataWriterClient", "success to close file");
            }
            catch (IOException ex)
            {
                ex.printStackTrace();
                Log.d("AudioDataWriterClient", "failed to close file");
            }
            file = null;
        }
    }
    
}
