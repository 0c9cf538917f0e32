/*
 * Plays a sound file or vibrates the device. The one MediaPlayer lives in a static field so that
 * stopPlayMusic, called from anywhere, can stop and release whichever track playMusic last
 * started.
 */
package com.alvenor.mlsignintool.Util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class ClickUtils {
    private static MediaPlayer mMediaPlayer;

    /**
     * Plays the file at path, stopping whatever was playing before.
     */
    public static void playMusic(Context context, String path) {
        // Releasing the earlier player first keeps at most one player alive.
        stopPlayMusic();
        try {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopPlayMusic() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    public static void vibrary(Context context, int second) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // second counts seconds, so 2 becomes 2000 ms. The 1000L keeps the product in long.
        vibrator.vibrate(second * 1000L);
    }
}
