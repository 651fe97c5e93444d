/*
 * Drives dialogue mode through ModeTurn, which try-with-resources closes after each test, and
 * through its home helper, which taps views and reports the shown fragment. Each test opens the
 * mode, declines the download offer, and then makes one left-speaker turn, typed or spoken. It
 * then waits with HeadsetHome.waitFor until the adapter's newest row has a translation and the
 * repository's newest mode-3 record matches that row.
 */
package com.solreto.headset.version1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.version1.ui.adapter.DialogueTranslateAdapter;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.TransLateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.ConfirmDialog;

/**
 * Dialogue mode opened from the home fragment (asked for offline, which without offline packs
 * offers their download and stays online) takes one typed turn: the left speaker's text is
 * translated, shown and kept in the history (mode 3), which the mode shows when opened again;
 * holding a side records that speaker (the microphone hears a sentence) until it is let go.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogueModeTest {

    @Test
    public void typedTurnIsTranslatedShownAndKept() throws Exception {
        try (ModeTurn turn = new ModeTurn()) {
            turn.home.tap(R.id.iv_one_line_translation_home);
            assertTrue(turn.home.shown() instanceof DialogueTranslationFragment);
            // Without offline packs, opening the mode shows a ConfirmDialog whose right button
            // downloads them. The left button declines.
            ConfirmDialog download = (ConfirmDialog) ShadowDialog.getLatestDialog();
            assertTrue(download.isShowing());
            assertEquals(turn.home.activity.getString(R.string.download), download.getRightView().getText().toString());
            download.getLeftView().performClick();

            // the left keyboard: one tap shows the voice layer, the next the input
            turn.home.tap(R.id.ivKeyboardLeft);
            turn.home.tap(R.id.ivKeyboardLeft);
            assertEquals(View.VISIBLE, turn.home.activity.findViewById(R.id.layInput).getVisibility());
            ((EditText) turn.home.activity.findViewById(R.id.etInput)).setText("hello world");
            turn.home.tap(R.id.btnSend);

            RecyclerView list = turn.home.activity.findViewById(R.id.rlData);
            // The adapter holds the history rows followed by new turns, so the newest turn is the
            // last row.
            DialogueTranslateAdapter adapter = (DialogueTranslateAdapter) list.getAdapter();
            // The translation arrives asynchronously. The wait needs a non-null translation that
            // contains "hola" once lowercased, with 30 passed to waitFor as its limit.
            HeadsetHome.waitFor(() -> !adapter.getData().isEmpty()
                    && newest(adapter.getData()).getTransContent() != null
                    && newest(adapter.getData()).getTransContent().toLowerCase().contains("hola"), 30);
            TransLateModel turnShown = newest(adapter.getData());
            assertEquals("hello world", turnShown.getContent());
            // isLeft marks that the turn came from the left speaker's side.
            assertTrue(turnShown.isLeft());

            // The stored record is separate from the shown row, so it is awaited on its own before
            // its translation is checked.
            HeadsetHome.waitFor(() -> newestStored(3) != null && "hello world".equals(newestStored(3).getContent()), 10);
            assertFalse(newestStored(3).getTransContent().isEmpty());

            // back home and in again: the history shows the turn
            turn.home.tap(R.id.ivBack);
            assertTrue(turn.home.shown() instanceof TranslateHeadsetHomeFragment);
            turn.home.tap(R.id.iv_one_line_translation_home);
            RecyclerView again = turn.home.activity.findViewById(R.id.rlData);
            // The reopened list's newest row is the stored turn, loaded back from the history.
            assertEquals("hello world", newest(((DialogueTranslateAdapter) again.getAdapter()).getData()).getContent());
        }
    }

    @Test
    public void holdingASideRecordsThatSpeakerUntilLetGo() throws Exception {
        try (ModeTurn turn = new ModeTurn()) {
            turn.home.tap(R.id.iv_one_line_translation_home);
            ((ConfirmDialog) ShadowDialog.getLatestDialog()).getLeftView().performClick();
            DialogueTranslateAdapter adapter = (DialogueTranslateAdapter) ((RecyclerView) turn.home.activity.findViewById(R.id.rlData)).getAdapter();

            View left = turn.home.activity.findViewById(R.id.layTranFrom);
            // The sentence is queued for the microphone before the hold starts recognition.
            HeadsetHome.microphoneHears("hello world how are you today");
            // A long click starts recording for the left speaker. Recognition runs in MainService,
            // whose static asrRunning flag is awaited.
            left.performLongClick();
            HeadsetHome.waitFor(() -> MainService.asrRunning, 10);
            // held while the sentence is said (real time)
            long said = System.currentTimeMillis() + 3500;
            HeadsetHome.waitFor(() -> System.currentTimeMillis() > said, 10);
            // An ACTION_UP with zero times, coordinates and meta state ends the hold, which stops
            // recognition.
            left.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            // The wait needs recognition stopped, at least one row present, and a non-empty
            // translation on the newest row.
            HeadsetHome.waitFor(() -> !MainService.asrRunning && !adapter.getData().isEmpty()
                    && !TextUtils.isEmpty(newest(adapter.getData()).getTransContent()), 40);

            TransLateModel heard = newest(adapter.getData());
            assertTrue(heard.isLeft());
            // The recognized text is whatever was heard, so the stored record is matched against
            // the shown row's content rather than a fixed string.
            HeadsetHome.waitFor(() -> newestStored(3) != null && heard.getContent().equals(newestStored(3).getContent()), 10);
        }
    }

    /** The newest turn: the list keeps older turns (the history) above the new ones. */
    private static TransLateModel newest(List<TransLateModel> rows) {
        return rows.get(rows.size() - 1);
    }

    /**
     * Reads the stored turns for the given mode through the repository, passing an empty string
     * and 0, and takes the last one as the newest. It returns null when none is stored, so waits
     * can test for null instead of hitting an index error.
     */
    private static TransLateModel newestStored(int mode) {
        List<TransLateModel> stored = AskApplication.translateRepository.getTransLateModels("", 0, mode);
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }
}
