/*
 * Stand-in for the native "codec" library (libcodec.so) that CodecUtils loads with
 * System.loadLibrary("codec"). It implements the native methods of com.fenbevo.voiceengine.Speex
 * (through libspeex, with the preprocessor of libspeexdsp) and com.fenbevo.voiceengine.Silk.
 * No SILK library is served, so Silk encodes and decodes with libopus in its voice mode; the app
 * only decodes what it has encoded itself.
 *
 * Neither Java class has a field for native state, so each object's state is kept in a small
 * table keyed by a weak reference to the object.
 */
#include <jni.h>
#include <stdlib.h>
#include <pthread.h>
#include <speex/speex.h>
#include <speex/speex_preprocess.h>
#include <opus/opus.h>

#define MAX_STATES 64
#define MAX_SAMPLES 5760   /* 120 ms at 48 kHz, the longest Opus frame */
#define MAX_BYTES 1500

typedef void (*destroy_fn)(void *state);

typedef struct
{
    jweak obj;
    void *state;
    destroy_fn destroy;
} StateEntry;

static StateEntry states[MAX_STATES];
static pthread_mutex_t states_lock = PTHREAD_MUTEX_INITIALIZER;

static void *get_state(JNIEnv *env, jobject obj)
{
    void *state = NULL;
    int i;
    pthread_mutex_lock(&states_lock);
    for (i = 0; i < MAX_STATES; i++)
    {
        if (states[i].obj != NULL && (*env)->IsSameObject(env, states[i].obj, obj))
        {
            state = states[i].state;
            break;
        }
    }
    pthread_mutex_unlock(&states_lock);
    return state;
}

/* Removes obj's entry and frees its state. Entries of collected objects are freed on the way. */
static void free_state(JNIEnv *env, jobject obj)
{
    int i;
    pthread_mutex_lock(&states_lock);
    for (i = 0; i < MAX_STATES; i++)
    {
        if (states[i].obj != NULL
                && ((*env)->IsSameObject(env, states[i].obj, obj)
                    || (*env)->IsSameObject(env, states[i].obj, NULL)))
        {
            states[i].destroy(states[i].state);
            (*env)->DeleteWeakGlobalRef(env, states[i].obj);
            states[i].obj = NULL;
            states[i].state = NULL;
        }
    }
    pthread_mutex_unlock(&states_lock);
}

/* Replaces obj's state (open after open frees the first one). Returns -1 if the table is full. */
static int put_state(JNIEnv *env, jobject obj, void *state, destroy_fn destroy)
{
    int i, ret = -1;
    free_state(env, obj);
    pthread_mutex_lock(&states_lock);
    for (i = 0; i < MAX_STATES; i++)
    {
        if (states[i].obj == NULL)
        {
            states[i].obj = (*env)->NewWeakGlobalRef(env, obj);
            states[i].state = state;
            states[i].destroy = destroy;
            ret = 0;
            break;
        }
    }
    pthread_mutex_unlock(&states_lock);
    if (ret != 0)
    {
        destroy(state);
    }
    return ret;
}

/* ---------------------------------------------------------------- Speex */

typedef struct
{
    void *enc;
    void *dec;
    SpeexBits encBits;
    SpeexBits decBits;
    SpeexPreprocessState *pre;
    int frameSize;
} SpeexState;

static void speex_state_destroy(void *p)
{
    SpeexState *st = (SpeexState *)p;
    speex_encoder_destroy(st->enc);
    speex_decoder_destroy(st->dec);
    speex_bits_destroy(&st->encBits);
    speex_bits_destroy(&st->decBits);
    speex_preprocess_state_destroy(st->pre);
    free(st);
}

/* The mode follows the rate: narrowband up to 8 kHz, wideband up to 16 kHz, else ultra-wideband.
 * compression is the Speex quality (0-10). */
