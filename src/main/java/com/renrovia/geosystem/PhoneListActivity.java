package com.renrovia.geosystem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.renrovia.geosystem.databinding.ActivityPhoneListBinding;

/**
 * Lists a client's phone numbers (the "datoExtra" extra, joined by " - "). The chosen number goes
 * on to GestionesActivity with the same "tipo" and "clienteId".
 */
public class PhoneListActivity extends AppCompatActivity {
    private ActivityPhoneListBinding binding;
    private String tipo = "";
    private String clienteId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhoneListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        tipo = bundle.getString("tipo");
        clienteId = bundle.getString("clienteId");
        final String[] telefonos = bundle.getString("datoExtra", "").split(" - ");

        binding.zoneList.setAdapter(new ArrayAdapter<>(this, R.layout.simple_list_phones, R.id.tv_phone, telefonos));
        binding.zoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getApplicationContext(), GestionesActivity.class)
                        .putExtra("datoExtra", telefonos[position].trim())
                        .putExtra("tipo", tipo)
                        .putExtra("clienteId", clienteId));
                finish();
            }
        });
    }
}
