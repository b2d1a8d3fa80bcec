/*
 * Holds its own copy of one captured PCM buffer, so the sender can reuse its array after enqueue.
 */
package com.fenbevo.voiceengine;

class AudioChunk
{
    final VoiceEncoder encoder;
    int length = 0;
    byte[] data = null;

    public AudioChunk(VoiceEncoder encoderRef, byte[] in_data, int in_length)
    {
        encoder = encoderRef;
        // 拷贝原始数据
        length = in_length;
        data = new byte[length];
        System.arraycopy(in_data, 0, data, 0, length);
    }

}
