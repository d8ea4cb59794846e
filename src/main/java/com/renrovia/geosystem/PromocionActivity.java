/*
 * Lists promotions read from the local database in a recycler view. onCreate sets up the list and
 * starts PromocionTask with the application context and this activity as its UpdateAdapters
 * callback. updateAdapter reads the rows through DataSource and installs a new AdapterPromocion;
 * until it is called the list has no adapter.
 */
package com.renrovia.geosystem;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.AdaptersLists.AdapterPromocion;
import com.renrovia.geosystem.AsyncTasks.PromocionTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;

/**
 * Clase para manejar las promociones
 */
public class PromocionActivity extends AppCompatActivity implements UpdateAdapters {

    private RecyclerView rv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promocion);

        setTitle("Promoción");

        rv = (RecyclerView) findViewById(R.id.rv_Promociones);
        rv.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);

        new PromocionTask(getApplicationContext(), this).execute();
    }

    @Override
    public void updateAdapter() {
        // Any exception while opening or reading the database is shown with its message in a toast
        // and the screen is closed.
        try {
            DataSource dataSource = new DataSource(getApplicationContext());

            dataSource.Open();

            AdapterPromocion adapterPromocion = new AdapterPromocion(dataSource.Select_Promocion(getApplicationContext()));

            // Each call builds a fresh adapter from the current rows, so repeated calls replace
            // the list instead of appending to it.
            rv.setAdapter(adapterPromocion);

            dataSource.Close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error al cargar las promociones " + e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
