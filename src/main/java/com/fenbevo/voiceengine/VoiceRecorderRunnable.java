/*
 * Thread body for VoiceRecorder.start; runs recordLoop until recording is cleared.
 */
package com.fenbevo.voiceengine;

class VoiceRecorderRunnable implements Runnable
{
    final VoiceRecorder recorder;

    VoiceRecorderRunnable(VoiceRecorder recorderRef)
    {
    	recorder = recorderRef;
    }

    public void run()
    {
    	recorder.recordLoop();
    }

}
