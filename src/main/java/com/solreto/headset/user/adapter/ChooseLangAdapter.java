/*
 * Renders language codes as selectable buttons. convert highlights the item whose code equals
 * selectedCode and labels each button with a localized name plus the native name. setSelectedCode
 * moves the highlight by rebinding every row. Taps are reported by adapter position to the
 * listener, which decides what becomes selected.
 */
package com.solreto.headset.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solreto.headset.R;
import com.solreto.headset.user.model.LanguageModel;

import app.ui.listener.OnPositionClickListener;

import java.util.List;

public class ChooseLangAdapter extends BaseQuickAdapter<LanguageModel, BaseViewHolder> {

    public OnPositionClickListener clickListener;
    /**
     * This is compared with the raw item code, underscores included, and a null value matches only
     * a null code.
     */
    public String selectedCode;

    public ChooseLangAdapter(List<LanguageModel> data, OnPositionClickListener clickListener) {
        super(R.layout.item_choose_lang, data);
        this.clickListener = clickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, LanguageModel item) {
        TextView btLang = helper.getView(R.id.bt_lang);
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
                // The listener is called without a null check, so the constructor must receive
                // one.
                clickListener.onItemClick(view, helper.getLayoutPosition());
            }
        });
    }

    public final String getResString(int id) {
        return getContext().getResources().getString(id);
    }

    /**
     * Returns "" for a null or empty code. Otherwise underscores are removed before matching, so
     * "en_US" matches "enUS" and "zh_TW" matches "zhTW".
     */
    public final String getLanguageName(String language) {
        String name = "";
        if (!TextUtils.isEmpty(language)) {
            language = language.replaceAll("_", "");
            // Only "zh" matches without a region, so every other code must carry one.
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
                // Any unlisted code, such as "it_IT", is labelled as Mandarin rather than left
                // blank.
                default:
                    name = this.getResString(R.string.mandarin) + " (中文)";
                    break;
            }
        }
        return name;
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
        // A full refresh clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();//刷新界面可以看到效果
    }
}
