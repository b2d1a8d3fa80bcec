/*
 * Ties the engine together in one of two modes chosen by init(). Encode mode opens a VoiceEncoder
 * on the file and creates a VoiceRecorder, whose data arrives through onAudioData. Play mode opens
 * an AudioDataReader, whose natural end arrives through onPlayFinished, which stops the session
 * and notifies the PlayingStopListener. Calls go setSampleRate, init, start, stop. stop clears
 * initialized and started, so the next init builds new objects.
 */
package com.fenbevo.voiceengine;

import android.util.Log;

public class VoiceManager implements VoiceDataCallback
{
    private VoiceRecorder recorder = null;
    private VoiceEncoder encoder = null;
    private AudioDataReader reader = null;

    private PlayingStopListener playStopListener = null; // 播放结束 监听

    private int sampleRate = 16000;
    /**
     * Copied into the encoder by init(), so it must be set beforehand.
     */
    boolean preprocess = false;
    boolean started = false;
    boolean encodeMode = false;
    boolean initialized = false;

    // 播放到尾部
    @Override
    public void onPlayFinished() {
        // This runs on the reader thread after it has released the reader's lock. reader.stop()
        // takes that lock and returns without waiting.
        stop();
        Log.d("VoiceManage", "playEventCallback.PlayingIsAutoStop()");
        if (playStopListener != null) {
            playStopListener.PlayingIsAutoStop();
        }
    }

    public void setPlayStopListener(PlayingStopListener listener) {
        playStopListener = listener;
    }

    // 录音数据回调
    @Override
    public void onAudioData(byte[] voice_data)
    {
        if (encoder != null)
        {
            // Passes the recorder's reused buffer; enqueue copies it into an AudioChunk.
            encoder.enqueue(voice_data, voice_data.length);
        }
    }

    // init or update sampleRate
    public boolean setSampleRate(int rate)
    {
        // Only 8000 and 16000 are accepted; the rate takes effect at the next init().
        if (rate != 8000 && rate != 16000)
        {
            return false;
        }
        else
        {
            sampleRate = rate;
            return true;
        }
    }

    /**
     * Does nothing and returns true when already initialized. On failure initialized stays false,
     * so init can be retried.
     */
    public boolean init(boolean enc_mode, String file)
    {
        if (!initialized)
        {
            encodeMode = enc_mode;
            if (encodeMode)
            {
                encoder = new VoiceEncoder(sampleRate);
                encoder.setPreprocessEnabled(preprocess);
                if (!encoder.open(file))
                {
                    return false;
                }
                // The recorder is created only after the encoder's file is open, and it does not
                // capture until start().
                recorder = new VoiceRecorder(sampleRate, this);
            }
            else
            {
                reader = new AudioDataReader(this);
                if (!reader.open(file))
                {
                    return false;
                }
            }
            initialized = true;
        }
        return true;
    }

    // unit ms
    public int getDuration()
    {
        if (encodeMode)
        {
            if (encoder != null)
            {
                return encoder.getDuration();
            }
        }
        else
        {
            if (reader != null)
            {
                return reader.getTotalLength();
            }
        }
        return 0;
    }

    // 获取音量音位
    public int getVolume()
    {
        int volume = 0;
        // Returns 0 unless the session has started.
        if (started)
        {
            if (encodeMode && encoder != null)
            {
                volume = encoder.getVolume();
            }
            else if (reader != null)
            {
                volume = reader.getVolume();
            }
        }
        return volume;
    }

    // 开始录音或者播放
    public boolean start()
    {
        if (initialized)
        {
            if (started)
            {
                return true;
            }
            if (encodeMode)
            {
                if (encoder != null)
                {
                    // The encoder thread starts before the recorder, so the queue is already being
                    // drained when capture begins.
                    if (!encoder.start())
                    {
                        return false;
                    }
                }
                if (recorder != null)
                {
                    recorder.start();
                }
            }
            else
            {
                if (reader != null)
                {
                    if (!reader.start())
                    {
                        return false;
                    }
                }
            }
            started = true;
            return true;
        }
        return false;
    }

    /**
     * synchronized because it runs both from callers and from the reader thread through
     * onPlayFinished. In encode mode the recorder stops first, so nothing more is enqueued; then
     * the encoder stops and finalizes the file.
     */
    public synchronized void stop()
    {
        if (encodeMode)
        {
            // 停止录制
            if (recorder != null)
            {
                recorder.stop();
                recorder = null;
            }
            // 保存文件
            if (encoder != null)
            {
                encoder.stop();
            }
        }
        else
        {
            if (reader != null)
            {
                reader.stop();
            }
        }
        initialized = false;
        started = false;
    }


}
