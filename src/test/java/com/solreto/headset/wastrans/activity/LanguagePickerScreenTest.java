/*
 * Drives the two language pickers through their screens: the online picker's recent and grouped
 * lists, opening a group, searching and returning the chosen language, and the offline picker's
 * row click that opens the pack download for a result. Before each test the language JSON is
 * loaded through LanguageNameUtil and English and Chinese are stored as the left and right
 * choices. Rows are created and bound by hand or after a manual layout, since nothing lays the
 * lists out on its own.
 */
package com.solreto.headset.wastrans.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AppStart;
import com.solreto.headset.R;
import com.solreto.headset.wastrans.adapter.viewholder.LangParentViewHolder;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.headset.device.LanguageNameUtil;

/**
 * The language pickers. SelectLangActivity groups the languages by parent, expands a group,
 * finds a language by its name and hands it back; SelectOfflineLangActivity lists the offline
 * languages and sends an unusable one to the pack download.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagePickerScreenTest {
    /**
     * The same JSON LanguageNameUtil loads for the app, decoded here only to find entries by flag
     * code.
     */
    private List<TranslateLanModel> languages;

    @Before
    public void enableButterKnifeClicks() throws Exception {
        AppStart.enableClicks();
    }

    @Before
    public void chooseEnglishAndChinese() {
        LanguageNameUtil.loadLanguageJson(RuntimeEnvironment.getApplication());
        languages = new Gson().fromJson(LanguageNameUtil.languageJson, new TypeToken<ArrayList<TranslateLanModel>>() {
        }.getType());
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "sp_translate_model_left", language("enUS"));
        SharedPreferencesUtil.putPreferences(RuntimeEnvironment.getApplication(), "askSpName", "sp_translate_model_right", language("zh"));
    }

    @Test
    public void aGroupExpandsAndASearchedLanguageIsHandedBack() {
        SelectLangActivity picker = Robolectric.buildActivity(SelectLangActivity.class,
                new Intent().putExtra("isLeft", true)).setup().get();
        RecyclerView all = picker.findViewById(R.id.rv);
        RecyclerView recent = picker.findViewById(R.id.rv_history);
        // Two recent entries: the left and right choices stored before the activity was built.
        assertEquals(2, recent.getAdapter().getItemCount());
        int groups = all.getAdapter().getItemCount();
        // Grouping by parent leaves fewer rows than languages, but at least one.
        assertTrue(groups > 0 && groups < languages.size());

        // a group of several variants (its row shows the arrow) opens under its row
        LangParentViewHolder group = null;
        // Creates and binds rows in order until one shows its arrow, the mark of a group with
        // variants to open.
        for (int row = 0; group == null; row++) {
            LangParentViewHolder bound = (LangParentViewHolder) all.getAdapter().createViewHolder(all, all.getAdapter().getItemViewType(row));
            all.getAdapter().bindViewHolder(bound, row);
            if (bound.arrowIcon.getVisibility() == View.VISIBLE) group = bound;
        }
        // Clicking the group row inserts its variants, so the row count grows.
        group.itemView.performClick();
        assertTrue(all.getAdapter().getItemCount() > groups);

        EditText search = picker.findViewById(R.id.et_search);
        search.requestFocus();
        // A prefix with a non-ASCII letter; the chosen language's show name must start with it,
        // ignoring case.
        search.setText("franç");
        RecyclerView found = picker.findViewById(R.id.rl_search_data);
        assertEquals(View.VISIBLE, found.getVisibility());
        // The search list is never laid out, so its first row is created and bound by hand to get
        // a clickable view.
        RecyclerView.ViewHolder hit = found.getAdapter().createViewHolder(found, found.getAdapter().getItemViewType(0));
        found.getAdapter().bindViewHolder(hit, 0);
        hit.itemView.findViewById(R.id.cl_item).performClick();

        ShadowActivity shadow = shadowOf(picker);
        // Choosing a language finishes the picker with RESULT_OK and the model under selectedLang.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        TranslateLanModel chosen = (TranslateLanModel) shadow.getResultIntent().getSerializableExtra("selectedLang");
        assertTrue(chosen.getShowName().toLowerCase().startsWith("franç"));
    }

    @Test
    public void offlinePickerListsOfflineLanguagesAndSendsAMissingOneToTheDownload() {
        SelectOfflineLangActivity picker = Robolectric.buildActivity(SelectOfflineLangActivity.class,
                new Intent().putExtra("isLeft", true)).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv);
        assertEquals(9, list.getAdapter().getItemCount());
        // Measuring and laying out the list at 1080 × 1920 makes it create and attach row views;
        // without this findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult next = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(OfflinePurchaseDownloadActivity.class.getName(), next.intent.getComponent().getClassName());
        // The first row opens the download screen for a result, with request code 142.
        assertEquals(142, next.requestCode);
    }

    private TranslateLanModel language(String flag) {
        for (TranslateLanModel model : languages) {
            if (flag.equals(model.getFlagCode())) return model;
        }
        throw new AssertionError(flag);
    }
}
