/*
 * Builds one product return for a client and stores it through DataSource. On fresh creation,
 * onCreate deletes every unfinished return header with its detail rows, inserts a new header
 * flagged "N" under idTemp, and fills the client spinner according to the logged-in role. Each
 * onResume reloads the detail rows for idTemp into the list, first opening
 * DevolucionProductoDetActivity once if an itemId is waiting in preferences. Signature file paths
 * arrive through the result launcher. Saving needs a client, both paths and at least one row, and
 * then rewrites the header with flag "S". idTemp, the date and both paths are carried across
 * recreation in the saved-state bundle.
 */
package com.renrovia.geosystem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.AdaptersLists.AdapterDevolucionItems;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.Utils.ValidateToastMessage;
import com.renrovia.geosystem.databinding.ActivityCrearDevolucionBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CrearDevolucionActivity extends AppCompatActivity implements UpdateAdapters {

    /**
     * Replaced with a new instance on every onResume, so it always shows the rows read from the
     * database at that moment.
     */
    private AdapterDevolucionItems adapterDevolucionItems;
    private ActivityCrearDevolucionBinding binding;
    /**
     * Creation time formatted as "yyyy-MM-dd HH:mm:ss"; shown on screen and written as the header
     * date, both for the "N" row and for the final save.
     */
    private String horaDevolucion = "";
    private SharedPreferences prefs;
    /**
     * Decimal string of System.currentTimeMillis(). It is the id of the open header and the key
     * used to read its detail rows, so it must stay the same for the whole life of the screen,
     * including recreation.
     */
    private String idTemp = "";
    /**
     * Filled in the same loop as clientesName, so index i here is the id of spinner item i; the
     * save relies on that to turn the selected position into a client id.
     */
    private ArrayList<String> idClientes = new ArrayList<>();
    private ArrayList<String> clientesName = new ArrayList<>();
    /**
     * File path returned by SignatureActivity; an empty string means not yet signed and blocks
     * saving.
     */
    private String pathFirmaCliente = "";
    private String pathFirmaVendedor = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrearDevolucionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setTitle("DEVOLUCIÓN");

        prefs = getSharedPreferences(Utils.getSHAREDPREFERENCE(), Context.MODE_PRIVATE);

        // Defaults for a fresh screen; the bundle values below replace them on recreation, so the
        // screen keeps pointing at the header already stored.
        horaDevolucion = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        idTemp = String.valueOf(System.currentTimeMillis());
        if (savedInstanceState != null) {
            horaDevolucion = savedInstanceState.getString("horaDevolucion", horaDevolucion);
            idTemp = savedInstanceState.getString("idTemp", idTemp);
            pathFirmaCliente = savedInstanceState.getString("pathFirmaCliente", "");
            pathFirmaVendedor = savedInstanceState.getString("pathFirmaVendedor", "");
            // Bitmaps are decoded again from the stored files because only the paths are kept in
            // the bundle.
            if (!pathFirmaCliente.isEmpty()) {
                binding.ivFirmaCliente.setImageBitmap(BitmapFactory.decodeFile(pathFirmaCliente));
            }
            if (!pathFirmaVendedor.isEmpty()) {
                binding.ivFirmaVendedor.setImageBitmap(BitmapFactory.decodeFile(pathFirmaVendedor));
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvProductos.setLayoutManager(linearLayoutManager);

        binding.tvFecha.setText("Fecha: " + horaDevolucion);

        // Drops any itemId left from an earlier session so the first onResume does not open a
        // detail screen by itself. A recreated screen keeps an item picked meanwhile.
        if (savedInstanceState == null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("itemId");
            editor.apply();
            editor.commit();
        }

        binding.btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                new SweetAlertDialog(CrearDevolucionActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Seguro que desea cancelar")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // Leaving here keeps the "N" header and its rows in the database;
                                // they are removed the next time this screen is created without
                                // saved state.
                                finish();
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        binding.btGuardar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                // Null when the spinner is empty, for example when no client was loaded for the
                // current vendor.
                if (binding.spCliente.getSelectedItem() == null) {
                    ValidateToastMessage.ShowToast(getApplicationContext(), "Seleccione un cliente");
                    return;
                }
                new SweetAlertDialog(CrearDevolucionActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Seguro que desea guardar")
                        .setContentText("Al guardar no podrá modificar la devolución: "
                                + binding.spCliente.getSelectedItem().toString())
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // A new DataSource is opened for each confirmation and closed in
                                // finally, whichever alert or exit path is taken.
                                DataSource dataSourceQuery = new DataSource(getApplicationContext());
                                try {
                                    dataSourceQuery.Open();

                                    // Checked only after the user confirms, so a missing signature
                                    // shows this error instead of saving.
                                    if (pathFirmaCliente.isEmpty() || pathFirmaVendedor.isEmpty()) {
                                        new SweetAlertDialog(CrearDevolucionActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                .setTitleText("Firmas Obligatorias")
                                                .setConfirmText("OK")
                                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                    @Override
                                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                        sweetAlertDialog.dismissWithAnimation();
                                                    }
                                                }).show();

                                    } else {

                                        // Reads the detail rows attached to idTemp; an empty
                                        // return is rejected.
                                        ArrayList<DatosSQlite> productos = dataSourceQuery.selectDevolucionDet(getApplicationContext(), idTemp);
                                        if (productos.size() == 0) {
                                            new SweetAlertDialog(CrearDevolucionActivity.this, SweetAlertDialog.ERROR_TYPE)
                                                    .setTitleText("No tiene productos que devolver")
                                                    .setConfirmText("OK")
                                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            sweetAlertDialog.dismissWithAnimation();
                                                        }
                                                    }).show();

                                        } else {

                                            // Carries the same id as the "N" header created in
                                            // onCreate, now with flag "S", the client, the
                                            // observation and both signature paths; the return
                                            // number is left empty.
                                            DatosSQlite registro = new DatosSQlite();
                                            registro.setId(idTemp);
                                            registro.setFecha(horaDevolucion);
                                            registro.setFinalizarDevolucion("S");
                                            registro.setNumeroDevolucion("");
                                            registro.setObservacion(binding.etObservacion.getText().toString().trim());
                                            registro.setNombresCliente(binding.spCliente.getSelectedItem().toString());
                                            // Spinner position 2 maps to idClientes.get(2),
                                            // because both lists were filled in the same order.
                                            registro.setId_cliente(idClientes.get(binding.spCliente.getSelectedItemPosition()));
                                            registro.setFirmaVendedor(pathFirmaVendedor);
                                            registro.setFirmaCliente(pathFirmaCliente);
                                            dataSourceQuery.insertUpdateDevolucion(registro, getApplicationContext());

                                            // Reached only after the save call returns; on an
                                            // exception the message is shown and the screen stays
                                            // open.
                                            finish();
                                        }
                                    }

                                } catch (Exception ex) {
                                    ValidateToastMessage.ShowToast(getApplicationContext(), ex.getMessage());
                                } finally {
                                    dataSourceQuery.Close();
                                }
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        binding.btFirmaCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrearDevolucionActivity.this, SignatureActivity.class);
                // The "tipo" value matches the extra key read back in the result callback:
                // firma_cliente here and firma_vendedor for the seller button.
                intent.putExtra("tipo", "firma_cliente");
                someActivityResultLauncher.launch(intent);
            }
        });
        binding.btFirmaVendedor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CrearDevolucionActivity.this, SignatureActivity.class);
                intent.putExtra("tipo", "firma_vendedor");
                someActivityResultLauncher.launch(intent);
            }
        });

        DataSource dataSourceQuery = new DataSource(getApplicationContext());
        try {
            dataSourceQuery.Open();

            java.util.List<DatosSQlite> dataSQlite = new ArrayList<>();

            // The logged-in user is read twice, once for the role and again for the vendor id.
            String rol = dataSourceQuery.Select_UsuarioLogin(getApplicationContext()).getRolLogin();

            // Role "V" limits the spinner to that vendor's clients; any other role gets every
            // client through an empty filter.
            if (rol.equals("V")) {
                String codVendedor = dataSourceQuery.Select_UsuarioLogin(getApplicationContext()).getId_UsuarioLogin();
                dataSQlite = dataSourceQuery.Select_ClienteByFilterCodVendedor(getApplicationContext(), "", codVendedor);
            } else {
                dataSQlite = dataSourceQuery.Select_ClienteByFilter(getApplicationContext(), "");
            }

            for (DatosSQlite data : dataSQlite) {
                idClientes.add(data.getId_cliente());
                // Spinner text is the identification number, " - ", then the name; the id itself
                // stays in idClientes.
                clientesName.add(data.getNumeroIdentificacion() + " - " + data.getNombresCliente());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, clientesName);
            binding.spCliente.setAdapter(adapter);

            // Cleanup and header creation run only on fresh creation, so a recreated screen keeps
            // the header and rows tied to its restored idTemp. The detail rows of each unfinished
            // header are deleted before the headers themselves.
            if (savedInstanceState == null) {
                ArrayList<DatosSQlite> listaTemp = dataSourceQuery.selectDevolucionNoFin(getApplicationContext());
                for (DatosSQlite registro : listaTemp) {
                    dataSourceQuery.deleteDevolucionDetById(getApplicationContext(), registro.getId());
                }
                dataSourceQuery.deleteDevolucionNoFin(getApplicationContext());

                DatosSQlite registro = new DatosSQlite();
                registro.setId(idTemp);
                registro.setFecha(horaDevolucion);
                registro.setFinalizarDevolucion("N");
                // From here the header exists with flag "N", before any product is added.
                dataSourceQuery.insertUpdateDevolucion(registro, getApplicationContext());
            }

        } catch (Exception ex) {
            // Any failure while loading clients or cleaning up is only shown as a long toast, and
            // the screen stays open with whatever was loaded.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            dataSourceQuery.Close();
        }

        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                Intent intent = new Intent(getApplicationContext(), ProductosActivity.class);
                // Opens the product picker in return mode, with the literal "DEVOLUCION" passed as
                // id_cliente in place of a client id.
                intent.putExtra("isDevolucion", true);
                intent.putExtra("id_cliente", "DEVOLUCION");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("idTemp", idTemp);
        outState.putString("horaDevolucion", horaDevolucion);
        outState.putString("pathFirmaCliente", pathFirmaCliente);
        outState.putString("pathFirmaVendedor", pathFirmaVendedor);
    }

    @Override
    protected void onResume() {
        super.onResume();

        DataSource dataSourceQuery = new DataSource(getApplicationContext());
        try {
            dataSourceQuery.Open();

            // When itemId is set, the detail screen opens with it and idTemp, and the key is then
            // removed so the next resume does not open it again.
            String id = prefs.getString("itemId", "");
            if (!id.isEmpty()) {
                String getId = prefs.getString("itemId", "");
                startActivity(new Intent(getApplicationContext(), DevolucionProductoDetActivity.class)
                        .putExtra("itemId", getId)
                        .putExtra("idTemp", idTemp)
                );
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("itemId");
                editor.apply();
                editor.commit();
            }
            // Reloaded on every resume and on updateAdapter, so rows changed in the detail screen
            // show up when this screen returns to the front.
            ArrayList<DatosSQlite> datos = dataSourceQuery.selectDevolucionDet(getApplicationContext(), idTemp);

            adapterDevolucionItems = new AdapterDevolucionItems(datos, CrearDevolucionActivity.this);
            binding.rvProductos.setAdapter(adapterDevolucionItems);

        } catch (Exception ex) {
            ValidateToastMessage.ShowToast(getApplicationContext(), ex.getMessage());
        } finally {
            dataSourceQuery.Close();
        }
    }

    /**
     * Registered as a field initializer, which runs before onCreate; the Activity Result API
     * requires registration before the activity is started.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    DataSource dataSourceQuery = new DataSource(getApplicationContext());
                    try {
                        dataSourceQuery.Open();
                        // A cancelled result leaves both signatures as they were.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null && data.getExtras().containsKey("firma_cliente")) {
                                // An empty path is ignored and the earlier signature is kept;
                                // otherwise the image is shown and the path is stored for the
                                // save.
                                if (!data.getExtras().getString("firma_cliente").isEmpty()) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(data.getExtras().getString("firma_cliente"));
                                    binding.ivFirmaCliente.setImageBitmap(bitmap);
                                    pathFirmaCliente = data.getExtras().getString("firma_cliente");
                                }
                            }
                            if (data != null && data.getExtras().containsKey("firma_vendedor")) {
                                if (!data.getExtras().getString("firma_vendedor").isEmpty()) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(data.getExtras().getString("firma_vendedor"));
                                    binding.ivFirmaVendedor.setImageBitmap(bitmap);
                                    pathFirmaVendedor = data.getExtras().getString("firma_vendedor");
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ValidateToastMessage.ShowToast(getApplicationContext(), ex.getMessage());
                    } finally {
                        dataSourceQuery.Close();
                    }
                }
            });

    /**
     * Calls onResume directly, which reruns the itemId check and rebuilds the adapter from the
     * database.
     */
    @Override
    public void updateAdapter() {
        onResume();
    }
}
