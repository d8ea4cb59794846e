/*
 * Lets the user pick a product from a searchable spinner filled from the local SQLite product
 * table and opens a PDF barcode label for it in PdfViewActivity. onCreate wires the buttons and,
 * when the local table is empty, starts the Update task, which downloads the company's products,
 * stores them through DataSource and then calls UpdateProductos on the main thread to rebuild the
 * spinner. The spinner listener keeps the chosen product code in codItem, and the accept button
 * reads it to build the label address. Every database access opens its own DataSource and closes
 * it in a finally block.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;
import com.searchSpinnerRenrovia.SearchableSpinner;

import custom_font.MyTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenerarCodigoBarraActivity extends AppCompatActivity {

    @BindView(R.id.sp_producto)
    SearchableSpinner spProducto;
    @BindView(R.id.et_gravetas)
    TextInputEditText etCantidad;
    @BindView(R.id.bt_cancelar)
    MyTextView btCancelar;
    @BindView(R.id.bt_aceptar)
    MyTextView btAceptar;
    @BindView(R.id.ll_footer)
    LinearLayout llFooter;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    /**
     * Code of the selected product, taken from the spinner text before the first " - "; it stays
     * empty until onItemSelected has run, and in that case the accept button looks up an empty
     * code.
     */
    private String codItem = "";

    /**
     * Backing list for the spinner adapter, one "codigo - descripcion" entry per stored product;
     * UpdateProductos clears it before refilling so a refresh does not pile up entries.
     */
    private ArrayList<String> productos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generar_codigo_barra);

        //Todo: inyectar vistas
        ButterKnife.bind(this);

        setTitle("Cod. Barra");

        //Todo: evento del botom cancelar
        btCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //Todo: evento del botom Acebtar
        btAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the label address as base + "codigoBarra/" + code + "/" + quantity; for
                // example, barcode 7861234 with quantity 3 gives a path ending in
                // codigoBarra/7861234/3.
                DataSource mDbHelper = new DataSource(getApplicationContext());
                try {
                    mDbHelper.Open();
                    // Quantity defaults to 1 when the field is empty; any non-empty text is put
                    // into the address as typed.
                    String CantidadforReport = "1";
                    if (!etCantidad.getText().toString().isEmpty()) {
                        CantidadforReport = etCantidad.getText().toString();
                    }
                    // Looks up the stored product for the spinner's code to get its barcode; any
                    // exception from the lookup or from building the address is shown as a toast,
                    // and the PDF screen is not opened.
                    DatosSQlite datosSQlite = mDbHelper.Select_ProductosByCodeItem(getApplicationContext(), codItem);
                    String codBarra = datosSQlite.getCodBarra();
                    // The base address can be set through the geosystem.label.url system property;
                    // otherwise the built-in default is used.
                    String urlReport = System.getProperty("geosystem.label.url", "http://203.0.113.56:7080/") + "codigoBarra/";
                    // Sin codigo de barra se usa el codigo del item
                    urlReport += codBarra == null || codBarra.isEmpty() ? codItem : codBarra;
                    urlReport += "/" + CantidadforReport;
                    startActivity(new Intent(getApplicationContext(), PdfViewActivity.class)
                            .putExtra("url", urlReport)
                            .putExtra("FileName", "CodigoBarra"));
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_SHORT).show();
                } finally {
                    // Closing in finally releases the database even when the lookup throws.
                    mDbHelper.Close();
                }
            }
        });

        //Todo: evento del spinner
        spProducto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps only the product code that UpdateProductos placed before " - ", so "A001 -
                // Tornillo" gives "A001".
                codItem = spProducto.getSelectedItem().toString().split(" - ")[0];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        //Todo: actualizar productos
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forces a fresh download from the server even when products are already stored.
                new Update(GenerarCodigoBarraActivity.this).execute();
            }
        });

        // On start, an empty product table triggers a download; otherwise the spinner is filled
        // straight from the stored rows. Exceptions here are swallowed, which leaves the spinner
        // empty.
        DataSource mDbHelper = new DataSource(getApplicationContext());
        try {
            mDbHelper.Open();
            java.util.List<DatosSQlite> listaproductos = mDbHelper.Select_Productos(getApplicationContext());
            if (listaproductos.size() == 0) {
                new Update(GenerarCodigoBarraActivity.this).execute();
            } else {
                UpdateProductos();
            }
        } catch (Exception e) {

        } finally {
            mDbHelper.Close();
        }
    }

    /**
     * Reads every stored product, formats each one as "codigo - descripcion" and sets a new
     * adapter on the spinner. It is called from onCreate and, after a successful download, by
     * Update on the main thread.
     */
    private void UpdateProductos() {
        DataSource mDbHelper = new DataSource(getApplicationContext());
        try {
            mDbHelper.Open();
            productos.clear();
            for (DatosSQlite datosSQlite : mDbHelper.Select_Productos(getApplicationContext())) {
                String item = datosSQlite.getCodigo() + " - " + datosSQlite.getDescripcion();
                productos.add(item);
            }

            ArrayAdapter<String> adapterProductos = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, productos);
            spProducto.setAdapter(adapterProductos);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            mDbHelper.Close();
        }
    }

    /**
     * Background task that downloads the product list for the logged-in user's company and stores
     * it locally. It holds the activity only through a weak reference, so a running download does
     * not keep a closed screen alive, and it keeps the application context for the final
     * broadcast. onPreExecute shows LoadActivity, and each path through onPostExecute sends the
     * "finish_load" broadcast that dismisses it.
     */
    private static class Update extends AsyncTask<Void, Void, Void> {
        // Weak reference para el activity
        private WeakReference<GenerarCodigoBarraActivity> activityReference;
        private Context appContext;

        //Todo: variables para el control de errores
        private boolean error = false;
        private String error_message = "";

        public Update(GenerarCodigoBarraActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading screen gets showButton=false in its extras and stays open until the
            // "finish_load" broadcast.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the activity has already been collected, only the loading screen is dismissed,
            // through the application context.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            // Both branches post to a Handler on the main looper. The error branch dismisses the
            // loader and shows error_message without touching the spinner.
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent("finish_load");
                        activityReference.get().sendBroadcast(i);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Rebuilds the spinner from the database before dismissing the loader, so
                        // the new products are already listed when the loading screen closes.
                        activityReference.get().UpdateProductos();
                        Intent i = new Intent("finish_load");
                        activityReference.get().sendBroadcast(i);
                    }
                });
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource mDbHelper = new DataSource(activityReference.get().getApplicationContext());
            try {
                mDbHelper.Open();

                Helper helper = new Helper();
                // Requests the products for the company id of the logged-in user, which is read
                // from the local database; the other three arguments are fixed as "", "N" and "".
                HttpResponse response = helper.GetProductos(mDbHelper.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa(), "", "N", "");
                if (response != null) {
                    // Only 200 and 201 are treated as success. Any other status, such as 403 or
                    // 302, sets an error, so onPostExecute shows its message.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // For 422 the body is parsed as a JSON object, and
                        // JSONValidator.parserJson supplies the message shown to the user.
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        String message_error = JSONValidator.parserJson(jsonObject);
                        error = true;
                        error_message = message_error;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String json_response = response.getBody();
                        JSONArray jsonArray = new JSONArray(json_response);
                        // An empty array is reported as an error, so the spinner is not rebuilt
                        // after a download that returned nothing.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is mapped field by field into a DatosSQlite and
                                // written with InsertUpdate_Producto before the next one is read.
                                // A JSON error partway through leaves the earlier rows stored and
                                // reports the exception message.
                                final DatosSQlite datosSQlite = new DatosSQlite();
                                // _id is read with getString, so an element without it throws and
                                // ends the loop; the other fields go through
                                // JSONValidator.parserJsonArray.
                                datosSQlite.setId_producto(jsonArray.getJSONObject(i).getString("_id"));
                                datosSQlite.setCodigo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_item"));
                                datosSQlite.setCodBarra(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_barra"));
                                datosSQlite.setDescripcion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_item"));
                                datosSQlite.setObservacion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "observacion"));
                                datosSQlite.setPvp(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta"));
                                datosSQlite.setPvp2(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta2"));
                                datosSQlite.setPvp3(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta3"));
                                datosSQlite.setPvp4(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta4"));
                                datosSQlite.setPagaIva(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "paga_iva"));
                                datosSQlite.setCosto(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "costo"));
                                datosSQlite.setGrupo_id(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_grupo"));
                                // The nested grupo and tipo_unidad objects are optional; when one
                                // is missing or JSON null, its related fields are stored as empty
                                // strings.
                                if (jsonArray.getJSONObject(i).has("grupo") && !jsonArray.getJSONObject(i).isNull("grupo")) {
                                    datosSQlite.setGrupo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("grupo"), "descripcion"));
                                } else {
                                    datosSQlite.setGrupo("");
                                }
                                if (jsonArray.getJSONObject(i).has("tipo_unidad") && !jsonArray.getJSONObject(i).isNull("tipo_unidad")) {
                                    datosSQlite.setCod_tipo_unidad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("tipo_unidad"), "cod_tipo_unidad"));
                                    datosSQlite.setAbreviatura(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("tipo_unidad"), "abreviatura"));
                                } else {
                                    datosSQlite.setCod_tipo_unidad("");
                                    datosSQlite.setAbreviatura("");
                                }
                                datosSQlite.setPvp(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta"));
                                datosSQlite.setModelo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "modelo"));
                                datosSQlite.setControlaStock(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "controla_stock"));
                                datosSQlite.setTotalCantidad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "total_cantidad"));
                                datosSQlite.setFoto(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "foto"));
                                datosSQlite.setDesc_max(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "descto_maximo"));

                                mDbHelper.InsertUpdate_Producto(datosSQlite, activityReference.get().getApplicationContext());
                            }
                        } else {
                            error = true;
                            error_message = "No existen productos para mostrar o ya tiene la ultima actualización de Productos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    // A null response is treated as no connection and reported with the message
                    // "Internet".
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                // Any exception from the request, the JSON parsing or the database becomes an
                // error, with the exception's message as the toast text.
                error = true;
                error_message = e.getMessage();
            } finally {
                mDbHelper.Close();
            }
            return null;
        }
    }
}
