package com.fenbevo.voiceengine;

/**
 * Thread body started by start(). It runs encodeLoop until the encoder is stopped.
 */
class VoiceEncoderRunnable implements Runnable
{
    final VoiceEncoder encoder;

    VoiceEncoderRunnable(VoiceEncoder encoderRef)
    {
        encoder = encoderRef;
    }

    public void run()
    {
        encoder.encodeLoop();
    }

}
