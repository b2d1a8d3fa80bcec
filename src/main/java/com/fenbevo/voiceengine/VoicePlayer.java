/*
 * Wraps a streaming mono 16-bit AudioTrack for AudioDataReader. The constructor creates the track,
 * write() queues decoded samples, play() starts it once, and stopPlayback() stops and releases it.
 * After stopPlayback the track is null, and play() creates a new one.
 */
package com.fenbevo.voiceengine;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

class VoicePlayer extends Thread
{
	private AudioTrack audioTrack = null;
    private int bufferSize = 0;
    /**
     * Whether play() has succeeded since the last create or stopPlayback; write() does not depend
     * on it.
     */
    private boolean playing = false;
    private int sampleRate = 16000;
	
    public VoicePlayer(int sample_rate)
    {
    	sampleRate = sample_rate;
    	create();
    }
	
    /**
     * Does nothing if creating the track failed; exceptions from the write are printed and
     * swallowed.
     */
    public void write(short[] buffer, int samples)
    {
        if (audioTrack != null)
        {
            try
            {
            	audioTrack.write(buffer, 0, samples);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    
    public boolean create()
    {
    	playing = false;
        // create AudioTrack object, set predefined mode
        bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // create AudioTrack
        try
        {
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate
                    , AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT
                    , bufferSize, AudioTrack.MODE_STREAM);
            // deal with exception
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED)
            {
                Log.d("VoicePlayer", "failed to create AudioTrack");
                audioTrack.release();
                audioTrack = null;
                return false;
            }
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
            Log.d("VoicePlayer", "failed to create AudioTrack");
            if (audioTrack != null)
            {
                audioTrack.release();
            }
            audioTrack = null;
            return false;
        }
        return true;
    }
    
    public boolean play()
    {
    	if(!playing)
    	{
    		// Recreates the track after stopPlayback released it, and returns false if that fails.
    		if(audioTrack == null && !create())
    		{
    			return false;
    		}
    		
            try
            {
                audioTrack.play();
                playing = true;
            }
            catch(IllegalStateException ex)
            {
                ex.printStackTrace();
                return false;
            }
    	}
        return true;
    }
    
    public boolean stopPlayback()
    {
        // Only a playing track is stopped and released. playing is cleared first, so a failed stop
        // still leaves the player marked stopped.
        if (playing)
        {
        	playing = false;
            try
            {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
            catch (IllegalStateException ex)
            {
                ex.printStackTrace();
            }
        }
        return true;
	}
    
    public boolean isPlaying()
    {
    	return playing;
    }
}
