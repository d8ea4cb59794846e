/*
 * Shows the stored history of one visit: customer, dates, notes, start and end addresses with
 * static map images, status, and the orders taken during it. onCreate reads the visit id from the
 * launching intent and loads the visit and its orders from the local SQLite data source. It closes
 * the source once both queries have run. The loaded visit is kept in a field, so the contact
 * buttons registered afterwards read its phone, e-mail and coordinates at click time. Each button
 * checks its value for empty first and shows a toast instead of launching an intent with nothing
 * in it.
 */
package com.renrovia.geosystem;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renrovia.geosystem.AdaptersLists.AdapterHistoricoPedido;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

public class VisitaViewHistoricoActivity extends AppCompatActivity {
    private ImageView iv_call, iv_mail, iv_map, iv_ws, iv_sms, iv_MapInicio, iv_MapFin;
    /**
     * Starts as an empty record and is replaced by the loaded visit; every click listener reads
     * this field when tapped.
     */
    private DatosSQlite visita;
    private String id_visita;

    private MyTextView tv_Cliente, tv_FechaInicio, tv_FechaFin, tv_Fecha, tv_ObservacionVendedor, tv_Observacion,
            tv_DireccionInicio, tv_DireccionFin;
    private MyTextViewBold tv_Estado;

    private RecyclerView rv ;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_visita_view_historico);

        setTitle("Historico Visitas");

        iv_call = findViewById(R.id.call);
        iv_mail = findViewById(R.id.mail);
        iv_map  = findViewById(R.id.mapa);
        iv_ws = findViewById(R.id.ws);
        iv_sms = findViewById(R.id.sms);
        iv_MapInicio = findViewById(R.id.iv_MapaInicio);
        iv_MapFin = findViewById(R.id.iv_MapaFin);

        tv_Cliente = findViewById(R.id.tv_Cliente);
        tv_FechaInicio  = findViewById(R.id.tv_FechaInicio);
        tv_Fecha = findViewById(R.id.tv_Fecha);
        tv_FechaFin = findViewById(R.id.tv_FechaFin);
        tv_Observacion = findViewById(R.id.tv_Observacion);
        tv_ObservacionVendedor = findViewById(R.id.tv_ObservacionVendedor);
        tv_Estado = findViewById(R.id.tv_EstadoVisita);
        tv_DireccionInicio = findViewById(R.id.tv_DireccionInicio);
        tv_DireccionFin = findViewById(R.id.tv_DireccionFin);

        rv = findViewById(R.id.rv_Pedidos);
        // Declares that the list's own size does not depend on its contents, so item changes do
        // not force a relayout of the RecyclerView itself.
        rv.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        rv.setLayoutManager(llm);

        AdapterHistoricoPedido adapterHistoricoPedido;
        DataSource dataSource = null;
        // Defaults to empty so a launch without extras takes the error branch below.
        id_visita = "";
        visita = new DatosSQlite();

        Bundle bl = getIntent().getExtras();
        if(bl != null){
            // A bundle without this key yields null, and the equals call below then throws into
            // the catch, which also shows a message and finishes.
            id_visita = bl.getString("id_visita");
        }

        try{

            if(!id_visita.equals("")){

                dataSource = new DataSource(getApplicationContext());
                dataSource.Open();

                visita = dataSource.Select_VisitaHistorialById(getApplicationContext(), id_visita);

                tv_Cliente.setText(visita.getNombresCliente());
                tv_Fecha.setText(visita.getFechaVisita());
                tv_FechaFin.setText(visita.getFechaFin());
                tv_FechaInicio.setText(visita.getFechaInicio());
                tv_ObservacionVendedor.setText(visita.getObservacionVendedorVisita());
                tv_Observacion.setText(visita.getObservacionVisita());
                tv_DireccionInicio.setText(visita.getDireccionInicial());
                tv_DireccionFin.setText(visita.getDireccionFinal());
                // Each map image is requested only when both coordinates of that point are
                // non-empty; otherwise the image view is left as it was.
                if(visita.getLatitudInicial().length() > 0 && visita.getLongitudInicial().length() > 0){
                    // Builds a static map URL centred on the point at zoom 18 and 600x300 pixels,
                    // with a marker on the same coordinates, then Glide downloads it into the
                    // view.
                    String mapInicio = "https://maps.googleapis.com/maps/api/staticmap?center="+ visita.getLatitudInicial() + "," + visita.getLongitudInicial() + "&zoom=18&size=600x300&maptype=roadmap&markers=color:color:blue|label:Inicio|"+visita.getLatitudInicial()+ ","+ visita.getLongitudInicial() + "&key=YOUR_GOOGLE_MAPS_API_KEY";
                    Glide.with(getApplicationContext()).load(mapInicio).into(iv_MapInicio);
                }

                if(visita.getLatitudFinal().length() > 0 && visita.getLongitudFinal().length() > 0){
                    String mapFinal = "https://maps.googleapis.com/maps/api/staticmap?center="+ visita.getLatitudFinal() + "," + visita.getLongitudFinal() + "&zoom=18&size=600x300&maptype=roadmap&markers=color:color:blue|label:Inicio|"+visita.getLatitudFinal()+ ","+ visita.getLongitudFinal() + "&key=YOUR_GOOGLE_MAPS_API_KEY";
                    Glide.with(getApplicationContext()).load(mapFinal).into(iv_MapFin);
                }

                String estado = "";
                // Turns the stored status code into a label and colour: F is finalized in red, C
                // cancelled in magenta, EP in process in blue.
                switch (visita.getEstadoVisita()){
                    case "F":
                        estado = "FINALIZADA";
                        tv_Estado.setText(estado);
                        tv_Estado.setTextColor(Color.RED);
                        break;
                    case "C":
                        estado = "CANCELADA";
                        tv_Estado.setText(estado);
                        tv_Estado.setTextColor(Color.MAGENTA);
                        break;
                    case "EP":
                        estado = "EN PROCESO";
                        tv_Estado.setText(estado);
                        tv_Estado.setTextColor(Color.BLUE);
                        break;
                    // Any unknown state is shown as pending
                    case "P":
                    default:
                        estado = "PENDIENTE";
                        tv_Estado.setText(estado);
                        tv_Estado.setTextColor(Color.GREEN);
                        break;

                }

                // The orders query runs on the same open source before the finally block closes
                // it, and the adapter receives the returned list.
                adapterHistoricoPedido = new AdapterHistoricoPedido(dataSource.Select_PedidoHistorialByVisitaId(getApplicationContext(), id_visita));
                rv.setAdapter(adapterHistoricoPedido);

            }else{
                Toast.makeText(getApplicationContext(), "Error al mostrar visitas", Toast.LENGTH_SHORT).show();
                // finish only schedules the close; onCreate carries on and still registers the
                // listeners below against the empty visit.
                finish();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error al mostrar visita " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        } finally {
            // Runs on success, on failure and on an empty id. The source is still null when the id
            // was empty, which is why it is checked before closing.
            if (dataSource != null) {
                dataSource.Close();
            }
        }

        iv_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone number stops here with a toast; the WhatsApp and call buttons use
                // the same check.
                if(visita.getTelefonoCliente().equals("")){
                    Toast.makeText(getApplicationContext(), "No existe telefono del cliente", Toast.LENGTH_SHORT).show();
                }else{
                    // Opens a messaging app with the number prefilled and an empty body.
                    Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse("sms:" + visita.getTelefonoCliente()));
                    intent.putExtra("sms_body", "");
                    startActivity(intent);
                }
            }
        });

        iv_ws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(visita.getTelefonoCliente().equals("")){
                    Toast.makeText(getApplicationContext(), "No existe telefono del cliente", Toast.LENGTH_SHORT).show();
                }else{
                    try{
                        Uri uri = Uri.parse("smsto:" + visita.getTelefonoCliente());
                        Intent wsIntent = new Intent(Intent.ACTION_SENDTO,uri);
                        // Limits the chooser to the given package; any exception while starting it
                        // is caught and shown as a toast.
                        wsIntent.setPackage("com.whatsapp");
                        startActivity(Intent.createChooser(wsIntent ,""));
                    }catch (Exception e){
                        Toast.makeText(getApplicationContext(), "No es posible abrir Whatsapp",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty latitude is taken as no coordinates. Otherwise the daddr parameter
                // gives the destination to the maps app, for example daddr=-2.1,-79.9.
                if(visita.getLatitudVisita().equals("")){
                    Toast.makeText(v.getContext(), "El cliente no tiene coordenadas", Toast.LENGTH_SHORT).show();
                }else{
                    Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=" + visita.getLatitudVisita() + "," + visita.getLongitudVisita());
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    v.getContext().startActivity(mapIntent);
                }
            }
        });

        iv_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(visita.getEmailCliente().equals("")){
                    Toast.makeText(getApplicationContext(), "No existe e-mail del cliente", Toast.LENGTH_SHORT).show();
                }else{
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    // EXTRA_EMAIL takes an array of addresses; here it holds only the customer's
                    // one, with a fixed subject and an empty body.
                    String []para = {visita.getEmailCliente()};
                    send.putExtra(Intent.EXTRA_EMAIL, para);
                    send.putExtra(Intent.EXTRA_SUBJECT, "Mensaje Tienda Ejemplo");
                    send.putExtra(Intent.EXTRA_TEXT, "");

                    try {
                        // The chooser lists apps that handle plain-text sends;
                        // ActivityNotFoundException is caught for devices that have none.
                        startActivity(Intent.createChooser(send, "Enviando correo..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(VisitaViewHistoricoActivity.this, "No existe aplicativo de correo electronico en el celular", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(visita.getTelefonoCliente().equals("")){
                    Toast.makeText(getApplicationContext(), "No existe telefono del cliente", Toast.LENGTH_SHORT).show();
                }else{
                    // ACTION_CALL dials without confirmation and requires CALL_PHONE. Without that
                    // permission granted, the permission is requested and the click ends here.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + visita.getTelefonoCliente()));
                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        // Request code 17 tags this request in the permission result. Because this
                        // tap returns here, the call is placed only on a later tap once the
                        // permission is granted.
                        ActivityCompat.requestPermissions(VisitaViewHistoricoActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 17);
                        return;
                    }
                    startActivity(intent);
                }
            }
        });
    }
}
