package com.fenbevo.voiceengine;

/**
 * Events: voice input data and end of playback
 */
public interface VoiceDataCallback
{
	/**
	 * Receives the recorder's own buffer, which is overwritten after this returns.
	 */
	void onAudioData(byte[] voice_data);
    
	void onPlayFinished();
}
