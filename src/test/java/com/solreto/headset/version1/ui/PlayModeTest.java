package com.solreto.headset.version1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreto.headset.EngineStandIns;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.MainService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Play mode, entered from the home fragment. The phone's speaker talks (Google recognition
 * and Microsoft Translator, the loopback stand-ins); the turn shows in both panes, the original
 * on the headset's side and the translation on the phone's.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayModeTest {
    private EngineStandIns engines;
    private HeadsetHome screen;

    @Before
    public void startStandIns() throws Exception {
        engines = EngineStandIns.start();
    }

    @After
    public void stop() throws Exception {
        if (screen != null) screen.close();
        engines.close();
    }

    @Test
    public void thePhoneSideTakesOneTurn() throws Exception {
        screen = HeadsetHome.readyForModes();
        TranslateHeadsetPlayFragment play = (TranslateHeadsetPlayFragment) screen.open(R.id.fragment_fm_one_line_translation);
        assertEquals(5, MainService.currentMode);
        RecyclerView phone = play.getView().findViewById(R.id.phoneRecyclerView);
        RecyclerView headset = play.getView().findViewById(R.id.handsetRecyclerView);

        HeadsetHome.microphoneHears("hello world how are you today");
        screen.tap(R.id.rl_start_record);
        HeadsetHome.waitFor(() -> play.getCurrentTransModel() != null && !play.getCurrentTransModel().getContent().isEmpty()
                && !play.getCurrentTransModel().getTransContent().isEmpty() && !MainService.asrRunning, 40);
        HeadsetHome.idle(600);

        assertEquals(1, phone.getAdapter().getItemCount());
        assertEquals(1, headset.getAdapter().getItemCount());
        String heard = text(headset);
        String translated = text(phone);
        // the words heard (pocketsphinx is rough) on the headset's side, their translation on the phone's
        assertFalse(heard.trim().isEmpty());
        assertEquals(play.getCurrentTransModel().getContent(), heard);
        assertFalse(translated.trim().isEmpty());
        assertEquals(play.getCurrentTransModel().getTransContent(), translated);
    }

    private static String text(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString();
    }
}
