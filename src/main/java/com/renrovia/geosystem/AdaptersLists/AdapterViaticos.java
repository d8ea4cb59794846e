/*
 * Shows viatico rows (DatosSQlite records) as cards in a RecyclerView and wires each card's
 * preview, annul and send buttons. The payload bind attaches the click listeners and then hands
 * off through super to the plain bind, which fills the texts. The historial flag picks the mode:
 * when true, annul goes to the server through AnularTask and the send icon is hidden; when false,
 * annul deletes the local SQLite row directly. Both tasks show LoadActivity, run the HTTP call in
 * doInBackground, then broadcast "finish_load" and, on success, ask the UpdateAdapters callback to
 * reload the list.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.PreviewImageActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.ViaticosHistorialActivity;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdapterViaticos extends RecyclerView.Adapter<AdapterViaticos.ViewHolder> implements Serializable {

    /**
     * Holds the views of one cardview_viaticos card, looked up once when the holder is created so
     * each bind reuses them instead of calling findViewById again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_view, iv_anular, iv_Enviar;
        TextView tv_fecha, tv_tipo, tv_valor, tv_observacion;
        CardView cv_cardview;

        ViewHolder(View v) {
            super(v);
            cv_cardview = v.findViewById(R.id.card_view);
            iv_view = v.findViewById(R.id.iv_view);
            tv_fecha = v.findViewById(R.id.tv_fecha);
            tv_tipo = v.findViewById(R.id.tv_tipo);
            tv_valor = v.findViewById(R.id.tv_valor);
            tv_observacion = v.findViewById(R.id.tv_observacion);
            iv_anular = v.findViewById(R.id.iv_anular);
            iv_Enviar = v.findViewById(R.id.iv_send);
        }
    }

    /**
     * Backing list shared by reference: getDatos returns this same object, and every bind and
     * click handler indexes into it by adapter position.
     */
    ArrayList<DatosSQlite> datos;
    /**
     * Callback whose updateAdapter() is invoked after a successful local delete, server annul or
     * upload, to reload the list.
     */
    UpdateAdapters updateAdapters;
    /**
     * Passed to both tasks as their context; the task constructors call getApplicationContext() on
     * it, so it must be non-null whenever send is used, and also for annul in history mode.
     */
    ViaticosHistorialActivity viaticosHistorialActivity;
    /**
     * True for the history list: hides the send icon, routes annul through the server, and makes
     * the photo preview open with tipo "C" instead of "OFFLINEOFF".
     */
    boolean historial = false;

    public AdapterViaticos(ArrayList<DatosSQlite> datos, UpdateAdapters updateAdapters, boolean historial, ViaticosHistorialActivity viaticosHistorialActivity) {
        this.datos = datos;
        this.updateAdapters = updateAdapters;
        this.historial = historial;
        this.viaticosHistorialActivity = viaticosHistorialActivity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_viaticos, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Fills the card's texts; it is reached from the payload overload below through super. Any
     * exception here, such as a null type code in the string switch or a non-numeric value in
     * parseDouble, is caught and shown as a Toast, which aborts only this card's bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        try {
            // Pattern "##,###.00" always prints two decimals, with the decimal separator forced to
            // '.'. The grouping separator is forced to ','. For example, "1234.5" becomes
            // "1,234.50". Because the integer part is optional, 0.5 prints
            // as ".50".
            DecimalFormat formatVenta = new DecimalFormat("##,###.00");
            DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
            simbolos.setDecimalSeparator('.');
            simbolos.setGroupingSeparator(',');
            formatVenta.setDecimalFormatSymbols(simbolos);
            holder.tv_fecha.setText(datos.get(position).getViatico_fecha());
            holder.tv_observacion.setText(datos.get(position).getViatico_observacion());
            // Maps the two-letter type code to its label; any code other than the four listed
            // shows OTROS.
            switch (datos.get(position).getViatico_tipo()) {
                case "AL":
                    holder.tv_tipo.setText("ALIMENTACIÓN");
                    break;
                case "HS":
                    holder.tv_tipo.setText("HOSPEDAJE");
                    break;
                case "MB":
                    holder.tv_tipo.setText("MOVILIZACIÓN BUS");
                    break;
                case "MT":
                    holder.tv_tipo.setText("MOVILIZACIÓN TAXI");
                    break;
                default:
                    holder.tv_tipo.setText("OTROS");
                    break;
            }
            // An empty value shows an empty text; otherwise it is parsed as a double and
            // formatted, so "12.5" shows as "12.50".
            holder.tv_valor.setText(datos.get(position).getViatico_valor().isEmpty() ? "" : formatVenta.format(Double.parseDouble(datos.get(position).getViatico_valor())));
            // In history mode the send icon is set GONE, which also frees its space in the card;
            // this method never sets it back to VISIBLE.
            if (historial) {
                holder.iv_Enviar.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Toast.makeText(holder.cv_cardview.getContext(), "Error " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * RecyclerView calls this overload on every bind; it attaches the three click listeners, then
     * super forwards to the two-argument onBindViewHolder that fills the texts. The listeners
     * capture pos as it was at bind time and read datos.get(pos) only when clicked.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int pos, @NonNull List<Object> payloads) {
        holder.iv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                try {
                    // The preview opens only when the row has a photo path; that path goes in the
                    // "_id" extra, and tipo is "C" in history mode and "OFFLINEOFF" otherwise. A
                    // null path or any other failure is swallowed by the empty catch, so the click
                    // then does nothing.
                    if (!datos.get(pos).getViatico_foto().isEmpty()) {
                        v.getContext().startActivity(new Intent(v.getContext(), PreviewImageActivity.class).putExtra("_id", datos.get(pos).getViatico_foto()).putExtra("tipo", (historial ? "C" : "OFFLINEOFF")));
                    }
                } catch (Exception ex) {
                }
            }
        });
        holder.iv_anular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // Asks for confirmation before annulling; only the confirm button acts, and cancel
                // just dismisses the dialog.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(holder.cv_cardview.getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea anualar?")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // History rows are annulled on the server by AnularTask, which
                                // reloads the list only when the server answers 200 or 201.
                                if (historial) {
                                    new AnularTask(viaticosHistorialActivity, datos.get(pos).getViatico_id(), updateAdapters).execute();
                                } else {
                                    // Offline rows are deleted from SQLite at once and the list is
                                    // reloaded; a failed delete is swallowed with no message, and
                                    // finally closes the connection either way.
                                    DataSource cnn = new DataSource(sweetAlertDialog.getContext());
                                    try {
                                        cnn.Open();
                                        cnn.Delete_ViaticoByID(datos.get(pos).getViatico_id(), sweetAlertDialog.getContext());
                                        updateAdapters.updateAdapter();
                                    } catch (Exception ex) {

                                    } finally {
                                        cnn.Close();
                                    }
                                }
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                sweetAlertDialog.show();
            }
        });
        holder.iv_Enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // Confirming runs ViaticosTask, which uploads the row and deletes it locally only
                // after a 200 or 201 answer.
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(holder.cv_cardview.getContext(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea Enviar?")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                new ViaticosTask(viaticosHistorialActivity, datos.get(pos).getViatico_id(), updateAdapters).execute();

                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        });
                sweetAlertDialog.show();
            }
        });
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so changes made to datos appear only once
        // the adapter is notified.
        return datos.size();
    }

    /**
     * Returns the live list, not a copy; edits made through it change what the adapter shows.
     */
    public ArrayList<DatosSQlite> getDatos() {
        return datos;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Uploads one stored row to the server and, on success, deletes it from SQLite. It follows
     * AsyncTask order: onPreExecute shows LoadActivity, doInBackground sets error and
     * error_message, and onPostExecute reads them on the main thread. The activity is held weakly
     * so it can be collected while the task runs; appContext is kept so the "finish_load"
     * broadcast can still be sent if that happens.
     */
    private static class ViaticosTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ViaticosHistorialActivity> activityReference;
        private Context appContext;
        private UpdateAdapters updateAdapters;
        /**
         * error and error_message are written only in doInBackground and read in onPostExecute,
         * which AsyncTask runs after it finishes.
         */
        private String error_message = "";
        private String id = "";
        private boolean error = false;

        public ViaticosTask(ViaticosHistorialActivity context, String id, UpdateAdapters updateAdapters) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.id = id;
            this.updateAdapters = updateAdapters;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows LoadActivity with showButton=false before the upload starts; onPostExecute
            // sends a "finish_load" broadcast on every path.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // If the activity was collected, only the broadcast is sent, through the saved
            // application context; no toast and no list refresh happen.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            // Both branches first broadcast "finish_load", then either toast the error message or
            // confirm the save and reload the list through updateAdapters.
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get(), "Viatico almacenado", Toast.LENGTH_LONG).show();
                        updateAdapters.updateAdapter();
                    }
                });

            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource cnn = new DataSource(activityReference.get().getApplicationContext());
            try {
                cnn.Open();
                // The row is re-read by id, so the upload uses the stored values rather than the
                // ones shown on the card.
                DatosSQlite data = cnn.Select_ViaticosById(activityReference.get().getApplicationContext(), id);
                File file = null;
                // With no photo path, file stays null and is passed to crearViatico as null.
                if (!data.getViatico_foto().isEmpty()) {
                    file = new File(data.getViatico_foto());
                    if (file.exists()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPurgeable = true;
                        options.inSampleSize = 0;
                        BitmapFactory.decodeFile(data.getViatico_foto(), options);
                    } else {
                        // A missing photo file stops the upload, so the row is kept and the
                        // error is shown.
                        error = true;
                        error_message = "No existe imagen adjuntada";
                        return null;
                    }
                }
                Helper helper = new Helper();
                // Sends the logged-in user's id together with the row's type, value, observation,
                // date and photo file.
                HttpResponse response = helper.crearViatico(cnn.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin(), data.getViatico_tipo(), data.getViatico_valor(), data.getViatico_observacion(), data.getViatico_fecha(), file);
                if (response != null) {
                    // Statuses not listed here are reported as server errors, so the row is kept.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // A 422 body is parsed as JSON and JSONValidator.parserJson turns it into
                        // the message shown; a body that is not JSON throws, and the catch shows
                        // the exception message instead.
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        String errores = JSONValidator.parserJson(jsonObject);
                        error = true;
                        error_message = errores;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        // Only 200 or 201 deletes the local row, so a failed upload keeps it for
                        // another try. Example: 201 gives error false, the row is deleted,
                        // "Viatico almacenado" is shown and the list reloads; 409 gives "Error de
                        // Servidor 409" and the row stays.
                        error = false;
                        cnn.Delete_ViaticoByID(data.getViatico_id(), activityReference.get().getApplicationContext());
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    // A null response is reported with the message "Internet".
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                // Closes the connection on every path, including the early return for a missing
                // photo, since finally also runs on return.
                cnn.Close();
            }
            return null;
        }


    }

    /**
     * Annuls one row on the server by id. It has the same lifecycle, weak reference and error
     * fields as ViaticosTask, but it never deletes from SQLite, and on success it only reloads the
     * list, with no toast.
     */
    private static class AnularTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ViaticosHistorialActivity> activityReference;
        private Context appContext;
        private UpdateAdapters updateAdapters;
        private String error_message = "";
        private String id = "";
        private boolean error = false;

        public AnularTask(ViaticosHistorialActivity context, String id, UpdateAdapters updateAdapters) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.id = id;
            this.updateAdapters = updateAdapters;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class).putExtra("showButton", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        Toast.makeText(activityReference.get().getApplicationContext(), error_message, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("finish_load");
                        activityReference.get().sendBroadcast(intent);
                        updateAdapters.updateAdapter();
                    }
                });
            }

        }

        @Override
        protected Void doInBackground(Void... voids) {
            DataSource cnn = new DataSource(activityReference.get().getApplicationContext());
            try {
                cnn.Open();
                Helper helper = new Helper();
                // The server is given only the row id.
                HttpResponse response = helper.anularViatico(id);
                if (response != null) {
                    // Same status handling as ViaticosTask: 404, 500 and 422 get specific
                    // messages, and only 200 and 201 count as success.
                    if (response.getStatusCode() == 404) {
                        error = true;
                        error_message = "Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error = true;
                        error_message = "Error con conexión al servidor de " + activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        JSONObject jsonObject = new JSONObject(response.getBody());
                        String errores = JSONValidator.parserJson(jsonObject);
                        error = true;
                        error_message = errores;
                    } else if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                        // Unlisted statuses are reported as server errors below.
                        error = false;
                    } else {
                        error = true;
                        error_message = "Error de Servidor " + response.getStatusCode();
                    }
                } else {
                    error = true;
                    error_message = "Internet";
                }
            } catch (Exception ex) {
                error = true;
                error_message = ex.getMessage();
            } finally {
                cnn.Close();
            }
            return null;
        }


    }
}
