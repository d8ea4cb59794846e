/*
 * Shows the promotions stored in the local database as a vertical list. onCreate starts
 * CatalogosTask with this activity as its UpdateAdapters callback. updateAdapter later opens the
 * database, reads the promotions and sets them as the list's adapter.
 */
package com.renrovia.geosystem;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.AdaptersLists.AdapterPromocion;
import com.renrovia.geosystem.AsyncTasks.CatalogosTask;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;

public class CatalogoActivity extends AppCompatActivity implements UpdateAdapters {
    private RecyclerView rv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalogo);
        setTitle("Catalogo");
        rv=findViewById(R.id.rv_Catalogos);
        rv.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // No adapter is set in onCreate, so the list stays empty until updateAdapter runs.
        new CatalogosTask(getApplicationContext(),this).execute();
    }


    @Override
    public void updateAdapter()
    {
        // Starts as null so the catch block closes the database only if it was created.
        DataSource ds=null;
        try {
            ds=new DataSource(getApplicationContext());
            ds.Open();
            AdapterPromocion adapter=new AdapterPromocion(ds.Select_Promocion(getApplicationContext()));
            rv.setAdapter(adapter);
            ds.Close();
        }catch (Exception e)
        {
            if (ds!=null) ds.Close();
            Toast.makeText(getApplicationContext(),"Error al cargar las catalogos "+e.getMessage(),Toast.LENGTH_SHORT).show();
            // On any failure the error is shown as a toast and the activity closes instead of
            // showing an empty list.
            finish();
        }
    }

}
