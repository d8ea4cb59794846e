/*
 * Logs a user in on a background thread, then caches the user, their clients and their product
 * groups in the local SQLite store before opening the next screen. onPreExecute shows the loading
 * screen. doInBackground calls the login service and, on success, writes the user row, loads
 * clients through GetClientes and then loads the groups. onPostExecute sends the end-of-load
 * broadcast and opens either the error screen or a menu chosen by user type. The error and
 * error_message fields are shared by all steps: any failing step sets them, and onPostExecute
 * reads them to choose the outcome. The DataSource opened in doInBackground stays open until
 * onPostExecute closes it.
 */
package com.renrovia.geosystem.AsyncTasks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.StrictMode;
import android.widget.Toast;

import com.renrovia.geosystem.ErrorActivity;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.MenuInventarioActivity;
import com.renrovia.geosystem.PrincipalActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<Void, Void, Void> {
    private Context context;
    /**
     * Set by doInBackground or GetClientes when a step fails, and read by onPostExecute on the UI
     * thread to choose between the error screen and the welcome path.
     */
    private boolean error;
    private String error_message;
    /**
     * tipoUsuario starts empty and is filled from the login response's tipo_usuario field, and
     * onPostExecute compares it to pick the next screen. user begins as the typed identifier and
     * is replaced by the display name on success.
     */
    private String password, user, tipoUsuario = "";

    /**
     * Created and opened only for a 200/201 login response, so it stays null on every other path;
     * this is why onPostExecute checks it before closing.
     */
    private DataSource dataSource;
    private static StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

    public LoginTask(Context context, String user, String password) {
        this.context = context;
        this.password = password;
        this.user = user;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // NEW_TASK is added because context is a plain Context, not necessarily an Activity. The
        // same "finish_load" action later carries progress text and finally "FIN".
        context.startActivity(new Intent(context, LoadActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // "FIN" is broadcast on every outcome, before the next screen is opened.
        Intent intent_message = new Intent("finish_load");
        intent_message.putExtra("message","FIN");
        context.sendBroadcast(intent_message);
        if (error) {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // "UPDATE" is a marker, not user text: it opens this package's store listing
                    // through ACTION_VIEW instead of the error screen.
                    if(error_message.equals("UPDATE")){
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                    }
                    else {
                        // Any other message is passed to ErrorActivity as the "error" extra.
                        context.startActivity(new Intent(context, ErrorActivity.class).putExtra("error", error_message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
            });
        } else {
            new Handler(context.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "Bienvenido: " + user, Toast.LENGTH_LONG).show();
                    // User types V, A and P go to the main screen. Any other value, including the
                    // initial empty string, goes to the inventory menu.
                    if(tipoUsuario.equals("V") || tipoUsuario.equals("A") || tipoUsuario.equals("P")){
                        context.startActivity(new Intent(context,PrincipalActivity.class));
                    }
                    else{
                        context.startActivity(new Intent(context, MenuInventarioActivity.class));
                    }
                }
            });
        }

        // The posted runnables do not touch the DataSource, so closing it here does not affect
        // them.
        if (dataSource != null) {
            dataSource.Close();
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            error = false;
            if(!web_update()) {

                // Progress text is sent on the same action that onPostExecute later uses for
                // "FIN".
                Intent intent_message = new Intent("finish_load");
                intent_message.putExtra("message", "Cargando Usuario...");
                context.sendBroadcast(intent_message);

                HttpResponse httpResponse = new Helper().Login(user, password);
                // Each status maps to one message: 403 wrong password, 404 wrong user or password,
                // 500 server error, 422 the validation text parsed from the body, 200/201 success.
                // Any other code gets a generic message that includes the code, for example 401
                // gives "Error 401 con conexión al servidor de ...".
                if (httpResponse.getStatusCode() == 403) {
                    error = true;
                    error_message = "Contraseña incorrecta";
                } else if (httpResponse.getStatusCode() == 404) {
                    error = true;
                    error_message = "Usuario y/o contraseña incorrectos";
                } else if (httpResponse.getStatusCode() == 500) {
                    error = true;
                    error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
                } else if (httpResponse.getStatusCode() == 422) {
                    // The 422 body must be a JSON object. If it cannot be parsed, the exception
                    // reaches the catch and the generic connection message is used.
                    JSONObject jsonObject = new JSONObject(httpResponse.getBody());
                    String error_mensaje =  JSONValidator.parserJson(jsonObject);
                    error = true;
                    error_message = error_mensaje;
                } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
                    // getString throws if _id, nombre, numero_identificacion or fecha_caducidad is
                    // missing, so an incomplete response ends in the catch with error set and
                    // nothing inserted.
                    dataSource = new DataSource(context);
                    String result = httpResponse.getBody();
                    dataSource.Open();
                    DatosSQlite datosSQlite_login = new DatosSQlite();
                    datosSQlite_login.setId_UsuarioLogin(new JSONObject(result).getString("_id"));
                    datosSQlite_login.setNombreLogin(new JSONObject(result).getString("nombre"));
                    datosSQlite_login.setUsuarioLogin(new JSONObject(result).getString("numero_identificacion"));
                    datosSQlite_login.setCaducidadUser(new JSONObject(result).getString("fecha_caducidad"));
                    datosSQlite_login.setContrasenaLogin(password);

                    // tipo_usuario is read through JSONValidator. The same value drives routing
                    // here and is stored as the role on the next line.
                    tipoUsuario = JSONValidator.parserJsonArray(new JSONObject(result),"tipo_usuario");

                    datosSQlite_login.setRolLogin(JSONValidator.parserJsonArray(new JSONObject(result),"tipo_usuario"));
                    // The first entry of empresas becomes the company id. An empty array throws
                    // and ends in the catch.
                    datosSQlite_login.setId_empresa(new JSONObject(result).getJSONArray("empresas").get(0).toString());
                    // visita_actual may be absent or explicitly null. Both cases store empty
                    // strings for the visit id, client name and client id, so the row carries
                    // empty strings rather than unset values.
                    if (new JSONObject(result).has("visita_actual")) {
                        if (!new JSONObject(result).isNull("visita_actual")) {
                            datosSQlite_login.setVisitaId(new JSONObject(result).getJSONObject("visita_actual").getString("_id"));
                            datosSQlite_login.setClienteVisita(new JSONObject(result).getJSONObject("visita_actual").getJSONObject("clienteSimplificado").getString("nombre"));
                            datosSQlite_login.setId_cliente(new JSONObject(result).getJSONObject("visita_actual").getJSONObject("clienteSimplificado").getString("_id"));
                        } else {
                            datosSQlite_login.setVisitaId("");
                            datosSQlite_login.setClienteVisita("");
                            datosSQlite_login.setId_cliente("");
                        }
                    } else {
                        datosSQlite_login.setVisitaId("");
                        datosSQlite_login.setClienteVisita("");
                        datosSQlite_login.setId_cliente("");
                    }

                    // The display name replaces the typed identifier, so the welcome toast shows
                    // the name.
                    user = datosSQlite_login.getNombreLogin();

                    // The insert returns a row id, and zero or a negative value counts as failure.
                    long Insert_usuario = dataSource.Insert_UsuarioLogin(datosSQlite_login, context);
                    if (Insert_usuario <= 0) {
                        error = true;
                        error_message = "Error al iniciar sesión...";
                    } else {
                        // error is reset because GetClientes reports failure only by setting this
                        // field, so the check below sees only its result.
                        error = false;
                        GetClientes(datosSQlite_login.getId_empresa(), datosSQlite_login.getId_UsuarioLogin());
                        // If loading clients failed, the login row just stored is deleted and the
                        // group download is skipped, so no half-loaded session remains.
                        if (error) {
                            dataSource.delete_UserLogin(context);
                            return null;
                        }

                        // A non-2xx group response does not set error. Login still succeeds and
                        // the stored groups are left unchanged.
                        HttpResponse grupo_resp = new Helper().Grupos();
                        if(grupo_resp.getStatusCode() == 200 || grupo_resp.getStatusCode() == 201){
                            String result_grupo = grupo_resp.getBody();
                            JSONArray jsonArray_grupos = new JSONArray(result_grupo);
                            // Old groups are cleared only when the server returns at least one
                            // group, so an empty list keeps the existing cache.
                            if(jsonArray_grupos.length() > 0){
                                dataSource.deleteGrupo(context);
                                for (int n = 0; n < jsonArray_grupos.length(); n++) {
                                    DatosSQlite grupoTab = new DatosSQlite();
                                    grupoTab.setGrupo_id(JSONValidator.parserJsonArray(jsonArray_grupos.getJSONObject(n),"cod_grupo"));
                                    grupoTab.setGrupo(JSONValidator.parserJsonArray(jsonArray_grupos.getJSONObject(n),"des_grupo"));
                                    // grupo_precio is optional. When it is absent or null,
                                    // edita_precio is stored as an empty string.
                                    if(jsonArray_grupos.getJSONObject(n).has("grupo_precio") && !jsonArray_grupos.getJSONObject(n).isNull("grupo_precio")){
                                        grupoTab.setEdita_precio(JSONValidator.parserJsonArray(jsonArray_grupos.getJSONObject(n).getJSONObject("grupo_precio"),"altera_precio"));
                                    }
                                    else{
                                        grupoTab.setEdita_precio("");
                                    }

                                    dataSource.Insert_Grupo(grupoTab, context);
                                }
                            }
                        }
                    }
                } else {
                    error = true;
                    error_message = "Error " + httpResponse.getStatusCode() + " con conexión al servidor de " + context.getString(R.string.app_name);
                }

            } else {
                error = true;
                error_message = "UPDATE";
            }
        } catch (Exception e) {
            error = true;
            error_message = "Error de conexión al servidor de: " + context.getString(R.string.app_name) + " Error: " + e.getMessage();
        }
        return null;
    }

    /**
     * Downloads the clients for this company and user and upserts each one through the caller's
     * already opened dataSource, so it must run after dataSource.Open(). Server-side failures are
     * reported through error and error_message. Network and parse exceptions propagate to the
     * catch in doInBackground.
     */
    private void GetClientes(String id_empresa, String id_usuario) throws Exception {
        String result;
        HttpResponse httpResponse = new Helper().GetClientes(id_empresa, id_usuario);
        if (httpResponse.getStatusCode() == 404) {
            error = true;
            error_message = "Error de Servidor 404";
        } else if (httpResponse.getStatusCode() == 500) {
            error = true;
            error_message = "Error con conexión al servidor de " + context.getString(R.string.app_name);
        } else if (httpResponse.getStatusCode() == 422) {
            JSONObject jsonObject = new JSONObject(httpResponse.getBody());
            String error_mensaje =  JSONValidator.parserJson(jsonObject);
            error = true;
            error_message = error_mensaje;
        } else if (httpResponse.getStatusCode() == 200 || httpResponse.getStatusCode() == 201) {
            result = httpResponse.getBody();
            JSONArray jsonArray = new JSONArray(result);
            // An empty client list counts as an error. This makes doInBackground delete the stored
            // login row.
            if(jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    DatosSQlite cliente = new DatosSQlite();
                    cliente.setId_cliente(jsonArray.getJSONObject(i).getString("_id"));
                    cliente.setClienteCode(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"cliente_id"));
                    cliente.setNombreCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"nombres"));
                    cliente.setApellidoCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"apellidos"));
                    cliente.setNombresCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"nombre"));
                    cliente.setRazonSocialCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"razon_social"));
                    // Downloaded clients are marked "N", and tipopersona and tiposri are set to
                    // empty strings rather than read from the response.
                    cliente.setIsNuevoCliente("N");
                    cliente.setTelefonoCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"telefonos"));
                    cliente.setPvpCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"pvp"));
                    cliente.setEmailCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"email"));
                    cliente.setDireccionCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"direccion"));
                    cliente.setNumeroIdentificacion(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"cod_legal"));
                    cliente.setFotoCliente(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"foto"));
                    cliente.setTipopersona("");
                    cliente.setTiposri("");
                    cliente.setMontoDolares(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"monto_dolares"));
                    cliente.setMontoCredito(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"monto_credito"));
                    cliente.setCodVendedor(JSONValidator.parserJsonArray(jsonArray.getJSONObject(i),"cod_vendedor"));

                    dataSource.InsertUpdate_Cliente(cliente, context);
                }
                // Runs once, after every client has been upserted.
                dataSource.ValidarImportacionClientesNuevos(context);
            }
            else{
                error = true;
                error_message = "No existen clientes que mostrar";
            }

        } else {
            error = true;
            error_message = "Error " + httpResponse.getStatusCode() + " con conexión al servidor de " + context.getString(R.string.app_name);
        }
    }

    private long value(String value) {
        value = value.trim();
        if (value.contains(".")) {
            int index = value.lastIndexOf(".");
            return value(value.substring(0, index)) * 100 + value(value.substring(index + 1));
        } else {
            return Long.valueOf(value);
        }
    }

    private boolean web_update() {
        return false;
    }

}
