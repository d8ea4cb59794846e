/*
 * Lists promotions as cards and, when the user confirms one, sends a management record to the
 * server and then opens a contact channel. Each card's accept button raises a confirmation dialog,
 * and accepting it runs GestionTask with the adapter-wide tipoGestion, datoExtra and clienteId
 * plus that card's promotion id. The task shows LoadActivity and posts the record through Helper,
 * using the logged-in user id read from the local database, and keeps the id the server returns.
 * On success it opens chat, call or email by tipoGestion, then moves to GestionObservacionActivity
 * with that id. On failure it finishes the screen and shows the error text.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Clases.ClsPromoGestion;
import com.renrovia.geosystem.GestionObservacionActivity;
import com.renrovia.geosystem.LoadActivity;
import com.renrovia.geosystem.PromoGestionActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.Utils.Utils;
import com.renrovia.geosystem.WebServiceHelper.Helper;
import com.renrovia.geosystem.WebServiceHelper.JSONValidator;
import com.renrovia_ec.httpclient.HttpResponse;

import custom_font.MyTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdapterPromoGestion extends RecyclerView.Adapter<AdapterPromoGestion.PromocionGestionViewHolder> {
    /**
     * tipoGestion, datoExtra and clienteId stay fixed for the adapter's life and go into every
     * GestionTask; datoExtra serves as a phone number for W and L and as an email address for C.
     */
    ArrayList<ClsPromoGestion> promociones;
    PromoGestionActivity promoGestionActivity;
    private String tipoGestion="";
    private String datoExtra="";
    private String clienteId="";

    public AdapterPromoGestion(ArrayList<ClsPromoGestion> promociones, PromoGestionActivity promoGestionActivity,String tipoGestion,String datoExtra,String clienteId) {
        this.promociones = promociones;
        this.promoGestionActivity=promoGestionActivity;
        this.tipoGestion=tipoGestion;
        this.datoExtra=datoExtra;
        this.clienteId=clienteId;
    }

    @NonNull
    @Override
    public PromocionGestionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View vista = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_promo_gestion, viewGroup, false);
        return new PromocionGestionViewHolder(vista);
    }

    /**
     * Fills the card text from the promotion at index i. RecyclerView reaches this through the
     * super call at the end of the payload overload below. Any exception is shown as a long toast
     * instead of propagating out of the bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final PromocionGestionViewHolder holder, int i) {
        try {
            holder.tv_promo.setText(promociones.get(i).getPromoDescripcion());
            holder.tv_fecha_inicio.setText(promociones.get(i).getFechaInicio());
            holder.tv_fecha_max.setText(promociones.get(i).getFechaMax());
            holder.tv_observacion.setText(promociones.get(i).getObservacion());

        } catch (Exception ex) {
            Toast.makeText(holder.tv_observacion.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * RecyclerView calls this overload on each bind. It attaches the accept listener first, and
     * its super call then falls through to the two-argument bind, which sets the text. A listener
     * set on a recycled holder replaces the previous one.
     */
    @Override
    public void onBindViewHolder(@NonNull final PromocionGestionViewHolder holder, final int pos, @NonNull List<Object> payloads) {
        holder.bt_aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                final SweetAlertDialog dialogConfirmacionGestion = new SweetAlertDialog(holder.bt_aceptar.getContext(), SweetAlertDialog.WARNING_TYPE);
                dialogConfirmacionGestion.setTitleText("¿Comunicar Promoción?")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The dialog is dismissed before the task starts, so it is gone
                                // before LoadActivity comes up.
                                dialogConfirmacionGestion.dismissWithAnimation();
                                // The promotion id is looked up from promociones at click time,
                                // using the position captured when this holder was bound.
                                new GestionTask(promoGestionActivity,tipoGestion,promociones.get(pos).getPromoId(),datoExtra,clienteId).execute();
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                dialogConfirmacionGestion.dismissWithAnimation();
                            }
                        }).show();
            }
        });

        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return promociones.size();
    }

    //region Holder
    static class PromocionGestionViewHolder extends RecyclerView.ViewHolder {
        CardView card_view_Visita;
        TextView tv_promo;
        TextView tv_fecha_inicio;
        TextView tv_fecha_max;
        TextView tv_observacion;
        MyTextView bt_aceptar;

        PromocionGestionViewHolder(View vista) {
            super(vista);

            card_view_Visita = vista.findViewById(R.id.card_view_Visita);
            tv_promo = vista.findViewById(R.id.tv_promo);
            tv_fecha_inicio = vista.findViewById(R.id.tv_fecha_inicio);
            tv_fecha_max = vista.findViewById(R.id.tv_fecha_max);
            tv_observacion = vista.findViewById(R.id.tv_observacion);
            bt_aceptar=vista.findViewById(R.id.bt_aceptar);

        }
    }

    //endregion

    //region AsyncTask
    private static class GestionTask extends AsyncTask<Void, Void, Void> {
        /**
         * The activity is held weakly so a running request does not keep it alive. The application
         * context is kept separately so finish_load can still be broadcast after the activity is
         * gone.
         */
        private WeakReference<PromoGestionActivity> activityReference;
        private Context appContext;
        /**
         * error, error_message and gestionId are written in doInBackground and read in
         * onPostExecute. gestionId stays empty unless a 200 or 201 response carries a valid JSON
         * body.
         */
        private boolean error=false;
        private String error_message="";
        private String gestionId="";
        private String tipoGestion="";
        private String promocionId="";
        private String datoExtra="";
        private String clienteId="";

        public GestionTask(PromoGestionActivity context,String tipoGestion,String promocionId,String datoExtra,String clienteId) {
            activityReference = new WeakReference<>(context);
            appContext = context.getApplicationContext();
            this.tipoGestion=tipoGestion;
            this.promocionId=promocionId;
            this.datoExtra=datoExtra;
            this.clienteId=clienteId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opens the loading screen with its button hidden; NEW_TASK is added to the intent
            // before it is started from the activity.
            activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), LoadActivity.class)
                    .putExtra("showButton", false)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // When the activity has been collected, finish_load is still sent through the
            // application context and the method stops, since every later step needs the activity.
            if (activityReference.get() == null) {
                appContext.sendBroadcast(new Intent("finish_load"));
                return;
            }
            if (error) {
                // Error path: sends finish_load, finishes the promotion screen and toasts the
                // message, with the work posted to the activity's main looper.
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent finish_load = new Intent("finish_load");
                        activityReference.get().sendBroadcast(finish_load);
                        activityReference.get().finish();
                        Toast.makeText(activityReference.get().getApplicationContext(),error_message,Toast.LENGTH_SHORT).show();
                    }
                });

            }else{
                new Handler(activityReference.get().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent finish_load = new Intent("finish_load");
                        activityReference.get().sendBroadcast(finish_load);

                        // W opens a chat URL built from datoExtra as the phone number with a fixed
                        // greeting, through ACTION_VIEW.
                        if(tipoGestion.equals("W")){
                            Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://api.whatsapp.com/send?phone="+datoExtra+"&text=Saludos,"));
                            activityReference.get().startActivity(intent);
                        }else if(tipoGestion.equals("L")){
                            Intent callIntent=new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:"+ datoExtra));
                            // Without CALL_PHONE permission the dialer is opened with the number
                            // instead, and the flow continues to the observation screen.
                            if (ActivityCompat.checkSelfPermission(activityReference.get().getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                callIntent.setAction(Intent.ACTION_DIAL);
                            }
                            activityReference.get().startActivity(callIntent);
                        }
                        // C builds a plain-text send intent with datoExtra as the only recipient
                        // and a fixed subject, shown through a chooser. If no app can take it, a
                        // toast is shown and the flow still continues below.
                        if(tipoGestion.equals("C")){
                            Intent emailIntent=new Intent(Intent.ACTION_SEND);
                            emailIntent.setType("text/plain");
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{datoExtra});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Mensaje Casa Ejemplo");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                            try{
                                activityReference.get().startActivity(Intent.createChooser(emailIntent,"Enviando correo..."));
                            }catch (ActivityNotFoundException ex){
                                Toast.makeText(activityReference.get().getApplicationContext(),"No existe aplicativo de correo electronico en el celular",Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reached after W, C, L, or any other code. It
                        // carries the id returned by the server so the observation can be attached
                        // to it.
                        activityReference.get().startActivity(new Intent(activityReference.get().getApplicationContext(), GestionObservacionActivity.class)
                                .putExtra("gestionId",gestionId)
                                .putExtra("promocionId",promocionId));
                        // Finishing here removes the promotion screen, so going back from the
                        // observation screen skips it.
                        activityReference.get().finish();
                    }
                });
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The data source is built from the activity's application context and closed in the
            // finally block, whether the request succeeds or throws.
            DataSource mDatasource = new DataSource(activityReference.get().getApplicationContext());
            try {
                mDatasource.Open();
                // The user id comes from the locally stored login record, not from the adapter.
                String usuarioLoginId = mDatasource.Select_UsuarioLogin(activityReference.get().getApplicationContext()).getId_UsuarioLogin();
                // The record always goes out with the fixed type "PR", alongside tipoGestion, the
                // client and the promotion.
                HttpResponse response = new Helper().guardarGestionVendedor(tipoGestion,clienteId,"PR",usuarioLoginId,promocionId);
                if (response != null) {
                    // 404, 500, 422, 200 and 201 are handled individually. Any other status is
                    // treated as an error.
                    if (response.getStatusCode() == 404) {  //Error 404
                        error=true;
                        error_message="Error de Servidor 404";
                    } else if (response.getStatusCode() == 500) {
                        error=true;
                        error_message="Error con conexión al servidor de "+activityReference.get().getString(R.string.app_name);
                    } else if (response.getStatusCode() == 422) {
                        // For 422 the shown message is whatever JSONValidator extracts from the
                        // response body.
                        final String msgErrorServer = JSONValidator.parserJson(new JSONObject(response.getBody()));
                        error=true;
                        error_message=msgErrorServer;
                    } else if (response.getStatusCode() == 200||response.getStatusCode() == 201) {
                        final String json = response.getBody();
                        if (JSONValidator.isJSONValid(json)) {
                            // gestionId takes the value of the "id" field extracted from the body;
                            // it is later passed to the observation screen.
                            gestionId = JSONValidator.parserJsonArray(new JSONObject(json),
                                    "id");
                        }else{
                            error=true;
                            error_message="Error al traer datos";
                        }
                    } else {
                        error=true;
                        error_message="Error de Servidor "+response.getStatusCode();
                    }
                } else {
                    // A null response is reported with the message "Internet".
                    error=true;
                    error_message="Internet";

                }

            } catch (Exception e) {
                // Any exception, including JSON parsing of a 422 or 2xx body, sets the error flag
                // and uses the exception's message as the text.
                error=true;
                error_message = e.getMessage();

            } finally {
                mDatasource.Close();
            }
            return null;
        }

    }

    //endregion
}
