// Stand-in for the yuyh image selector library (not served): lists the pictures that MediaStore
// knows, lets the user tick them (one, or up to maxNum with multiSelect) and returns their paths
// as the string list extra "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.yuyh.library.imgsel.config.ImgSelConfig;

import java.util.ArrayList;

public class ImgSelActivity extends Activity {

    public static final String INTENT_RESULT = "result";
    private static ImgSelConfig pending;

    public ListView list;
    public ArrayList<String> paths = new ArrayList<>();
    public ImgSelConfig config;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        pending = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = pending != null ? pending : new ImgSelConfig();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(config.title);
        root.addView(title);
        list = new ListView(this);
        // Only multiSelect, maxNum and title are read from the config, so needCamera, needCrop,
        // cropSize and the colour fields have no effect here, unlike the library's picker, which
        // offers camera capture and cropping.
        list.setChoiceMode(config.multiSelect ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        root.addView(done);
        setContentView(root);
        loadPaths();
        list.setAdapter(new ArrayAdapter<>(this, config.multiSelect ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice, paths));
    }

    public void loadPaths() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    public void finishWithSelection() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        int max = config.multiSelect ? config.maxNum : 1;
        // Ticks past maxNum are not refused while picking, as the library's picker does; instead
        // only the first maxNum ticked rows in newest-first order come back, e.g. maxNum 2 with
        // rows 0, 3 and 5 ticked returns rows 0 and 3.
        for (int i = 0; i < paths.size() && result.size() < max; i++) {
            if (checked != null && checked.get(i)) {
                result.add(paths.get(i));
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, result));
        finish();
    }
}
