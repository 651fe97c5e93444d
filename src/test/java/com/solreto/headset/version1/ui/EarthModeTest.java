/*
 * Drives earth mode end to end through a ModeTurn, which sets up the app state and, as a
 * try-with-resources resource, resets statics and stops the engines even when an assertion fails.
 * The test taps views on turn.home, types one turn, feeds the microphone through
 * HeadsetHome.microphoneHears and starts each spoken turn with a media-button intent. It then
 * polls with HeadsetHome.waitFor on both the adapter's rows and the repository's stored records.
 * Two helpers read the last entry of a list, one for the shown rows and one for the stored
 * records.
 */
package com.solreto.headset.version1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.version1.ui.adapter.HeadsetEarthAdapter;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.TransLateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.EarthModelGuideDialog;

/**
 * Earth mode opened from the home fragment takes a typed turn, then two spoken turns: each is
 * translated, shown as a record of the list and kept in the history (mode 6), which the mode shows
 * when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class EarthModeTest {

    @Test
    public void typedTextIsTranslatedShownAndKept() throws Exception {
        try (ModeTurn turn = new ModeTurn()) {
            turn.home.tap(R.id.iv_interpretation_home);
            assertTrue(turn.home.shown() instanceof TranslateHeadsetEarthFragment);
            // first visit: the mode's guide shows
            assertTrue(ShadowDialog.getLatestDialog() instanceof EarthModelGuideDialog);
            // The guide is dismissed so that the taps below reach the screen's own views.
            ShadowDialog.getLatestDialog().dismiss();

            // the left side's keyboard: one tap shows the voice panel, the next the text panel
            turn.home.tap(R.id.btnLeft);
            turn.home.tap(R.id.btnLeft);
            ((EditText) turn.home.activity.findViewById(R.id.etInput)).setText("hello world");
            turn.home.tap(R.id.btnSend);

            RecyclerView list = turn.home.activity.findViewById(R.id.rlData);
            HeadsetEarthAdapter adapter = (HeadsetEarthAdapter) list.getAdapter();
            // Polls for up to 30 s because the translation arrives from another thread.
            // Lowercasing lets "Hola" and "hola" both pass. The empty check comes first because
            // newest reads the last index.
            HeadsetHome.waitFor(() -> !adapter.getData().isEmpty()
                    && newest(adapter.getData()).getTransContent() != null
                    && newest(adapter.getData()).getTransContent().toLowerCase().contains("hola"), 30);
            TransLateModel record = newest(adapter.getData());
            assertEquals("hello world", record.getContent());
            assertTrue(record.isLeft());

            // The stored record is checked on its own, since the repository write can lag behind
            // the row being shown.
            HeadsetHome.waitFor(() -> newestStored(6) != null && "hello world".equals(newestStored(6).getContent()), 10);
            assertFalse(newestStored(6).getTransContent().isEmpty());

            // then two turns spoken on the same side, each started by the headset's play key: each
            // gets its own row, translated and stored, and the typed turn keeps its words
            for (String sentence : new String[]{"hello world how are you today", "good morning my friend"}) {
                // Counts are taken before each turn so the checks stay relative. For the first
                // sentence rows is 1 and stored is 1 (only the typed turn), so 2 and 2 are
                // expected afterwards.
                int rows = adapter.getData().size();
                int stored = AskApplication.translateRepository.getTransLateModels("", 0, 6).size();
                // The source must be set before the key press, so that recording reads this
                // sentence and not the previous one.
                HeadsetHome.microphoneHears(sentence);
                ((TranslateHeadsetActivity) turn.home.activity).handleMediaButton(new Intent(Intent.ACTION_MEDIA_BUTTON)
                        .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)));
                // Waiting for asrRunning to drop as well means the next sentence does not start
                // while recognition of this one is still running.
                HeadsetHome.waitFor(() -> AskApplication.translateRepository.getTransLateModels("", 0, 6).size() == stored + 1
                        && !MainService.asrRunning, 40);
                assertEquals(rows + 1, adapter.getData().size());
                assertFalse(newest(adapter.getData()).getTransContent().isEmpty());
                // Row 0 is the typed turn, so a spoken turn that overwrote it would fail here.
                assertEquals("hello world", adapter.getData().get(0).getContent());
            }

            // back home and in again: the history shows the three turns
            turn.home.tap(R.id.ivBack);
            assertTrue(turn.home.shown() instanceof TranslateHeadsetHomeFragment);
            turn.home.tap(R.id.iv_interpretation_home);
            RecyclerView again = turn.home.activity.findViewById(R.id.rlData);
            List<TransLateModel> history = ((HeadsetEarthAdapter) again.getAdapter()).getData();
            // Three rows means one typed and two spoken turns, reloaded from the history rather
            // than kept by the earlier adapter.
            assertEquals(3, history.size());
            assertEquals("hello world", history.get(0).getContent());
        }
    }

    /** The newest turn: the list keeps older turns (the history) above the new ones. */
    private static TransLateModel newest(List<TransLateModel> rows) {
        // An empty list makes get(-1) throw, so callers check emptiness first.
        return rows.get(rows.size() - 1);
    }

    /**
     * Returns null on an empty store, which the lambda at the waitFor call checks before reading
     * the content.
     */
    private static TransLateModel newestStored(int mode) {
        List<TransLateModel> stored = AskApplication.translateRepository.getTransLateModels("", 0, mode);
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }
}
