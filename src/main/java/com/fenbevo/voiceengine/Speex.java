/*
 * Java face of the native Speex codec and its preprocessor; the constructor makes sure the native
 * library is loaded before any native call.
 */
package com.fenbevo.voiceengine;

public class Speex
{
    public Speex()
    {
        CodecUtils.loadNativeLibrary();
    }
    
    public native int open(int nSampleRate, int compression);
    
    public native void close();

    public native int encode(short[] in_buf, int in_off, byte[] out_buf);
    
    public native int decode(byte[] in_buf, short[] out_buf, int out_sample_size);
    
    public native int preprocess(short[] buf, int size);
    
    public native int setAGC(boolean enabled, float fLevel);
    
    public native int setDenoise(boolean enabled, int nDenoiseLevel);
    
    public native int setVAD(boolean enabled);
}
