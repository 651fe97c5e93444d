/*
 * Renders language codes as highlighted or plain buttons, highlighting the item whose code equals
 * selectedCode. Each button is labelled with a localized name plus the native name, and the
 * adapter also takes the library's load-more support. There is no setter here, so after assigning
 * selectedCode the caller has to refresh the adapter for the highlight to move. Taps report the
 * adapter position to the listener.
 */
package com.solreto.headset.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.R;
import com.solreto.headset.user.model.LanguageModel;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.ui.listener.OnPositionClickListener;

import java.util.List;

public class TranslatorInstructionAdapter extends BaseQuickAdapter<LanguageModel, BaseViewHolder> implements LoadMoreModule {

    public OnPositionClickListener clickListener;
    /**
     * This public field is read on every bind, so set it before notifying the adapter.
     */
    public String selectedCode;

    public TranslatorInstructionAdapter(List<LanguageModel> data, OnPositionClickListener clickListener) {
        super(R.layout.item_translator_instruction, data);
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, LanguageModel item) {
        TextView btLang = helper.getView(R.id.bt_lang);
        // The comparison uses the raw code, so "en_US" and "enUS" count as different selections
        // even though both get the same label.
        if (TextUtils.equals(selectedCode, item.getCode())) {
            btLang.setBackgroundResource(R.drawable.shape_blue);
            btLang.setTextColor(btLang.getContext().getResources().getColor(R.color.white));
        } else {
            btLang.setBackgroundResource(R.drawable.shape_gray);
            btLang.setTextColor(btLang.getContext().getResources().getColor(R.color.gray_999));
        }
        btLang.setText(getLanguageName(item.getCode()));
        btLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called directly on each tap, so one must be passed to the
                // constructor.
                clickListener.onItemClick(view, helper.getLayoutPosition());
            }
        });
    }

    public final String getResString(int id) {
        return getContext().getResources().getString(id);
    }

    /**
     * Empty or null codes give "". Underscores are dropped before matching, so "ja_JP" becomes
     * "jaJP".
     */
    public final String getLanguageName(String language) {
        String name = "";
        if (!TextUtils.isEmpty(language)) {
            language = language.replaceAll("_", "");
            switch (language) {
                case "zh":
                    name = this.getResString(R.string.mandarin) + " (中文)";
                    break;
                case "enUS":
                    name = this.getResString(R.string.english) + " (English)";
                    break;
                case "frFR":
                    name = this.getResString(R.string.french) + " (Français)";
                    break;
                case "ruRU":
                    name = this.getResString(R.string.russian) + " (русский)";
                    break;
                case "thTH":
                    name = this.getResString(R.string.thailand) + " (тайский)";
                    break;
                case "jaJP":
                    name = this.getResString(R.string.japanese) + " (日本語)";
                    break;
                case "koKR":
                    name = this.getResString(R.string.korean) + " (한국어)";
                    break;
                case "esES":
                    name = this.getResString(R.string.spanish) + " (Español)";
                    break;
                case "arSA":
                    name = this.getResString(R.string.arabic) + "(العربية) ";
                    break;
                case "deDE":
                    name = this.getResString(R.string.germanic) + " (Deutsch)";
                    break;
                case "zhTW":
                    name = this.getResString(R.string.tw_mandarin) + " (中文-繁體)";
                    break;
                // Unknown codes, for example "pt_BR", fall back to the Mandarin label.
                default:
                    name = this.getResString(R.string.mandarin) + " (中文)";
                    break;
            }
        }
        return name;
    }
}
