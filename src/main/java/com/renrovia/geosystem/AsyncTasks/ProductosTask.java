/*
 * Downloads the product catalogue and then the product groups, writes both into SQLite and shows
 * the refreshed products in a RecyclerView. onPreExecute opens LoadActivity without its button.
 * doInBackground sends the two requests in sequence, each through the same status-code ladder.
 * onPostExecute then opens ErrorActivity with the message or shows a toast. The activity is held
 * weakly, and its application context is kept apart, so the closing broadcast can still be sent
 * after the activity is gone. The adapter is built on the background thread and attached by
 * posting to the main looper.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.AdaptersLists.AdapterProductos;
import com.renrovia.geosystem.ErrorActivity;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.ProductosActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductosTask extends AsyncTask<Void, Void, Void> {

    /**
     * Weak so a running task does not keep a finished ProductosActivity alive; get() can return
     * null once it is collected.
     */
    private WeakReference<ProductosActivity> activityReference;
    /**
     * Used in onPostExecute when the weak reference has already been cleared.
     */
    private Context appContext;
    /**
     * Replaced in doInBackground by a new adapter over the rows read back from SQLite.
     */
    private AdapterProductos adapterProductos;
    private DataSource dataSource;
    /**
     * advertencias must not be null, since isEmpty() is called on it; when non-empty it is sent to
     * GetProductos, flags each product "S" and selects the filtered query.
     */
    private String empresa_id, error_message, id_cliente, mac, pedido_id, transaccion, advertencias;
    /**
     * isNuevoCliente is unboxed inside the product loop, so it must not be null when products
     * arrive.
     */
    private Boolean isNuevoCliente, isVisita;
    private boolean error;
    /**
     * Changed only through a runnable posted to the main looper, because setAdapter is a view
     * call.
     */
    private RecyclerView rv;


    public ProductosTask(String empresa_id, RecyclerView rv, AdapterProductos adapterProductos, String id_cliente, Boolean isNuevoCliente, boolean isVisita, String mac, String pedido_id, String transaccion, String advertencias, ProductosActivity productosActivity) {
        this.empresa_id = empresa_id;
        this.rv = rv;
        this.adapterProductos = adapterProductos;
        this.id_cliente = id_cliente;
        this.isNuevoCliente = isNuevoCliente;
        this.isVisita = isVisita;
        this.mac = mac;
        this.pedido_id = pedido_id;
        this.transaccion = transaccion;
        this.advertencias = advertencias;
        this.activityReference = new WeakReference<ProductosActivity>(productosActivity);
        // Fetched now, while the activity is certainly present, so it stays usable after the
        // activity goes away.
        this.appContext = productosActivity.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // LoadActivity receives showButton=false as an extra and is opened in a new task.
        Intent loadInfoIntent = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false);
        loadInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityReference.get().startActivity(loadInfoIntent);
    }

    @Override
    protected void onPostExecute(Void result) {


        super.onPostExecute(result);
        // With the activity gone, only clean-up runs: the database is closed and finish_load is
        // sent through appContext, with no error screen or toast.
        if (activityReference.get() == null) {
            if (dataSource != null) dataSource.Close();
            appContext.sendBroadcast(new Intent("finish_load"));
            return;
        }
        Intent finishIntent = new Intent("finish_load");
        // This broadcast carries no "message" extra, unlike the progress broadcast in
        // doInBackground.
        activityReference.get().sendBroadcast(finishIntent);
        if (error) {
            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // ErrorActivity gets the text in the "error" extra, and a second finish_load
                    // broadcast follows it.
                    activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), ErrorActivity.class).putExtra("error", error_message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    Intent finishIntent = new Intent("finish_load");
                    activityReference.get().sendBroadcast(finishIntent);
                }
            });
        } else {
            new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Intent finishIntent = new Intent("finish_load");
                    activityReference.get().sendBroadcast(finishIntent);
                    Toast.makeText(activityReference.get().getApplicationContext(), "Base de datos de Productos Actualizada", Toast.LENGTH_LONG).show();
                }
            });
        }
        if (dataSource != null) dataSource.Close();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            error = false;
            Intent loadInfoIntent = new Intent("finish_load");
            loadInfoIntent.putExtra("message", "Actualizando Base de datos Productos...");
            activityReference.get().sendBroadcast(loadInfoIntent);
            dataSource = new DataSource(activityReference.get().getApplicationContext());
            dataSource.Open();

            // The stored row count picks the request mode: 0 products sends "N", while e.g. 250
            // stored products sends "D".
            List<DatosSQlite> listProductos = dataSource.Select_Productos(activityReference.get().getApplicationContext());
            String firstTime = "N";
            if (listProductos.size() == 0) {
                firstTime = "N";
            } else {
                firstTime = "D";
            }

            Helper helper = new Helper();
            HttpResponse httpResponse = helper.GetProductos(empresa_id, mac, firstTime, advertencias);
            // Every failing status returns at once, so the group request below runs only after a
            // 200 or 201 product reply.
            if (httpResponse.getStatusCode() == 404) {
                error = true;
                error_message = "Error de Servidor 404";
                return null;
            } else if (httpResponse.getStatusCode() == 500) {
                error = true;
                error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                return null;
            } else if (httpResponse.getStatusCode() == 422) {
                String body = httpResponse.getBody();
                JSONObject jsonObject = new JSONObject(body);
                String message = JSONValidator.parserJson(jsonObject);
                error = true;
                error_message = message;
                return null;
            } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                String body = httpResponse.getBody();
                // The reply must be a JSON array; an object or malformed text throws and ends in
                // the catch block.
                JSONArray jsonArray = new JSONArray(body);
                if (jsonArray.length() > 0) {
                    // The filter flag is reset to "N" through the data source before any insert;
                    // each product written below gets "S" only when advertencias is non-empty.
                    dataSource.updateProductoFiltroAdvertencia("N", activityReference.get().getApplicationContext());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DatosSQlite datosSQlite = new DatosSQlite();
                        // _id is read with getString, which throws on a missing key, unlike the
                        // other fields that pass through JSONValidator.parserJsonArray.
                        datosSQlite.setId_producto(jsonArray.getJSONObject(i).getString("_id"));
                        datosSQlite.setCodigo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_item"));
                        datosSQlite.setCodBarra(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_barra"));
                        datosSQlite.setDescripcion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_item"));
                        datosSQlite.setRegSanitario(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "reg_sanitario"));
                        datosSQlite.setObservacion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "observacion"));
                        datosSQlite.setPvp(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta"));
                        datosSQlite.setPvp2(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta2"));
                        datosSQlite.setPvp3(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta3"));
                        datosSQlite.setPvp4(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta4"));
                        // An empty fifth or sixth price is stored as "0.0"; a non-empty value is
                        // fetched a second time and stored unchanged.
                        String pvp5 = JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta5").isEmpty() ? "0.0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta5");
                        String pvp6 = JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta6").isEmpty() ? "0.0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta6");
                        datosSQlite.setPvp5(pvp5);
                        datosSQlite.setPvp6(pvp6);
                        datosSQlite.setPagaIva(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "paga_iva"));
                        datosSQlite.setPagaComision(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "paga_comision"));
                        // An empty cost becomes "0", a different default text from the "0.0" used
                        // for prices.
                        String costo = JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "costo").isEmpty() ? "0" : JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "costo");
                        datosSQlite.setCosto(costo);
                        datosSQlite.setGrupo_id(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_grupo"));
                        // grupo and tipo_unidad are optional nested objects; when absent or JSON
                        // null, the group name, unit code and abbreviation are stored as empty
                        // strings.
                        if (jsonArray.getJSONObject(i).has("grupo") && !jsonArray.getJSONObject(i).isNull("grupo"))
                            datosSQlite.setGrupo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("grupo"), "descripcion"));
                        else
                            datosSQlite.setGrupo("");
                        if (jsonArray.getJSONObject(i).has("tipo_unidad") && !jsonArray.getJSONObject(i).isNull("tipo_unidad")) {
                            datosSQlite.setCod_tipo_unidad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("tipo_unidad"), "cod_tipo_unidad"));
                            datosSQlite.setAbreviatura(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("tipo_unidad"), "abreviatura"));
                        } else {
                            datosSQlite.setCod_tipo_unidad("");
                            datosSQlite.setAbreviatura("");
                        }
                        if (isNuevoCliente) datosSQlite.setPvp(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "precio_vta"));
                        datosSQlite.setModelo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "modelo"));
                        datosSQlite.setControlaStock(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "controla_stock"));
                        datosSQlite.setTotalCantidad(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "total_cantidad"));
                        datosSQlite.setFoto(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "foto"));
                        datosSQlite.setDesc_max(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "descto_maximo"));
                        datosSQlite.setFiltroAdvertencia("N");
                        if (!advertencias.isEmpty())
                            datosSQlite.setFiltroAdvertencia("S");
                        // One InsertUpdate_Producto call per item, so a reply of 300 products
                        // means 300 separate database calls.
                        dataSource.InsertUpdate_Producto(datosSQlite, activityReference.get().getApplicationContext());
                    }
                    List<DatosSQlite> listData;
                    // The displayed list is read back from SQLite after all writes rather than
                    // built from the reply.
                    if (!advertencias.isEmpty())
                        listData = dataSource.Select_ProductosByAdvertencia(activityReference.get().getApplicationContext());
                    else
                        listData = dataSource.Select_Productos(activityReference.get().getApplicationContext());
                    // isDevolucion is read from the activity here, at the moment the download
                    // finishes.
                    adapterProductos = new AdapterProductos(listData, id_cliente, isNuevoCliente, isVisita, pedido_id, transaccion, activityReference.get().isDevolucion, activityReference.get());
                    // The adapter is created off the main thread but attached through the main
                    // looper, since RecyclerView may only be changed on that thread.
                    new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            rv.setAdapter(adapterProductos);
                        }
                    });
                } else {
                    // This branch sets the error without returning, so groups are still requested;
                    // if that request fails its message replaces this one, and if it succeeds this
                    // message reaches the error screen.
                    error = true;
                    error_message = "No existen productos para mostrar o ya tiene la ultima actualización de Productos";
                }
            } else {
                error = true;
                error_message = "Error " + String.valueOf(httpResponse.getStatusCode()) + " con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                return null;
            }

            // Groups are requested with no company or device arguments, after the product step
            // returned 200 or 201.
            helper = new Helper();
            httpResponse = helper.Grupos();
            // Statuses not checked below, such as 403, are reported as server errors.
            if (httpResponse.getStatusCode() == 404) {
                error = true;
                error_message = "Error de Servidor 404";
                return null;
            } else if (httpResponse.getStatusCode() == 500) {
                error = true;
                error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                return null;
            } else if (httpResponse.getStatusCode() == 422) {
                String body = httpResponse.getBody();
                JSONObject jsonObject = new JSONObject(body);
                String message = JSONValidator.parserJson(jsonObject);
                error = true;
                error_message = message;
                return null;
            } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                String body = httpResponse.getBody();
                JSONArray jsonArray = new JSONArray(body);
                if (jsonArray.length() > 0) {
                    // Stored groups are deleted only when the reply has at least one entry; an
                    // empty array keeps them and is not an error.
                    dataSource.deleteGrupo(activityReference.get().getApplicationContext());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DatosSQlite datosSQlite = new DatosSQlite();
                        datosSQlite.setGrupo_id(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "cod_grupo"));
                        datosSQlite.setGrupo(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i), "des_grupo"));
                        // altera_precio comes from the optional grupo_precio object; without it,
                        // edita_precio is stored as an empty string.
                        if (jsonArray.getJSONObject(i).has("grupo_precio") && !jsonArray.getJSONObject(i).isNull("grupo_precio"))
                            datosSQlite.setEdita_precio(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i).getJSONObject("grupo_precio"), "altera_precio"));
                        else
                            datosSQlite.setEdita_precio("");
                        dataSource.Insert_Grupo(datosSQlite, activityReference.get().getApplicationContext());
                    }
                }
            } else {
                // Unlike the product step, this message gives the status code without the
                // application name.
                error = true;
                error_message = "Error de Servidor " + httpResponse.getStatusCode();
            }
        } catch (Exception e) {
            // Any exception in either request, in parsing or in the database ends the run here,
            // with the exception text appended.
            error = true;
            error_message = "Error de conexión al servidor de: " + activityReference.get().getString(R.string.app_name) + " Error: " + e.getMessage();
        }
        return null;
    }
}
