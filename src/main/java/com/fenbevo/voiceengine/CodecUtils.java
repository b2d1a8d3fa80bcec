package com.fenbevo.voiceengine;

public class CodecUtils
{
    /**
     * Bytes in one 20 ms frame of 16-bit PCM. For example, 1 × 2 × 16000 × 20 / 1000 = 640.
     */
    public static synchronized int computeFrameBytes(int sampleRate, int channel)
    {
        // 2 bytes each sample
        // 20 milliseconds each frame
        return channel * 2 * sampleRate * 20 / 1000;
    }
    
    /**
     * Maps RMS level in dBFS to a scale where full scale gives 100 and -48 dBFS gives 0.
     * sumOfSquares starts at 1 so that silence does not take log(0).
     */
    public static int computeVolume(short[] buffer, int size)
    {
        long sumOfSquares = 1;
        for (int i = 0; i < size; ++i)
        {
            short sample = (short)(Math.max(-32768, Math.min(32767, buffer[i])));
            sumOfSquares += sample * sample;
        }
        double logValue = Math.log(Math.sqrt(sumOfSquares / size) / 32768.0) * 20.0 / Math.log(10.0);
        return (int)((logValue / 96.0 + 1.0) * 100.0 - 50.0) * 100 / 50;
    }
    
    // 加载 codec 本地库，只加载一次
    public static synchronized void loadNativeLibrary()
    {
        // 用系统属性标记是否已加载
        String sign = "FenbeVoCodecDllLoadedFlag";
        // The flag is set before loading, so a failed load is not retried.
        if (System.getProperty(sign, "false").equals("false"))
        {
            System.setProperty(sign, "true");
            try
            {
                System.loadLibrary("codec");
            }
            catch(Throwable ex)
            {
                ex.printStackTrace();
            }
        }
    }
}
