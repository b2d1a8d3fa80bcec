/*
 * Callback fired after playback reaches the end of the file.
 */
package com.fenbevo.voiceengine;

public interface PlayingStopListener {
	// 语音到尾端
	void PlayingIsAutoStop();
}
