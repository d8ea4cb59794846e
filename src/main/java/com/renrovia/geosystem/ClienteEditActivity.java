/*
 * Edits one client's contact details. onCreate reads the client id from the "cliente_id" extra and
 * fills the form from the local database. Aceptar hands the edited texts and the logged-in user's
 * company id to EditarClienteTask, while Cancelar only closes the screen. ButterKnife.bind injects
 * the field views, so it must run after setContentView and before any field is used.
 */
package com.renrovia.geosystem;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrovia.geosystem.AsyncTasks.EditarClienteTask;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import custom_font.MyEditText;
import custom_font.MyTextView;

public class ClienteEditActivity extends AppCompatActivity {

    @BindView(R.id.tv_NombreCliente)
    MyTextView tvNombreCliente;
    @BindView(R.id.et_direccion)
    MyEditText etDireccion;
    @BindView(R.id.et_TelefonoCliente)
    MyEditText etTelefonoCliente;
    @BindView(R.id.et_email)
    MyEditText etEmail;
    @BindView(R.id.et_NombreComercial)
    MyEditText etNombreComercial;
    @BindView(R.id.et_transporte)
    MyEditText etTransporte;
    @BindView(R.id.bt_Cancelar)
    MyTextView btCancelar;
    @BindView(R.id.bt_Aceptar)
    MyTextView btAceptar;
    /**
     * Stays the empty string when the activity starts without extras; if extras exist but lack the
     * key, getString sets it to null.
     */
    private String cliente_id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cliente_edit);
        ButterKnife.bind(this);
        setTitle("Editar Cliente");
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null)
        {
            cliente_id=bundle.getString("cliente_id");
        }
        try
        {
            DataSource ds =new DataSource(getApplicationContext());
            ds.Open();
            // The inner try closes the database even when the lookup or a setter throws; the outer
            // catch then shows the message, leaving the fields filled so far.
            try {
            DatosSQlite clientes=ds.Select_ClienteByID(getApplicationContext(),cliente_id,true);
            etDireccion.setText(clientes.getDireccionCliente());
            etEmail.setText(clientes.getEmailCliente());
            etTelefonoCliente.setText(clientes.getTelefonoCliente());
            etNombreComercial.setText(clientes.getNombreComercialCliente());
            // The client name goes to a read-only text view and is not among the values Editar
            // sends.
            tvNombreCliente.setText(clientes.getNombresCliente());
            etTransporte.setText(clientes.getTransportistaCliente());
            } finally {
                ds.Close();
            }
        }catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }
    @OnClick({R.id.bt_Cancelar, R.id.bt_Aceptar})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.bt_Aceptar:
                Editar();
                break;
            case R.id.bt_Cancelar:
                finish();
                break;
        }
    }

    private void Editar()
    {
        try {
            DataSource ds =new DataSource(getApplicationContext());
            ds.Open();
            try {

            // Only the company id is read from the database. Every text field is passed as a plain
            // string, including empty ones. The database is closed right after the task starts,
            // since all its values are already read.
            EditarClienteTask editarClienteTask =new EditarClienteTask(getApplicationContext(),
                    ds.Select_UsuarioLogin(getApplicationContext()).getId_empresa(),
                    cliente_id,
                    etDireccion.getText().toString(),
                    etTelefonoCliente.getText().toString(),
                    etEmail.getText().toString(),
                    etNombreComercial.getText().toString(),
                    etTransporte.getText().toString());
            editarClienteTask.execute();

            } finally {
                ds.Close();
            }
        }catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
