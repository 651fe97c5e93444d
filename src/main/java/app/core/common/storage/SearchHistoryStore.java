/*
 * Keeps the whole history as one JSON array under a single key. Each call reads it afresh, changes
 * it in memory and writes it all back, so nothing is cached between calls. The singleton's only
 * state is the preferences file, reached through the application context.
 */
package app.core.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.model.SearchHistoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The search keywords saved on this device, oldest first, kept as JSON in the app's preferences.
 */
public class SearchHistoryStore {

    public static final String PREFS = "askSearchHistory";
    public static final String KEY = "history";

    private static SearchHistoryStore instance;

    public static synchronized SearchHistoryStore getInstance() {
        if (instance == null) {
            instance = new SearchHistoryStore();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AskApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public List<SearchHistoryModel> queryAll() {
        String json = prefs().getString(KEY, null);
        List<SearchHistoryModel> list = json == null ? null
                : new Gson().<List<SearchHistoryModel>>fromJson(json, new TypeToken<ArrayList<SearchHistoryModel>>() {
                }.getType());
        return list == null ? new ArrayList<SearchHistoryModel>() : list;
    }

    /**
     * Gives the entry an id and a time, then saves it at the end.
     */
    public void insert(SearchHistoryModel model) {
        List<SearchHistoryModel> list = queryAll();
        long now = System.currentTimeMillis();
        // The id is the time in milliseconds followed by the list size: at 5000 ms with 3 saved
        // entries it is "50003", so two inserts in the same millisecond get different ids.
        model.setId(String.valueOf(now) + list.size());
        model.setSearchTime(String.valueOf(now));
        list.add(model);
        save(list);
    }

    /**
     * Removes the entry with the same id; false when there is none.
     */
    public boolean delete(SearchHistoryModel model) {
        List<SearchHistoryModel> list = queryAll();
        for (int i = 0; i < list.size(); i++) {
            // Only the first match is removed; stored entries without an id never match, and
            // neither does a model with a null id.
            if (list.get(i).getId() != null && list.get(i).getId().equals(model.getId())) {
                list.remove(i);
                save(list);
                return true;
            }
        }
        return false;
    }

    public void clear() {
        prefs().edit().remove(KEY).apply();
    }

    private void save(List<SearchHistoryModel> list) {
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // queryAll already sees the change.
        prefs().edit().putString(KEY, new Gson().toJson(list)).apply();
    }
}
