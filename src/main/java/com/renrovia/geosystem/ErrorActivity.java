/*
 * Displays an error text passed by the caller and closes when its root layout is touched; it keeps
 * no state beyond the view binding.
 */
package com.renrovia.geosystem;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renrovia.geosystem.databinding.ActivityErrorBinding;

/**
 * Shows the message passed in the "error" extra and closes when touched.
 */
public class ErrorActivity extends AppCompatActivity {
    private ActivityErrorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityErrorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without extras, the message view keeps its layout text; an absent "error" key passes
        // null to setText.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            binding.tvMessage.setText(bundle.getString("error"));
        }

        binding.rlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
