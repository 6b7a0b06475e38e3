package com.belrora.euseilibrary.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The app's one player for the levels' audio clips, which lie in the assets as audio/<levelId>.wav.
 * A clip that cannot be read is reported with ErrorToaster: 4001 IOException, 4002
 * IllegalStateException, 4003 SecurityException.
 */
public class AudioPlayer {

    private static AudioPlayer instance;

    private final Context context;
    private MediaPlayer.OnCompletionListener listener;
    private MediaPlayer player;
    private String levelId;
    private boolean paused;

    private AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }

    /**
     * The listener hears the end of each clip played from now on.
     */
    public static AudioPlayer withListener(Context context, MediaPlayer.OnCompletionListener listener) {
        AudioPlayer audioPlayer = getInstance(context);
        audioPlayer.listener = listener;
        return audioPlayer;
    }

    /**
     * Plays the level's clip; the clip already loaded for that level goes on where it was, unless
     * replay starts it again from the beginning.
     */
    public void play(String levelId, boolean replay) {
        try {
            if (player == null || !levelId.equals(this.levelId)) {
                stop();
                try (AssetFileDescriptor afd = context.getAssets().openFd("audio/" + levelId + ".wav")) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    mediaPlayer.prepare();
                    player = mediaPlayer;
                    this.levelId = levelId;
                }
            } else if (replay) {
                player.seekTo(0);
            }
            player.setOnCompletionListener(listener);
            player.start();
            paused = false;
        } catch (IOException e) {
            ErrorToaster.showError(MyCallbacks.context, 4001);
        } catch (IllegalStateException e) {
            ErrorToaster.showError(MyCallbacks.context, 4002);
        } catch (SecurityException e) {
            ErrorToaster.showError(MyCallbacks.context, 4003);
        }
    }

    public static void pause() {
        if (instance != null && instance.player != null && instance.player.isPlaying()) {
            instance.player.pause();
            instance.paused = true;
        }
    }

    /**
     * Goes on with a paused clip; a clip that has ended or was stopped stays so.
     */
    public static void resume() {
        if (instance != null && instance.player != null && instance.paused) {
            instance.player.start();
            instance.paused = false;
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
            levelId = null;
        }
    }
}
