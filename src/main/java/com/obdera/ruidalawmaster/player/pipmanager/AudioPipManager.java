/*
 * Keeps one shared countdown for audio playback, plus the current clock data and a single progress
 * listener. startTimer replaces any running countdown, passes each tick's remaining seconds and
 * the finish to the listener, and marks the manager as playing. stopTimer halts the countdown.
 */
package com.obdera.ruidalawmaster.player.pipmanager;

import com.obdera.ruidalawmaster.common.util.CountdownHandler;
import com.obdera.ruidalawmaster.player.audio_player_controller.callback.PlayerCallback;
import com.obdera.ruidalawmaster.player.model.entity.AudioClockBean;

public class AudioPipManager {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static AudioPipManager instance;
    private CountdownHandler timer;
    private AudioClockBean clockBean;
    private PlayerCallback playListener;
    /**
     * startTimer sets this to true. Only stopTimer sets it back to false, and only when a timer
     * exists.
     */
    private boolean playing = false;

    private AudioPipManager() {
    }

    public static AudioPipManager getInstance() {
        // Double-checked locking. The outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AudioPipManager.class) {
                if (instance == null) {
                    instance = new AudioPipManager();
                }
            }
        }
        return instance;
    }

    public AudioClockBean getClockBean() {
        return clockBean;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setClockBean(AudioClockBean clockBean) {
        this.clockBean = clockBean;
    }

    public PlayerCallback getPlayListener() {
        return playListener;
    }

    public void setPlayListener(PlayerCallback listener) {
        this.playListener = listener;
    }

    public void clearClock() {
        clockBean = null;
    }

    /**
     * The previous countdown is stopped first so only one timer reports to the listener. Calling
     * this with 30 while a timer runs restarts from 30 instead of running two timers.
     */
    public void startTimer(int timeSec) {
        if (timer != null) {
            timer.stop();
        }
        timer = new CountdownHandler(timeSec) {
            @Override
            public void onTick(int secondsUntilFinished) {
                // The listener is read on each tick, so a listener set after start still gets
                // ticks. While it is null, ticks are dropped.
                if (playListener != null) {
                    playListener.onProgressChanged(secondsUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (playListener != null) {
                    playListener.onStateChanged();
                }
            }
        };
        timer.startCountdown();
        playing = true;
    }

    public void stopTimer() {
        if (timer != null) {
            timer.stop();
            playing = false;
        }
    }
}
