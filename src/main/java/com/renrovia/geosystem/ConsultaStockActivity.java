/*
 * Shows the warehouse-by-warehouse stock of one product whose code and name arrive as intent
 * extras. onCreate shows the product and starts GetStockConsulta. That task opens LoadActivity as
 * a loading screen, then in the background reads the logged-in user's company id from the local
 * store and asks the web service for the stock of that product. The JSON array in the reply
 * becomes two newline-separated columns, warehouses and stocks, with a final total line.
 * onPostExecute broadcasts "finish_load" to close the loading screen and then shows either the
 * columns or an error toast.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConsultaStockActivity extends AppCompatActivity {


    @BindView(R.id.tv_nombre_producto)
    MyTextViewBold tvNombreProducto;
    @BindView(R.id.tv_bodega)
    MyTextView tvBodega;
    @BindView(R.id.tv_stock)
    MyTextView tvStock;
    /**
     * Stay empty when the intent has no extras; if the extras lack a key, getString returns null
     * and the title shows the text "null".
     */
    String codItem = "", item = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consulta_stock);
        // Must run after setContentView, since binding looks the views up in the inflated layout,
        // and before the fields are used.
        ButterKnife.bind(this);
        setTitle("STOCK");
        Bundle datos = this.getIntent().getExtras();
        if (datos != null) {
            codItem = datos.getString("codItem");
            item = datos.getString("item");
        }
        tvNombreProducto.setText(codItem + " " + item);
        // A new query starts each time the activity is created, including after recreation.
        new GetStockConsulta(this).execute();
    }

    /**
     * Static, so it holds no hidden reference to the activity; the application context is kept
     * strongly so "finish_load" can still be broadcast after the activity is gone.
     */
    private static class GetStockConsulta extends AsyncTask<Void, Void, Void> {
         /**
          * The result fields are written by doInBackground and read in onPostExecute; AsyncTask
          * makes those writes visible to the main thread.
          */
         private boolean error = false;
         private String error_message = "";
        private String bodegas = "";
        private String stocks = "";
        private WeakReference<ConsultaStockActivity> activityReference;
        private final Context appContext;

        // only retain a weak reference to the activity
        public GetStockConsulta(final ConsultaStockActivity context) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses FLAG_ACTIVITY_NEW_TASK because the loading screen is started from the
            // application context.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            final ConsultaStockActivity activity = activityReference.get();
            // When the activity is already gone, the loading screen is still told to close and
            // nothing else is done.
            if (activity == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {
                // onPostExecute already runs on the main thread; posting to the main looper only
                // puts the UI update off until the next pass of the message loop.
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent correo = new Intent("finish_load");
                        activity.sendBroadcast(correo);
                        Toast.makeText(activity.getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent correo = new Intent("finish_load");
                        activity.sendBroadcast(correo);
                        activity.tvBodega.setText(bodegas);
                        activity.tvStock.setText(stocks);

                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads codItem and the user's company id through the weak reference, so it depends on
            // the activity still being alive here.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                Helper helper = new Helper();
                HttpResponse response = helper.getProductosStockConsulta(dataSource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_empresa(),activityReference.get().codItem);

                // A null response is reported as "Internet"; 404 and 500 get fixed messages, 422
                // takes its message from the JSON body, 200 and 201 are parsed, and any other
                // status is reported with its code.
                if (response != null) {
                    if (response.getStatusCode() == 404) {
                        this.error = true;
                        this.error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        this.error = true;
                        this.error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        String message = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        this.error = true;
                        this.error_message = message;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        String responseString  = response.getBody();
                        if(JSONValidator.isJSONValid(responseString ))
                        {
                            JSONArray jsonValores = new JSONArray(responseString);
                            double total=0.0;
                            // One line per warehouse, followed by the summed stock
                            for (int i = 0; i <jsonValores.length() ; i++) {
                                // Each element adds one line to both columns, so line n of bodegas
                                // matches line n of stocks.
                                bodegas +=JSONValidator.parserJsonArray(jsonValores.getJSONObject(i),"bodega")+"\n";
                                stocks +=JSONValidator.parserJsonArray(jsonValores.getJSONObject(i),"stock")+"\n";
                                // An empty stock counts as 0. For example, stocks "3", "" and
                                // "2.5" give a total of 5.5 and the stock column "3\n\n2.5\n5.5".
                                // A stock that is not a number throws, and the catch below turns
                                // it into the error message.
                                total+= Double.parseDouble(JSONValidator.parserJsonArray(jsonValores.getJSONObject(i),"stock").isEmpty()?"0": JSONValidator.parserJsonArray(jsonValores.getJSONObject(i),"stock"));
                            }
                            // The "TOTAL:" label ends the warehouse column on the same line as the
                            // total in the stock column.
                            bodegas+="TOTAL:";
                            stocks+=String.valueOf(total);

                        }
                        else
                        {
                            this.error = true;
                            this.error_message = "Error al traer datos";
                        }

                    } else {
                        this.error = true;
                        this.error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    this.error = true;
                    this.error_message = "Internet";
                }
            }  catch (Exception e) {
                // Covers JSON parse errors, number format errors and network failures alike; the
                // exception's message becomes the toast text.
                this.error = true;
                this.error_message = e.getMessage();
            } finally {
                // The store is closed whether the request succeeded or failed.
                dataSource.Close();
            }
            return null;
        }
    }
}
