/*
 * Binds a list of client records to card rows in a RecyclerView and wires each card's icons to
 * actions on that client. RecyclerView calls the payload overload of onBindViewHolder, which sets
 * every click listener and then hands off through super to the two-argument overload that fills
 * the texts, the dollar amount, the photo and the role-dependent credit icon. Listeners capture
 * the bound position and read the shared clientes list when clicked, so the list must still hold
 * that index then. Actions either start another activity with extras, open the maps app, or
 * confirm and run a task that sends the device's current coordinates for the client. A DataSource
 * is opened for the role check during binding and for the client lookup behind the map icon.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.renrovia.geosystem.AsyncTasks.ActualizarPosicionClienteTask;
import com.renrovia.geosystem.ClienteEditActivity;
import com.renrovia.geosystem.ClientesVentasViewActivity;
import com.renrovia.geosystem.GestionesActivity;
import com.renrovia.geosystem.MontoCreditoClienteActivity;
import com.renrovia.geosystem.PhoneListActivity;
import com.renrovia.geosystem.PreviewImageActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.ReporteFacturasActivity;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;

import custom_font.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import im.delight.android.location.SimpleLocation;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.List;

/**
 * Rows map one-to-one to entries of clientes, and getItemCount returns its size, so the adapter
 * shows exactly what the list holds when RecyclerView asks.
 */
public class AdapterClientes extends RecyclerView.Adapter<AdapterClientes.ClienteViewHolder> {

    /**
     * The caller's list reference is kept as given; the index used in binding and in every
     * listener is an index into this list.
     */
    List<DatosSQlite> clientes;
    /**
     * Holds the dollar amount parsed for the row bound last; each bind overwrites it and uses it
     * right away to format that row.
     */
    double monto = 0.0;

    /**
     * The list must not be null, since getItemCount calls size on it.
     */
    public AdapterClientes(List<DatosSQlite> clientes)
    {
        this.clientes = clientes;
    }


