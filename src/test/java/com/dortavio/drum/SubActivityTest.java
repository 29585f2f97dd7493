/*
 * Launches whatever activity the manifest marks as the launcher, with music volume preset to 9,
 * and checks the ten-pad drum screen through Robolectric. Every test starts from the fresh
 * activity, its AudioManager and its volume seek bar, all set up in launch. The tests cover the
 * full-screen window and on-screen controls, each pad reaching only its own SoundPool, the bar and
 * volume keys following the music volume, and the close button finishing the activity before
 * destroy releases all ten pools.
 */
package com.dortavio.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {
    /**
     * Pad i pairs with field sp(i+1) in pools and with samples[i], so all three arrays must keep
     * the same order.
     */
    private static final int[] PADS = {R.id.Button1, R.id.Button2, R.id.Button3, R.id.Button4, R.id.Button5,
            R.id.Button6, R.id.Button7, R.id.Button8, R.id.Button9, R.id.Button10};
    /**
     * Kept so a test can drive the rest of the lifecycle after the activity finishes.
     */
    private ActivityController<? extends Activity> controller;
    private SubActivity activity;
    private AudioManager audio;
    private SeekBar bar;

    /** Starts the activity that the manifest gives the launcher intent, as a launcher does. */
    @Before
    public void launch() throws Exception {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        // The volume of 9 is set before the activity is built, so the bar reads a known level at
        // creation, and the tests' largest drop of 4 leaves it at 5, still above zero.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        controller = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup();
        // The cast fails if the launcher entry names any class other than SubActivity.
        activity = (SubActivity) controller.get();
        audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        bar = (SeekBar) activity.findViewById(R.id.seekBar1);
    }

    /**
     * Fields are read at call time, so calling this after destroy returns the same SoundPool
     * objects the activity held.
     */
    private SoundPool[] pools() {
        return new SoundPool[] {activity.sp1, activity.sp2, activity.sp3, activity.sp4, activity.sp5,
                activity.sp6, activity.sp7, activity.sp8, activity.sp9, activity.sp10};
    }

    @Test
    public void opensFullScreenWithEveryControlOnScreen() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(activity.findViewById(R.id.linearLayout) instanceof AdView);
        int[] others = {R.id.linearLayout, R.id.seekBar1, R.id.button1};
        for (int[] ids : new int[][] {PADS, others}) {
            for (int id : ids) {
                // getGlobalVisibleRect is false for a view with no visible area, and the resource
                // entry name becomes the failure message.
                assertTrue(activity.getResources().getResourceEntryName(id),
                        activity.findViewById(id).getGlobalVisibleRect(new Rect()));
            }
        }
    }

    @Test
    public void eachPadPlaysOnlyItsOwnSample() {
        SoundPool[] pools = pools();
        int[] samples = {R.raw.a70, R.raw.a65, R.raw.k16, R.raw.a4, R.raw.kick,
                R.raw.d01, R.raw.a34, R.raw.a5, R.raw.a1, R.raw.a2};
        for (int pad = 0; pad < PADS.length; pad++) {
            activity.findViewById(PADS[pad]).performClick();
            for (int pool = 0; pool < pools.length; pool++) {
                // Only the diagonal expects a play: clicking pad 5 must mark kick as played in
                // pool 5 and nothing in the other nine.
                assertEquals("pad " + (pad + 1) + ", pool " + (pool + 1),
                        pool == pad, shadowOf(pools[pool]).wasResourcePlayed(samples[pool]));
            }
            // Only this pool can hold a play, so clearing it leaves every pool empty for the next
            // pad.
            shadowOf(pools[pad]).clearPlayed();
        }
    }

    @Test
    public void volumeBarSetsMusicVolume() {
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), bar.getProgress());
        // Progress drops from 9 to 5, and setProgress from code reports fromUser false, so the
        // activity must set the volume even then.
        bar.setProgress(bar.getProgress() - 4);
        assertEquals(bar.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void volumeKeysBringTheBarInStepAndOtherKeysDoNot() {
        int opened = bar.getProgress();
        // Volume moves to 6 behind the bar's back, while the bar still reads 9.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, opened - 3, 0);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(opened, bar.getProgress());
        // Each volume key steps the music volume once, and the bar shows the level after the step.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // The step goes down from the real volume of 6, not from the bar's 9, so both end at 5.
        assertEquals(opened - 4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(opened - 4, bar.getProgress());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(opened - 3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(opened - 3, bar.getProgress());
    }

    @Test
    public void closeButtonFinishesAndDestroyReleasesEveryPool() {
        activity.findViewById(R.id.button1).performClick();
        assertTrue(activity.isFinishing());
        // destroy comes last, and the pools are expected to be released by then.
        controller.pause().stop().destroy();
        for (SoundPool pool : pools()) {
            assertEquals(0, (int) ReflectionHelpers.getField(pool, "mState")); // PLAYER_STATE_RELEASED
        }
    }
}
