/*
 * Plain stand-in for the ZBar QR scanner screen (com.zbar.lib): the camera is a device and is not
 * rebuilt, so the user types what the camera would have read, and the screen returns it as the
 * "qrcode_result" extra with RESULT_OK, as the scanner does.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureCodeActivity extends Activity {

    public static final String EXTRA_RESULT = "qrcode_result";

    EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        codeInput = new EditText(this);
        codeInput.setHint("QR code");
        layout.addView(codeInput);
        Button done = new Button(this);
        done.setText("OK");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                if (code.length() > 0) {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, code));
                    finish();
                }
            }
        });
        layout.addView(done);
        setContentView(layout);
    }
}
