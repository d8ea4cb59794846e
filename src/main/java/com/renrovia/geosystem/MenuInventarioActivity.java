/*
 * Shows the inventory main menu. On creation it reads the logged-in user's role from the local
 * database. It then starts a background download of product groups that replaces the local group
 * table while a loading screen is shown. Every menu image goes through one click handler, and the
 * transaction and barcode-generator options are limited to role "S". Logging out, after
 * confirmation, wipes the local login, inventory, pending inventory and product data, plus the
 * stored branch, warehouse and date preferences. Key events are intercepted so that back does not
 * close the menu and characters typed before Enter collect in a buffer.
 */
package com.renrovia.geosystem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import custom_font.MyTextView;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

public class MenuInventarioActivity extends AppCompatActivity {

    /**
     * Role code of the logged-in user, loaded once in onCreate. It stays null if that lookup
     * throws, and then every role check in onClick refuses.
     */
    private String rolUsuario;
    /**
     * Characters from key-down events gather here until Enter clears them.
     */
    String  barcode = "";
    @BindView(R.id.iv_Inventario)
    ImageView ivInventario;
    @BindView(R.id.iv_Despacho)
    ImageView ivDespacho;
    @BindView(R.id.iv_Transaccion)
    ImageView ivTransaccion;
    @BindView(R.id.iv_stock)
    ImageView ivStock;
    @BindView(R.id.iv_CerrarSesion)
    ImageView ivCerrarSesion;
    @BindView(R.id.iv_codigo_barra)
    MyTextView ivCodigoBarra;
    @BindView(R.id.iv_link)
    ImageView ivLink;

