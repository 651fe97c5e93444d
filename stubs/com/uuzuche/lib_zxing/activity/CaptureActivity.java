package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for lib_zxing's CaptureActivity (the camera QR scanner, not rebuilt): a plain screen
 * with no camera, where the text a code holds is typed in. OK returns it as a scan result
 * (RESULT_OK, "result_type" 1 and "result_string" the text); back returns nothing.
 */
public class CaptureActivity extends Activity {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView note = new TextView(this);
        note.setText("No camera scanner here: type the text of the code.");
        root.addView(note);
        final EditText input = new EditText(this);
        root.addView(input);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, and an empty entry keeps the screen open; the
                // only outcomes are OK or back, and the library's failed-scan result type is never
                // sent.
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra(RESULT_TYPE, RESULT_SUCCESS);
                data.putExtra(RESULT_STRING, text);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