JNIEXPORT jint JNICALL Java_com_fenbevo_voiceengine_Speex_open(JNIEnv *env, jobject obj,
        jint nSampleRate, jint compression)
{
    const SpeexMode *mode;
    spx_int32_t quality = compression, rate = nSampleRate;
    SpeexState *st = (SpeexState *)calloc(1, sizeof(SpeexState));
    if (st == NULL)
    {
        return -1;
    }
    if (nSampleRate <= 8000)
    {
        mode = speex_lib_get_mode(SPEEX_MODEID_NB);
    }
    else if (nSampleRate <= 16000)
    {
        mode = speex_lib_get_mode(SPEEX_MODEID_WB);
    }
    else
    {
        mode = speex_lib_get_mode(SPEEX_MODEID_UWB);
    }
    st->enc = speex_encoder_init(mode);
    speex_encoder_ctl(st->enc, SPEEX_SET_QUALITY, &quality);
    speex_encoder_ctl(st->enc, SPEEX_SET_SAMPLING_RATE, &rate);
    speex_encoder_ctl(st->enc, SPEEX_GET_FRAME_SIZE, &st->frameSize);
    st->dec = speex_decoder_init(mode);
    speex_decoder_ctl(st->dec, SPEEX_SET_SAMPLING_RATE, &rate);
    speex_bits_init(&st->encBits);
    speex_bits_init(&st->decBits);
    st->pre = speex_preprocess_state_init(st->frameSize, nSampleRate);
    return put_state(env, obj, st, speex_state_destroy);
}

JNIEXPORT void JNICALL Java_com_fenbevo_voiceengine_Speex_close(JNIEnv *env, jobject obj)
{
    free_state(env, obj);
}

/* Encodes one frame read from in_buf at in_off. Returns the byte count written to out_buf. */
JNIEXPORT jint JNICALL Java_com_fenbevo_voiceengine_Speex_encode(JNIEnv *env, jobject obj,
        jshortArray in_buf, jint in_off, jbyteArray out_buf)
{
    spx_int16_t pcm[MAX_SAMPLES];
    char bytes[MAX_BYTES];
    int max, n;
    SpeexState *st = (SpeexState *)get_state(env, obj);
    if (st == NULL)
    {
        return -1;
    }
    (*env)->GetShortArrayRegion(env, in_buf, in_off, st->frameSize, pcm);
    if ((*env)->ExceptionCheck(env))
    {
        return -1;
    }
    speex_bits_reset(&st->encBits);
    speex_encode_int(st->enc, pcm, &st->encBits);
    max = (*env)->GetArrayLength(env, out_buf);
    n = speex_bits_write(&st->encBits, bytes, max < MAX_BYTES ? max : MAX_BYTES);
    (*env)->SetByteArrayRegion(env, out_buf, 0, n, (jbyte *)bytes);
    return n;
}

/* Decodes the first out_sample_size bytes of in_buf (the caller passes the encoded length).
 * Returns the number of samples written to out_buf, or -1. */
JNIEXPORT jint JNICALL Java_com_fenbevo_voiceengine_Speex_decode(JNIEnv *env, jobject obj,
        jbyteArray in_buf, jshortArray out_buf, jint out_sample_size)
{
    spx_int16_t pcm[MAX_SAMPLES];
    char bytes[MAX_BYTES];
    SpeexState *st = (SpeexState *)get_state(env, obj);
    if (st == NULL || out_sample_size > MAX_BYTES)
    {
        return -1;
    }
    (*env)->GetByteArrayRegion(env, in_buf, 0, out_sample_size, (jbyte *)bytes);
    if ((*env)->ExceptionCheck(env))
    {
        return -1;
    }
    speex_bits_read_from(&st->decBits, bytes, out_sample_size);
    if (speex_decode_int(st->dec, &st->decBits, pcm) != 0)
    {
        return -1;
    }
    (*env)->SetShortArrayRegion(env, out_buf, 0, st->frameSize, pcm);
    if ((*env)->ExceptionCheck(env))
    {
        return -1;
    }
    return st->frameSize;
}

