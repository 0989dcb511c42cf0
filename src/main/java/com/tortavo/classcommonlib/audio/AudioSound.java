package com.tortavo.classcommonlib.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class AudioSound {

    /**
     * Built eagerly at class load, so the SoundPool exists before any sound is added.
     */
    private static AudioSound instance = new AudioSound();

    public static AudioSound getInstance() {
        return instance;
    }

    private SoundPool soundPool;
    
    
    private Map<Integer, Integer> soundMap = new HashMap<>();

    private Map<Integer, Integer> streamMap = new HashMap<>();

    public AudioSound() {
        init();
    }

    public void init() {
        // Builder path only above API 21; API 21 itself takes the deprecated constructor, though
        // the builder exists there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // At most 5 sounds play at once; a sixth start stops the lowest-priority stream.
            builder.setMaxStreams(5);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            //第一个参数是可以支持的声音数量
            //第二个是声音类型
            //第三个是声音的品质
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }
    }

    public void addSound(Context context, int id, int res) {
        // Maps the caller's id to the pool's sample id; reusing an id overwrites the mapping
        // without unloading the old sample.
        soundMap.put(id, soundPool.load(context, res, 1));
    }

    public void play(int id) {
        //第一个参数 id int 声音的载入id
        //第二个参数 leftVolume float 左声道音量
        //第三个参数 rightVolume float 右声道音量
        //第四个参数 priority int 优先级
        //第五个参数 loop int 循环模式，0是不循环，-1是永远循环，1以及其他整数是循环次数
        //第六个参数 rate float 播放速度，1是正常，如果小于1是慢速，大于1是快速，0.5-2.0
        streamMap.put(id, soundPool.play(soundMap.get(id), 1, 1, 0, 0, 1));
    }

    public void stop(int id) {
        // stop expects a stream id from play, so this passes the last stream started for this id.
        Integer streamId = streamMap.get(id);
        if (streamId != null) {
            soundPool.stop(streamId);
        }
    }

}
