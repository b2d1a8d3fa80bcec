/*
 * Defines the contract for playable voice messages.
 */
package com.brimemex.gamevoice.bean;

/**
 * 用于音频消息
 */
public interface IVoice {
	/**
	 * 音频文件长度时间
	 */
	long getVoiceTime();

	/**
	 * 开始播放音频
	 */
	boolean startPlay();

	/**
	 * Stops playback started by startPlay.
	 */
	void stopPlay();

	/**
	 * 返回要播放的音频文件
	 */
	String toDiscFile();
}
