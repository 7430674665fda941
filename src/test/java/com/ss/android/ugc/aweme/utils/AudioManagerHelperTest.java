package com.ss.android.ugc.aweme.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Audio focus, through the helper the start installs: the app asks the system for focus; a
 * transient loss tells the listeners focus changed but not that it is lost, a permanent loss tells
 * both and marks the playback paused before exit, and a gain tells them focus is back.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioManagerHelperTest {
    @Test
    public void focusIsAskedOfTheSystemAndOnlyAPermanentLossCountsAsLost() {
        AudioManagerHelper helper = AudioManagerHelper.getInstance();
        List<String> heard = new ArrayList<>();
        helper.addAudioFocusStatusListener(new AudioManagerHelper.AudioFocusStatusListener() {
            @Override
            public void onFocusChanged(boolean gained) {
                heard.add("changed " + gained);
            }

            @Override
            public void onFocusLost() {
                heard.add("lost");
            }
        });
        assertTrue(helper.requestAudioFocus(AudioManagerHelper.REQUEST_AUDIO_FOCUS_FLAG_START));
        AudioManager system = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(system).getLastAudioFocusRequest().audioFocusRequest.getOnAudioFocusChangeListener();
        assertEquals(List.of("changed true"), heard);

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertTrue(helper.isAudioFocusLossTransient());
        assertEquals(List.of("changed true", "changed false"), heard);

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(helper.isAudioFocusLossTransient());
        assertTrue(AudioManagerHelper.pausedBeforeExit);
        assertEquals(List.of("changed true", "changed false", "changed false", "lost"), heard);

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(List.of("changed true", "changed false", "changed false", "lost", "changed true"), heard);
    }
}
