package com.fenbevo.voiceengine;

/**
 * Thread body started by start(). It runs readLoop.
 */
class AudioDataReaderRunnable implements Runnable
{
    final AudioDataReader reader;

    AudioDataReaderRunnable(AudioDataReader readerRef)
    {
        reader = readerRef;
    }

    public void run()
    {
        reader.readLoop();
    }

}
