package com.renrovia.geosystem;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renrovia.geosystem.databinding.ActivityAyudaBinding;

/**
 * Help screen opened from the login screen. Tapping the link opens the address it shows.
 */
public class AyudaActivity extends AppCompatActivity {
    private ActivityAyudaBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAyudaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(binding.link.getText().toString())));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "No se puede abrir el enlace", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
