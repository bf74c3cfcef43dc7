/*
 * Wraps a SoundPool that loads three short raw sounds once, when constructed, and plays any of
 * them on request at full volume.
 */
package com.jalravo.mathquizgame;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

public class SoundEffects
{
    private AudioAttributes audio;
    private SoundPool sound;
    private static int swipeSnd;
    private static int clickSnd;
    private static int winSnd;
    /**
     * Upper limit on sounds playing at the same time.
     */
    final int MAX = 3;

    public SoundEffects(Context context)
    {
        audio = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        sound = new SoundPool.Builder()
                .setAudioAttributes(audio)
                .setMaxStreams(MAX)
                .build();

        swipeSnd = sound.load(context, R.raw.swipe, 1);
        clickSnd =sound.load(context, R.raw.click, 1);
        winSnd = sound.load(context, R.raw.win, 1);
    }

    public void swipeSnd()
    {
        // Full left and right volume, priority 1, no loop, normal playback rate.
        sound.play(swipeSnd, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public void clickSnd()
    {
        sound.play(clickSnd, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    public void winSnd()
    {
        sound.play(winSnd, 1.0f, 1.0f, 1, 0, 1.0f);
    }
}
