/*
 * Lists pending inventory headers from the local SQLite store in a vertical RecyclerView. onCreate
 * opens the data source, loads the headers and hands them to AdapterPendienteInventario, with this
 * activity as its UpdateAdapters callback. The source is closed in a finally block, and
 * updateAdapter simply finishes the screen.
 */
package com.renrovia.geosystem;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrovia.geosystem.AdaptersLists.AdapterPendienteInventario;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import java.util.List;

public class InventarioPendienteActivity extends AppCompatActivity implements UpdateAdapters{

    @BindView(R.id.rv_inventario_pendiente)
    RecyclerView rvInventarioPendiente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventario_pendiente);
        ButterKnife.bind(this);

        setTitle("Pendientes");

        DataSource datasource = new DataSource(getApplicationContext());

        try{

            // Any failure while opening the store or loading rows shows its message in a Toast and
            // finishes the activity. The finally block closes the source whether or not a failure
            // occurred.
            datasource.Open();

            // setHasFixedSize tells the RecyclerView that changes to its items do not alter its
            // own size, so it can skip re-measuring itself.
            rvInventarioPendiente.setHasFixedSize(true);
            LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
            rvInventarioPendiente.setLayoutManager(llm);

           List<DatosSQlite> inventarios = datasource.selectInventarioPendientesHeader(getApplicationContext());

            AdapterPendienteInventario adapter = new AdapterPendienteInventario(inventarios, InventarioPendienteActivity.this);
            rvInventarioPendiente.setAdapter(adapter);



        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        } finally {
            datasource.Close();
        }


    }

    @Override
    public void updateAdapter() {

        // Whenever the adapter calls back, the screen closes instead of refreshing the list.
        finish();
    }
}