    @NonNull
    @Override
    public ClienteViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the card its layout params.
        View v =
                LayoutInflater.
                        from(viewGroup.getContext()).
                        inflate(R.layout.cardview_clientes, viewGroup, false);
        // The holder looks up all child views once here, so later binds reuse those references.
        ClienteViewHolder pvh = new ClienteViewHolder(v);
        return pvh;
    }

    /**
     * Reached through super from the payload overload below, it fills the row's texts, amount,
     * credit icon and photo. Any exception stops the filling at that step and is swallowed, so
     * views after the failing step keep their previous content, while the finally block still
     * closes the DataSource.
     */
    @Override
    public void onBindViewHolder(@NonNull ClienteViewHolder clienteViewHolder, int i) {
        // Declared outside the try so the finally block can close it even when opening or querying
        // fails.
        DataSource source = null;
        try {

            // The decimal separator is forced to '.', and the grouping separator to ','. So
            // 1234.5 is shown as "1,234.50", and 0 as "0.00".
            DecimalFormat df = new DecimalFormat("###,##0.00");
            DecimalFormatSymbols symb = new DecimalFormatSymbols();
            symb.setDecimalSeparator('.');
            symb.setGroupingSeparator(',');
            df.setDecimalFormatSymbols(symb);

            clienteViewHolder.tv_Cliente.setText(clientes.get(i).getNombresCliente());
            clienteViewHolder.tv_Direccion.setText(clientes.get(i).getDireccionCliente());
            clienteViewHolder.tv_NumeroIdentificacion.setText(clientes.get(i).getNumeroIdentificacion());
            clienteViewHolder.tv_Ciudad.setText(clientes.get(i).getCiudadCliente());
            clienteViewHolder.tv_NombreComercial.setText(clientes.get(i).getNombreComercialCliente());
            clienteViewHolder.tv_Trans.setText(clientes.get(i).getTransportistaCliente());
            clienteViewHolder.tv_Mail.setText(clientes.get(i).getEmailCliente());
            clienteViewHolder.tv_Telefono.setText(clientes.get(i).getTelefonoCliente());
            // The credit amount is shown as the stored string as it is, unlike the dollar amount
            // below, which is parsed and formatted.
            clienteViewHolder.tvMontoCredito.setText(clientes.get(i).getMontoCredito());
            // An empty string counts as zero; text that is not a number throws
            // NumberFormatException, which ends the bind in the catch below.
            monto = clientes.get(i).getMontoDolares().isEmpty() ? 0.0 : Double.parseDouble(clientes.get(i).getMontoDolares());
            clienteViewHolder.tvMontoDolares.setText(df.format(monto));

            // Any view of the row supplies the context; the source is opened here only to look up
            // the logged-in user's role.
            source = new DataSource(clienteViewHolder.tv_Cliente.getContext());
            source.Open();

            // Only the role "P" shows the credit-amount icon; every other role hides it with GONE,
            // which also frees its space. Both branches set visibility because holders are
            // recycled between rows of different state.
            if(source.Select_UsuarioLogin(clienteViewHolder.tv_Cliente.getContext()).getRolLogin().equals("P"))
            {
                clienteViewHolder.ivMonto.setVisibility(View.VISIBLE);
            }
            else
                clienteViewHolder.ivMonto.setVisibility(View.GONE);


            // A non-empty photo value is loaded with Glide; an empty one falls back to the
            // launcher icon.
            if(!clientes.get(i).getFotoCliente().isEmpty()) {
                // The signature is the current time in milliseconds, so every bind produces a new
                // cache key, and with disk caching off the image is fetched again rather than
                // reused.
                RequestOptions options = new RequestOptions()
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis())))
                        .diskCacheStrategy(DiskCacheStrategy.NONE);

                Glide.with(clienteViewHolder.ivCliente.getContext())
                        .load(clientes.get(i).getFotoCliente())
                        .apply(options)
                        .into(clienteViewHolder.ivCliente);
            } else {
                // Setting a drawable explicitly also replaces a photo left on a recycled holder by
                // an earlier row.
                clienteViewHolder.ivCliente.setImageDrawable(clienteViewHolder.ivCliente.getContext().getResources()
                        .getDrawable(R.mipmap.ic_launcher));
            }

        }catch (Exception ex){

        } finally {
            // source stays null when the DataSource constructor throws, so the check skips closing
            // what was never created.
            if (source != null) {
                source.Close();
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * RecyclerView calls this overload for every bind; it attaches all click listeners and then
     * lets super delegate to the two-argument overload above. The payloads list is not inspected,
     * so a partial update rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(@NonNull final ClienteViewHolder holder, final int pos, @NonNull List<Object> payloads) {

        holder.iv_ClienteLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                try {
                    Utils.preventTwoClick(v);
                    // Read before the dialog is built, so the task later gets the id of the client
                    // at the bound position.
                    final String id_cliente = clientes.get(pos).getId_cliente();

                    // Location updates run only for the span of this click, from beginUpdates to
                    // endUpdates below.
                    SimpleLocation location = new SimpleLocation(v.getContext());
                    location.beginUpdates();

                    // prüfen ob GPS aktiviert ist
                    if (!location.hasLocationEnabled()) {
                        // den GPS-Einstellungen Bildschirm anzeigen
                        Toast.makeText(v.getContext(), "GPS APAGAGO", Toast.LENGTH_SHORT).show();
                        SimpleLocation.openSettings(v.getContext());

                    } else {

                        // The coordinates are read right after updates start and captured as final
                        // values; the confirm button later sends exactly these, not a newer fix.
                        final double latitud = location.getLatitude();
                        final double longitud = location.getLongitude();

                        // Confirming with "Si" starts ActualizarPosicionClienteTask with the id
                        // and captured coordinates; "No" only closes the dialog.
                        new SweetAlertDialog(v.getContext(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Actualizar Localización")
                                .setContentText(clientes.get(pos).getNombresCliente())
                                .setConfirmText("Si")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                       new ActualizarPosicionClienteTask(v.getContext(),id_cliente, latitud, longitud).execute();
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                    }
                                })
                                .show();
                    }
                    // Runs as soon as the dialog is shown, without waiting for an answer, since
                    // the coordinates are already captured; an exception before this line skips it
                    // and goes to the catch.
                    location.endUpdates();
                }catch (Exception ex){
                  Toast.makeText(v.getContext(), "Error al actualizar la posición del cliente", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.mapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Utils.preventTwoClick(v);
                    // The client is reloaded by id through the DataSource, so the coordinates come
                    // from the database rather than from the list entry.
                    DataSource source = new DataSource(v.getContext());
                    source.Open();
                    DatosSQlite cliente = source.Select_ClienteByID(v.getContext(),  clientes.get(pos).getId_cliente(), false);
                    // Both latitude and longitude must be non-empty; if either is missing, the
                    // toast is shown instead.
                    if(!cliente.getLatitudCliente().equals("") && !cliente.getLongitudCliente().equals(""))
                    {
                        // The destination of the directions request is the latitude and longitude
                        // joined by a comma.
                        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr="+cliente.getLatitudCliente()+","+cliente.getLongitudCliente());
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                        // Restricting the intent to the Google Maps package means a device without
                        // that app throws ActivityNotFoundException, which the catch turns into a
                        // toast.
                        mapIntent.setPackage("com.google.android.apps.maps");
                        v.getContext().startActivity(mapIntent);
                    }
                    else
                    {
                        Toast.makeText(v.getContext(), "No existe coordenadas del cliente", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception ex){
                    Toast.makeText(v.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                // An empty phone string shows a toast; otherwise it is split on " - " to choose
                // the screen. Example: "A - B" gives two parts and opens PhoneListActivity, while
                // "A" gives one part and goes straight to GestionesActivity.
                if(clientes.get(pos).getTelefonoCliente().equals(""))
                {
                    Toast.makeText(v.getContext(), "No existe telefono del cliente", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if(clientes.get(pos).getTelefonoCliente().split(" - ").length > 1)
                    {
                        // Both targets get the full unsplit string, type "W" and the client code;
                        // the call and mail handlers below follow the same shape with types "L"
                        // and "C".
                        holder.sms.getContext().startActivity(new Intent(holder.sms.getContext(), PhoneListActivity.class)
                                .putExtra("datoExtra", clientes.get(pos).getTelefonoCliente())
                                .putExtra("tipo", "W")
                                .putExtra("clienteId", clientes.get(pos).getClienteCode()));
                    }
                    else
                    {
                        holder.sms.getContext().startActivity(new Intent(holder.sms.getContext(), GestionesActivity.class)
                                .putExtra("datoExtra", clientes.get(pos).getTelefonoCliente())
                                .putExtra("tipo", "W")
                                .putExtra("clienteId", clientes.get(pos).getClienteCode()));
                    }
                }
            }
        });

        holder.ivCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                // A tap on the photo does nothing when no photo value is stored; otherwise the
                // photo value is passed under "_id" with type "I".
                if(!clientes.get(pos).getFotoCliente().isEmpty()) {
                    Intent intent = new Intent(v.getContext(), PreviewImageActivity.class);
                    intent.putExtra("_id", clientes.get(pos).getFotoCliente());
                    intent.putExtra("tipo", "I");
                    v.getContext().startActivity(intent);
                }
            }
        });

        holder.call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                // Same split rule as the sms handler, differing only in type "L"; the activity is
                // started from the sms view's context, which belongs to the same row.
                if(clientes.get(pos).getTelefonoCliente().equals(""))
                {
                    Toast.makeText(v.getContext(), "No existe telefono del cliente", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if(clientes.get(pos).getTelefonoCliente().split(" - ").length > 1)
                    {
                        holder.sms.getContext().startActivity(new Intent(holder.sms.getContext(), PhoneListActivity.class)
                                .putExtra("datoExtra", clientes.get(pos).getTelefonoCliente())
                                .putExtra("tipo", "L")
                                .putExtra("clienteId", clientes.get(pos).getClienteCode()));
                    }
                    else
                    {
                        holder.sms.getContext().startActivity(new Intent(holder.sms.getContext(), GestionesActivity.class)
                                .putExtra("datoExtra", clientes.get(pos).getTelefonoCliente())
                                .putExtra("tipo", "L")
                                .putExtra("clienteId", clientes.get(pos).getClienteCode()));
                    }
                }
            }
        });

        holder.mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                // The e-mail is what gets split and passed on, with type "C".
                if(clientes.get(pos).getEmailCliente().equals(""))
                {
                    Toast.makeText(v.getContext(), "No existe e-mail del cliente", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The e-mail string uses the same " - " separator test as the phone handlers.
                    if(clientes.get(pos).getEmailCliente().split(" - ").length > 1)
                    {
                        holder.sms.getContext().startActivity(new Intent(holder.sms.getContext(), PhoneListActivity.class)
                                .putExtra("datoExtra", clientes.get(pos).getEmailCliente())
                                .putExtra("tipo", "C")
                                .putExtra("clienteId", clientes.get(pos).getClienteCode()));
                    }
                    else
                    {
                        holder.sms.getContext().startActivity(new Intent(holder.sms.getContext(), GestionesActivity.class)
                                .putExtra("datoExtra", clientes.get(pos).getEmailCliente())
                                .putExtra("tipo", "C")
                                .putExtra("clienteId", clientes.get(pos).getClienteCode()));
                    }
                }
            }
        });

        holder.editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Utils.preventTwoClick(v);
                    // The edit screen gets the client code under the key "cliente_id", while the
                    // other screens use "clienteId".
                    v.getContext().startActivity(new Intent(v.getContext(), ClienteEditActivity.class)
                            .putExtra("cliente_id", clientes.get(pos).getClienteCode()));
                }catch (Exception ex)
                {
                    Toast.makeText(v.getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.ivMonto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Utils.preventTwoClick(v);
                    // This icon is visible, and so clickable, only when the bind found the role
                    // "P".
                    Intent intent = new Intent(v.getContext(), MontoCreditoClienteActivity.class);
                    intent.putExtra("clienteId", clientes.get(pos).getClienteCode());
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.ivReporte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Utils.preventTwoClick(v);
                    // Builds tomorrow's date as the report's upper bound. The month is made
                    // 1-based by the +1 and padded to two digits, while the day is appended
                    // without padding, so month 3 and day 5 end the string in "-03-5".
                    Calendar calendar = Calendar.getInstance();
                    // Adding one day rolls the month and year over as needed, so the last day of a
                    // year yields January of the next year.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH)+1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    String yyy = String.valueOf(month);
                    String mes = month < 10 ? "0"+yyy : yyy;
                    String fecha = year+"-"+mes+"-"+day;

                    // The range extras run from a fixed start value to 23:59:59 of tomorrow;
                    // vendedorId "T" and sucursalId "9" are fixed values passed as they are.
                    Intent intent = new Intent(v.getContext(), ReporteFacturasActivity.class);
                    intent.putExtra("clienteId", clientes.get(pos).getClienteCode());
                    intent.putExtra("vendedorId", "T");
                    intent.putExtra("sucursalId", "9");
                    intent.putExtra("fechaDesde", "2000-01-01 00:00:00");
                    intent.putExtra("fechaHasta", fecha+" 23:59:59");
                    intent.putExtra("clienteName", clientes.get(pos).getNombresCliente());
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Utils.preventTwoClick(v);
                    Intent intent = new Intent(v.getContext(), ClientesVentasViewActivity.class);
                    intent.putExtra("clienteId", clientes.get(pos).getClienteCode());
                    // The dollar amount is passed as the raw stored string, not the formatted text
                    // shown in the row.
                    intent.putExtra("monto", clientes.get(pos).getMontoDolares());
                    v.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Calling super last runs the default delegation to the two-argument onBindViewHolder, so
        // the row's contents are filled after its listeners are set.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return clientes.size();
    }

    /**
     * Holds direct references to the card's child views, found once in the constructor, so each
     * bind avoids repeated findViewById calls.
     */
    static class ClienteViewHolder extends RecyclerView.ViewHolder
    {
        CardView cv_promocion;
        MyTextView tv_Cliente, tv_NumeroIdentificacion,tv_Trans, tv_Ciudad, tv_NombreComercial, tv_Direccion, tv_Telefono, tv_Mail;
        ImageView mapa, sms, call, mail, iv_ClienteLocation, editar;
        ImageView ivMonto, ivReporte, ivShow;
        MyTextView tvMontoCredito;
        MyTextView tvMontoDolares;
        CircleImageView ivCliente;

        ClienteViewHolder(View itemView)
        {
            super(itemView);
            cv_promocion = itemView.findViewById(R.id.card_view_Catalagos);
            tv_Cliente = itemView.findViewById(R.id.tv_NombreCliente);
            tv_NumeroIdentificacion = itemView.findViewById(R.id.tv_NumeroIdentificacion);
            tv_Trans = itemView.findViewById(R.id.tv_Trans);
            tv_Ciudad = itemView.findViewById(R.id.tv_Ciudad);
            tv_NombreComercial = itemView.findViewById(R.id.tv_NombreComercial);
            tv_Direccion = itemView.findViewById(R.id.tv_Direccion);
            tv_Telefono = itemView.findViewById(R.id.tv_Telefono);
            tv_Mail = itemView.findViewById(R.id.tv_Mail);
            iv_ClienteLocation = itemView.findViewById(R.id.iv_ClienteLocation);
            mapa = itemView.findViewById(R.id.mapa);
            sms = itemView.findViewById(R.id.sms);
            call = itemView.findViewById(R.id.call);
            mail = itemView.findViewById(R.id.mail);
            // editar refers to the view with id ws and opens the edit screen when tapped.
            editar = itemView.findViewById(R.id.ws);
            ivMonto = itemView.findViewById(R.id.iv_monto_credito);
            ivCliente = itemView.findViewById(R.id.iv_cliente);
            ivReporte = itemView.findViewById(R.id.iv_reporte);
            ivShow = itemView.findViewById(R.id.iv_show);
            tvMontoCredito = itemView.findViewById(R.id.tv_monto_credito);
            tvMontoDolares = itemView.findViewById(R.id.tv_monto_dolares);
        }
    }


}
