package com.solreto.headset.version1.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.EngineStandIns;
import com.solreto.headset.R;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.version1.ui.adapter.DialogueTranslateAdapter;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.TransLateModel;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import app.dialog.ConfirmDialog;

/**
 * Touch mode, entered from the home fragment. History loads a page at a time on
 * pull-to-refresh; a typed sentence goes through MainService's translate path (Microsoft
 * Translator, the loopback stand-in) and comes back translated, shown and stored; back returns
 * to the home fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class TouchModeTest {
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
    public void historyPagesInOnPullAndATypedSentenceIsTranslatedAndStored() throws Exception {
        screen = HeadsetHome.readyForModes();
        // 31 older turns of this mode, stored as the screen stores them
        for (int i = 1; i <= 31; i++) {
            TransLateModel old = new TransLateModel();
            old.setMode(4);
            old.setContent("old " + i);
            old.setTransContent("viejo " + i);
            old.setUuid(UUID.randomUUID().toString().replace("-", ""));
            old.setFromLang(HeadsetHome.language("enUS"));
            old.setToLang(HeadsetHome.language("esES"));
            AskApplication.translateRepository.insert(old);
        }
        TranslateHeadsetTouchFragment touch = (TranslateHeadsetTouchFragment) screen.open(R.id.fragment_fm_history);
        RecyclerView list = touch.getView().findViewById(R.id.recyclerView);
        List<TransLateModel> rows = ((DialogueTranslateAdapter) list.getAdapter()).getData();

        assertEquals(15, rows.size());
        assertEquals("old 17", rows.get(0).getContent());
        touch.onRefresh();
        HeadsetHome.idle(100);
        assertEquals("old 2", rows.get(0).getContent());
        touch.onRefresh();
        HeadsetHome.idle(100);
        assertEquals(31, rows.size());
        assertEquals(31, new HashSet<>(contents(rows)).size());
        assertEquals("old 1", rows.get(0).getContent());
        assertFalse(touch.getView().findViewById(R.id.swipeRefreshLayout).isEnabled());

        // the left side button: first tap the talk panel, second tap the keyboard
        screen.tap(R.id.imageView11);
        screen.tap(R.id.imageView11);
        assertEquals(View.VISIBLE, touch.getView().findViewById(R.id.relativeLayout).getVisibility());
        ((EditText) touch.getView().findViewById(R.id.inputEditText)).setText("hello world");
        screen.tap(R.id.textView5);

        HeadsetHome.waitFor(() -> !rows.get(rows.size() - 1).getTransContent().isEmpty(), 20);
        TransLateModel turn = rows.get(rows.size() - 1);
        assertEquals("hello world", turn.getContent());
        assertTrue(turn.getTransContent(), turn.getTransContent().toLowerCase().contains("hola"));
        HeadsetHome.waitFor(() -> "hello world".equals(newestStored().getContent()), 10);
        assertEquals(turn.getTransContent(), newestStored().getTransContent());

        // back leaves the mode for the home fragment
        screen.activity.getOnBackPressedDispatcher().onBackPressed();
        HeadsetHome.idle(100);
        assertEquals(R.id.fragment_home, screen.nav().getCurrentDestination().getId());
    }

    /** Swap trades the two languages; offline mode needs two offline packs, else the store is offered. */
    @Test
    public void swapTradesTheSidesAndOfflineWantsBoughtPacks() throws Exception {
        screen = HeadsetHome.readyForModes();
        TranslateHeadsetTouchFragment touch = (TranslateHeadsetTouchFragment) screen.open(R.id.fragment_fm_history);
        TextView left = touch.getView().findViewById(R.id.textView2);
        TextView right = touch.getView().findViewById(R.id.textView3);
        String leftName = left.getText().toString();
        String rightName = right.getText().toString();

        screen.tap(R.id.imageView9);
        assertEquals(rightName, left.getText().toString());
        assertEquals(leftName, right.getText().toString());
        assertEquals("esES", ((TranslateLanModel) SharedPreferencesUtil.getPreferences(HeadsetHome.app(),
                "askSpName", "sp_translate_model_left")).getFlagCode());

        screen.tap(R.id.onOfflineSwitchView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog && dialog.isShowing());
        assertEquals(touch.getString(R.string.off_line), ((ConfirmDialog) dialog).getTitleView().getText().toString());
        assertFalse(MainService.getInstance().isOfflineMode());
    }

    private static TransLateModel newestStored() {
        List<TransLateModel> stored = AskApplication.translateRepository.getTransLateModels("", 0, 4);
        return stored.get(stored.size() - 1);
    }

    private static List<String> contents(List<TransLateModel> rows) {
        List<String> list = new java.util.ArrayList<>();
        for (TransLateModel row : rows) list.add(row.getContent());
        return list;
    }
}
