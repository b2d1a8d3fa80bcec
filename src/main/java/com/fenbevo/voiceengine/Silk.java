/*
 * Java face of the native Silk codec. The constructor loads the native library before any native
 * method can run, and the two static helpers derive open's extra arguments from the sample rate.
 */
package com.fenbevo.voiceengine;

public class Silk
{

    public Silk()
    {
        CodecUtils.loadNativeLibrary();
    }

    // native func
    public native int open(int nSampleRate, int nInternalSampleRate, int bandwidthFlag);
    public native void close();
    public native int encode(short[] in_buf, int in_off, byte[] out_buf, int frame_size);
    public native int decode(byte[] in_buf, short[] out_buf, int out_sample_size);
    
    /**
     * Maps any rate of 24000 or more to 24000 and 16000 to 12500; every other rate gives 8000.
     */
    public static int internalSampleRate(int nSampleRate)
    {
        int nInternalSampleRate = 0;
        if (nSampleRate >= 24000)
        {
            nInternalSampleRate = 24000;
        }
        else if (nSampleRate == 16000)
        {
            nInternalSampleRate = 12500;
        }
        else
        {
            nInternalSampleRate = 8000;
        }
        return nInternalSampleRate;        
    } // end internalSampleRate()
    
    /**
     * Gives 1 for 8000 Hz and 0 for any other rate.
     */
    public static int toBandwidthFlag(int nSampleRate)
    {
        return (nSampleRate == 8000 ? 1 : 0);
    }
    
}