    /**
     * The DataSource is closed in finally so the connection is released even when the role lookup
     * throws. The group download starts whether or not the role was read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_inventario);
        ButterKnife.bind(this);
        getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
        DataSource dataSource = null;
        try {
            dataSource = new DataSource(getApplicationContext());
            dataSource.Open();
            rolUsuario = dataSource.Select_UsuarioLogin(getApplicationContext()).getRolLogin();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (dataSource != null) {
                dataSource.Close();
            }
        }
        // Starts only after this method's DataSource is closed; the task opens its own connection.
        new GruposTask(this).execute();

    }

    /**
     * Verification runs on every return to this screen, not only at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utils.verifyUser(getApplicationContext(), this);
    }

    /**
     * One handler serves all seven menu views and picks the action from the clicked view's id.
     */
    @OnClick({R.id.iv_Inventario, R.id.iv_Despacho, R.id.iv_Transaccion, R.id.iv_stock, R.id.iv_CerrarSesion, R.id.iv_codigo_barra, R.id.iv_link})
    public void onClick(View v) {
        // Guards against double taps, on top of the debouncing listener the binding installs.
        Utils.preventTwoClick(v);
        // Only the inventory branch uses this intent, opening the branch and warehouse picker with
        // tipo "INV".
        Intent i = new Intent(getApplicationContext(), SucursalBodegaActivity.class);
        switch (v.getId()) {
            case R.id.iv_stock:
                Intent stock = new Intent(getApplicationContext(), ProductosActivity.class);
                // The stock list reuses the products screen, and its mode is passed under the key
                // "transaccion", not "tipo".
                stock.putExtra("transaccion", "STOCK");
                startActivity(stock);
                break;
            case R.id.iv_Inventario:
                i.putExtra("tipo", "INV");
                startActivity(i);
                break;
            case R.id.iv_Despacho:
                Intent in_desp = new Intent(getApplicationContext(), DespachoCreateActivity.class);
                in_desp.putExtra("tipo", "DESP");
                startActivity(in_desp);
                break;
            case R.id.iv_Transaccion:
                // Only role "S" may open transactions. Any other role, including a null one, gets
                // the permission toast.
                if ("S".equals(rolUsuario)) {
                    Intent in_trans = new Intent(getApplicationContext(), TransaccionActivity.class);
                    in_trans.putExtra("tipo", "TRANS");
                    startActivity(in_trans);
                } else
                    Toast.makeText(getApplicationContext(), "No tiene los permisos necesarios", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_codigo_barra:
                if ("S".equals(rolUsuario))
                    startActivity(new Intent(getApplicationContext(), GenerarCodigoBarraActivity.class));
                else
                    Toast.makeText(getApplicationContext(), "No tiene los permisos necesarios", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_link:
                // The page opens in whatever app handles ACTION_VIEW for this URI.
                Intent url = new Intent(Intent.ACTION_VIEW);
                url.setData(Uri.parse("http://comercialandina.example/"));
                startActivity(url);
                break;
            case R.id.iv_CerrarSesion:
                try {
                    // Nothing is deleted until the user confirms; cancelling only dismisses the
                    // dialog.
                    SweetAlertDialog silenciar = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                    silenciar.setTitleText("Desea cerrar Sesión")
                            .setContentText("Se eliminaran todos los datos no exportados a Comercial Andina")
                            .setConfirmText("Aceptar")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    try {
                                        sDialog.dismissWithAnimation();
                                        DataSource dataSource = new DataSource(getApplicationContext());
                                        dataSource.Open();
                                        // The inner finally closes the database even when a delete
                                        // throws. An exception from any delete skips the remaining
                                        // deletes, the finish and the preference clearing.
                                        try {
                                            dataSource.delete_UserLogin(getApplicationContext());
                                            dataSource.deleteInventario(getApplicationContext());
                                            dataSource.deleteInventarioPendiente(getApplicationContext());
                                            // The group table is not cleared here; GruposTask
                                            // replaces it whenever this menu is created.
                                            dataSource.delete_ProductosAll(getApplicationContext());
                                        } finally {
                                            dataSource.Close();
                                        }
                                        // finish only schedules the end of the activity, so the
                                        // preference removal below still runs.
                                        MenuInventarioActivity.this.finish();
                                        SharedPreferences sp = getSharedPreferences("GeosystemPreference", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor mSpEdit = sp.edit();
                                        // Drops the stored date, branch and warehouse selections
                                        // for inventory, dispatch and the sucursalIN and
                                        // sucursalEG keys, so the next session starts without
                                        // them.
                                        mSpEdit.remove("fechaInv");
                                        mSpEdit.remove("bodegaInv");
                                        mSpEdit.remove("sucursalDesp");
                                        mSpEdit.remove("bodegaDesp");
                                        mSpEdit.remove("sucursalInv");
                                        mSpEdit.remove("sucursalIN");
                                        mSpEdit.remove("sucursalEG");
                                        // Save
                                        mSpEdit.apply();
                                        mSpEdit.commit();
                                    } catch (Exception e) {
                                    }
                                }
                            })
                            .setCancelText("Cancelar")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }).show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Returning false for back without calling super skips the default back handling, so the back
     * key does not close this menu.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every key-down except Enter appends its Unicode character to barcode. An Enter key-down
     * clears the buffer and returns false, so Enter goes no further. For example, keys 1, 2, 3 and
     * then Enter turn barcode into "1", "12", "123" and then "". Key-up events and non-Enter
     * key-downs still reach super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                char pressedKey = (char) event.getUnicodeChar();
                barcode += pressedKey;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                barcode = "";
                return false;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Downloads product groups off the UI thread and rebuilds the local group table from them. The
     * activity is held weakly so the pending task does not keep it alive.
     */
    private static class GruposTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<MenuInventarioActivity> activityReference;
        /**
         * The application context outlives the activity, so onPostExecute can broadcast and toast
         * with it.
         */
        private Context appContext;
        /**
         * These fields are written in doInBackground and read in onPostExecute; AsyncTask makes
         * the background writes visible on the UI thread.
         */
        private boolean error = false;
        private String error_message = "";

        public GruposTask(MenuInventarioActivity clienteActivity) {
            this.activityReference = new WeakReference<>(clienteActivity);
            this.appContext = clienteActivity.getApplicationContext();

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // NEW_TASK is needed because the intent starts from the application context.
            Intent intent = new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityReference.get().startActivity(intent);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The same "finish_load" broadcast goes out whether or not the download failed; only
            // the failure path adds a toast with error_message.
            if (error) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        appContext.sendBroadcast(intent);
                        Toast.makeText(appContext, error_message, Toast.LENGTH_SHORT).show();
                    }
                });

            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        appContext.sendBroadcast(intent);
                    }
                });
            }


        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Opened before the HTTP call and closed in finally on every path, including
            // exceptions.
            DataSource dataSource = new DataSource(activityReference.get().getApplicationContext());
            try {
                dataSource.Open();
                Helper helper = new Helper();
                HttpResponse httpResponse = helper.Grupos();
                if (httpResponse != null) {
                    // 404 and 500 give fixed messages, and 422 uses the message parsed from the
                    // JSON body. Any status not listed is reported as a server error, with the
                    // table untouched.
                    if (httpResponse.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (httpResponse.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (httpResponse.getStatusCode() == 422) {
                        // A 422 body that is not valid JSON throws here, and the catch reports the
                        // exception's message.
                        JSONObject jsonErrors = new JSONObject(httpResponse.getBody());
                        String error = JSONValidator.parserJson(jsonErrors);
                        this.error = true;
                        error_message = error;
                    } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                        String grupoRest = httpResponse.getBody();
                        if (JSONValidator.isJSONValid(grupoRest)) {
                            JSONArray jsonArrayGrupos = new JSONArray(grupoRest);
                            // An empty array leaves the existing groups in place, because the
                            // table is cleared only when there is something to insert. For
                            // example, three objects lead to one deleteGrupo followed by three
                            // inserts.
                            if (jsonArrayGrupos.length() > 0) {
                                dataSource.deleteGrupo(activityReference.get().getApplicationContext());
                                for (int i = 0; i < jsonArrayGrupos.length(); i++) {
                                    DatosSQlite persona = new DatosSQlite();
                                    persona.setGrupo_id(JSONValidator.parserJsonArray(jsonArrayGrupos.getJSONObject(i), "cod_grupo"));
                                    persona.setGrupo(JSONValidator.parserJsonArray(jsonArrayGrupos.getJSONObject(i), "des_grupo"));
                                    // grupo_precio may be absent or JSON null. In that case the
                                    // edit-price flag is stored as an empty string; otherwise it
                                    // takes altera_precio from the nested object.
                                    if (jsonArrayGrupos.getJSONObject(i).has("grupo_precio") && !jsonArrayGrupos.getJSONObject(i).isNull("grupo_precio"))
                                        persona.setEdita_precio(JSONValidator.parserJsonArray(jsonArrayGrupos.getJSONObject(i).getJSONObject("grupo_precio"), "altera_precio"));
                                    else
                                        persona.setEdita_precio("");
                                    dataSource.Insert_Grupo(persona, activityReference.get().getApplicationContext());
                                }
                            }
                        } else {
                            error = true;
                            error_message = "Error al traer datos";
                        }
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + httpResponse.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception e) {
                error = true;
                error_message = e.getMessage();
            } finally {
                dataSource.Close();
            }

            return null;
        }
    }
}