/* Runs the preprocessor (denoise, AGC, VAD as set) over one frame in place. Returns the VAD
 * result: 1 for speech, 0 for silence. */
JNIEXPORT jint JNICALL Java_com_fenbevo_voiceengine_Speex_preprocess(JNIEnv *env, jobject obj,
        jshortArray buf, jint size)
{
    spx_int16_t pcm[MAX_SAMPLES] = {0};
    int ret;
    SpeexState *st = (SpeexState *)get_state(env, obj);
    if (st == NULL || size > MAX_SAMPLES)
    {
        return -1;
    }
    (*env)->GetShortArrayRegion(env, buf, 0, size, pcm);
    if ((*env)->ExceptionCheck(env))
    {
        return -1;
    }
    ret = speex_preprocess_run(st->pre, pcm);
    (*env)->SetShortArrayRegion(env, buf, 0, size, pcm);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_fenbevo_voiceengine_Speex_setAGC(JNIEnv *env, jobject obj,
        jboolean enabled, jfloat fLevel)
{
    spx_int32_t on = enabled ? 1 : 0;
    float level = fLevel;
    SpeexState *st = (SpeexState *)get_state(env, obj);
    if (st == NULL)
    {
        return -1;
    }
    speex_preprocess_ctl(st->pre, SPEEX_PREPROCESS_SET_AGC_LEVEL, &level);
    return speex_preprocess_ctl(st->pre, SPEEX_PREPROCESS_SET_AGC, &on);
}

/* nDenoiseLevel is the maximum noise attenuation in dB (negative). */
JNIEXPORT jint JNICALL Java_com_fenbevo_voiceengine_Speex_setDenoise(JNIEnv *env, jobject obj,
        jboolean enabled, jint nDenoiseLevel)
{
    spx_int32_t on = enabled ? 1 : 0, level = nDenoiseLevel;
    SpeexState *st = (SpeexState *)get_state(env, obj);
    if (st == NULL)
    {
        return -1;
    }
    speex_preprocess_ctl(st->pre, SPEEX_PREPROCESS_SET_NOISE_SUPPRESS, &level);
    return speex_preprocess_ctl(st->pre, SPEEX_PREPROCESS_SET_DENOISE, &on);
}

JNIEXPORT jint JNICALL Java_com_fenbevo_voiceengine_Speex_setVAD(JNIEnv *env, jobject obj,
        jboolean enabled)
{
    spx_int32_t on = enabled ? 1 : 0;
    SpeexState *st = (SpeexState *)get_state(env, obj);
    if (st == NULL)
    {
        return -1;
    }
    return speex_preprocess_ctl(st->pre, SPEEX_PREPROCESS_SET_VAD, &on);
}

/* ---------------------------------------------------------------- Silk (Opus) */

typedef struct
{
    OpusEncoder *enc;
    OpusDecoder *dec;
} SilkState;

static void silk_state_destroy(void *p)
{
    SilkState *st = (SilkState *)p;
    opus_encoder_destroy(st->enc);
    opus_decoder_destroy(st->dec);
    free(st);
}

/* nSampleRate must be one Opus takes (8000, 12000, 16000, 24000 or 48000). The internal rate caps
 * the coded band as SILK's internal rate does: 8000 narrowband, up to 12500 mediumband, up to
 * 16000 wideband, above that superwideband. bandwidthFlag (1 only for 8000 Hz streams) adds
 * nothing to what the rates already say, so it is not used. */
JNIEXPORT jint JNICALL Java_com_fenbevo_voiceengine_Silk_open(JNIEnv *env, jobject obj,
        jint nSampleRate, jint nInternalSampleRate, jint bandwidthFlag)
{
    int err, bandwidth;
    SilkState *st = (SilkState *)calloc(1, sizeof(SilkState));
    if (st == NULL)
    {
        return -1;
    }
    st->enc = opus_encoder_create(nSampleRate, 1, OPUS_APPLICATION_VOIP, &err);
    if (err != OPUS_OK)
    {
        free(st);
        return -1;
    }
    st->dec = opus_decoder_create(nSampleRate, 1, &err);
    if (err != OPUS_OK)
    {
        opus_encoder_destroy(st->enc);
        free(st);
        return -1;
    }
    if (nInternalSampleRate <= 8000)
    {
        bandwidth = OPUS_BANDWIDTH_NARROWBAND;
    }
    else if (nInternalSampleRate <= 12500)
    {
        bandwidth = OPUS_BANDWIDTH_MEDIUMBAND;
    }
    else if (nInternalSampleRate <= 16000)
    {
        bandwidth = OPUS_BANDWIDTH_WIDEBAND;
    }
    else
    {
        bandwidth = OPUS_BANDWIDTH_SUPERWIDEBAND;
    }
    opus_encoder_ctl(st->enc, OPUS_SET_SIGNAL(OPUS_SIGNAL_VOICE));
    opus_encoder_ctl(st->enc, OPUS_SET_MAX_BANDWIDTH(bandwidth));
    return put_state(env, obj, st, silk_state_destroy);
}

JNIEXPORT void JNICALL Java_com_fenbevo_voiceengine_Silk_close(JNIEnv *env, jobject obj)
{
    free_state(env, obj);
}

/* Encodes frame_size samples of in_buf from in_off (a 2.5 to 60 ms frame). Returns the byte
 * count written to out_buf, or a negative Opus error. */
JNIEXPORT jint JNICALL Java_com_fenbevo_voiceengine_Silk_encode(JNIEnv *env, jobject obj,
        jshortArray in_buf, jint in_off, jbyteArray out_buf, jint frame_size)
{
    opus_int16 pcm[MAX_SAMPLES];
    unsigned char bytes[MAX_BYTES];
    int max, n;
    SilkState *st = (SilkState *)get_state(env, obj);
    if (st == NULL || frame_size > MAX_SAMPLES)
    {
        return -1;
    }
    (*env)->GetShortArrayRegion(env, in_buf, in_off, frame_size, pcm);
    if ((*env)->ExceptionCheck(env))
    {
        return -1;
    }
    max = (*env)->GetArrayLength(env, out_buf);
    n = opus_encode(st->enc, pcm, frame_size, bytes, max < MAX_BYTES ? max : MAX_BYTES);
    if (n > 0)
    {
        (*env)->SetByteArrayRegion(env, out_buf, 0, n, (jbyte *)bytes);
    }
    return n;
}

/* Decodes the first out_sample_size bytes of in_buf (the caller passes the encoded length).
 * Returns the number of samples written to out_buf, or a negative value. */
JNIEXPORT jint JNICALL Java_com_fenbevo_voiceengine_Silk_decode(JNIEnv *env, jobject obj,
        jbyteArray in_buf, jshortArray out_buf, jint out_sample_size)
{
    opus_int16 pcm[MAX_SAMPLES];
    unsigned char bytes[MAX_BYTES];
    int max, n;
    SilkState *st = (SilkState *)get_state(env, obj);
    if (st == NULL || out_sample_size > MAX_BYTES)
    {
        return -1;
    }
    (*env)->GetByteArrayRegion(env, in_buf, 0, out_sample_size, (jbyte *)bytes);
    if ((*env)->ExceptionCheck(env))
    {
        return -1;
    }
    max = (*env)->GetArrayLength(env, out_buf);
    n = opus_decode(st->dec, bytes, out_sample_size, pcm, max < MAX_SAMPLES ? max : MAX_SAMPLES, 0);
    if (n > 0)
    {
        (*env)->SetShortArrayRegion(env, out_buf, 0, n, pcm);
    }
    return n;
}
