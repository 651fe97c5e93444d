/*
 * Builds a country list once from the platform's ISO region codes, with names in the default
 * locale, and sorts it by pinyin. It then feeds GroupListView one group per initial letter. filter
 * rebuilds the groups from the stored list on each call, so the list made in the constructor never
 * changes after sorting; only the shown groups vary.
 */
package com.solreto.headset.login.ui.smsGui;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.device.PinyinUtil;

/**
 * The world's countries and regions in the system language, grouped by the first Latin letter of
 * their names (pinyin for Chinese names; anything else under "#"). Each item is
 * {name, ISO region code, ISO region code}: the last entry is the id handed back to the caller.
 */
public class CountryListView extends GroupListView {

    /** Every country as {name, code, id, lower-case name, pinyin}, sorted by pinyin. */
    private final List<String[]> countries = new ArrayList<>();

    public CountryListView(Context context) {
        this(context, null);
    }

    public CountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PinyinUtil pinyinUtil = PinyinUtil.getInstance();
        for (String code : Locale.getISOCountries()) {
            // A locale with an empty language and only a region gives that region's name in the
            // device's default locale. For example, "DE" gives "Germany" under an English default.
            String name = new Locale("", code).getDisplayCountry();
            countries.add(new String[]{name, code, code, name.toLowerCase(), pinyinUtil.getPinyin(name)});
        }
        Collections.sort(countries, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                // Sorting on the pinyin field puts Chinese and Latin names into one alphabetical
                // order. filter then keeps that order within each letter, because it adds
                // countries in list order.
                return a[4].compareTo(b[4]);
            }
        });
        // Fills the view with every country straight away; without this call the list stays empty
        // until filter is called.
        filter("");
    }

    /**
     * Shows only the countries whose name, pinyin or code contains the lower-case text; an empty
     * text shows them all.
     */
    public void filter(String text) {
        String key = text == null ? "" : text.trim();
        // The TreeMap keeps the letters in order, so setGroups receives titles and groups already
        // sorted and paired by index.
        Map<String, List<String[]>> grouped = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                // "#" goes after the letters.
                if (a.equals(b)) return 0;
                if (a.equals("#")) return 1;
                if (b.equals("#")) return -1;
                return a.compareTo(b);
            }
        });
        for (String[] country : countries) {
            if (!key.isEmpty() && !country[3].contains(key) && !country[4].contains(key)
                    && !country[1].toLowerCase().contains(key)) {
                continue;
            }
            // A name whose pinyin is empty or starts with a digit, a symbol or a non-Latin letter
            // falls under "#". For example, pinyin "zhongguo" goes under "Z".
            char first = country[4].isEmpty() ? '#' : Character.toUpperCase(country[4].charAt(0));
            String letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            List<String[]> group = grouped.get(letter);
            if (group == null) {
                group = new ArrayList<>();
                grouped.put(letter, group);
            }
            // Only name, code and id go to the view; the two search keys are dropped.
            group.add(new String[]{country[0], country[1], country[2]});
        }
        setGroups(new ArrayList<>(grouped.keySet()), new ArrayList<>(grouped.values()));
    }
}
