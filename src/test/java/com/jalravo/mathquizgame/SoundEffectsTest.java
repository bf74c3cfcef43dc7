/*
 * Checks that each SoundEffects method plays its own raw clip through the SoundPool the object
 * holds.
 */
package com.jalravo.mathquizgame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundEffectsTest {

    @Test
    public void eachCallPlaysItsOwnClip() throws Exception {
        SoundEffects effects = new SoundEffects(RuntimeEnvironment.getApplication());
        // The pool is read from the field named sound by reflection; setAccessible lets the test
        // read it whatever its access modifier.
        Field field = SoundEffects.class.getDeclaredField("sound");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(effects));

        // Each negative check runs before that clip's own method is called, so it shows the
        // earlier call played only its own clip.
        effects.swipeSnd();
        assertTrue(pool.wasResourcePlayed(R.raw.swipe));
        assertFalse(pool.wasResourcePlayed(R.raw.click));
        effects.clickSnd();
        assertTrue(pool.wasResourcePlayed(R.raw.click));
        assertFalse(pool.wasResourcePlayed(R.raw.win));
        effects.winSnd();
        assertTrue(pool.wasResourcePlayed(R.raw.win));
    }
}
