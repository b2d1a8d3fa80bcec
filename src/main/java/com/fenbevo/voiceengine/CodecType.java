/*
 * Codec ids stored in byte 1 of the voice file header; getValue gives the stored number and
 * fromValue maps it back.
 */
package com.fenbevo.voiceengine;

public enum CodecType
{
    ACT_SPEEX(1)
    ,ACT_CELT(2)
    ,ACT_OPUS_MONO(3)
    ,ACT_OPUS_STEREO(4)
    ,ACT_SILK(5)
    ,ACT_VORBIS(6)
    ;
    
    private int value = 0;
    
    CodecType(int value)
    {
        this.value = value;
    }
    
    public int getValue()
    {
        return value;
    }
    
    /**
     * Maps 2..6 to their constants; any other value, including 0 and 1, gives ACT_SPEEX.
     */
    public static CodecType fromValue(int value)
    {
    	CodecType type = CodecType.ACT_SPEEX;
    	if(value == 2)
    	{
    		type = CodecType.ACT_CELT;
    	}
    	else if(value == 3)
    	{
    		type = CodecType.ACT_OPUS_MONO;
    	}
    	else if(value == 4)
    	{
    		type = CodecType.ACT_OPUS_STEREO;
    	}
    	else if(value == 5)
    	{
    		type = CodecType.ACT_SILK;
    	}
    	else if(value == 6)
    	{
    		type = CodecType.ACT_VORBIS;
    	}
    	return type;
    }
}
