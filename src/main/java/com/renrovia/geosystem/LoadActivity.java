/*
 * Blocking wait screen that background tasks open while they run. It listens for a "finish_load"
 * broadcast and closes itself when the broadcast has no "message" extra or carries "FIN"; any
 * other message text replaces the text in tv_message. The back key is swallowed, and callers can
 * hide the close button with the "showButton" extra.
 */
package com.renrovia.geosystem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import custom_font.MyTextView;

public class LoadActivity extends AppCompatActivity {

    private TextView message;
    private MyTextView bt_Cerrar;
    private boolean showButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so a touch outside a dialog-styled window does not dismiss it.
        this.setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_load);
        // Registered here and unregistered in onDestroy, so the receiver is live for the whole
        // life of this screen.
        registerReceiver(broadcast_reciever, new IntentFilter("finish_load"));
        message = findViewById(R.id.tv_message);
        bt_Cerrar = findViewById(R.id.bt_Cerrar);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras the default of true stands, so the close button shows unless the
            // caller passes false.
            showButton = bundle.getBoolean("showButton");
        }

        if (!showButton) {
            bt_Cerrar.setVisibility(View.GONE);
        }

        bt_Cerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadActivity.this.finish();
            }
        });
    }

    // Block the back button while loading
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    BroadcastReceiver broadcast_reciever = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null) {
                if (action.equals("finish_load")) {
                    if (!intent.hasExtra("message")) {
                        LoadActivity.this.finish();
                    } else {
                        // "FIN" closes the screen just as a bare broadcast does; other text is
                        // shown as progress.
                        if (intent.getExtras().getString("message").equals("FIN")) {
                            LoadActivity.this.finish();
                        } else {
                            message.setText(intent.getExtras().getString("message"));
                        }
                    }
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would outlive the
        // activity.
        this.unregisterReceiver(this.broadcast_reciever);
    }
}
