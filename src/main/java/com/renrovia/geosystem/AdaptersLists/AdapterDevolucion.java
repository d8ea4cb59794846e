/*
 * Shows one card per product return (devolución) in a RecyclerView and gives each card three
 * actions: delete or void the return, share it as a PDF, and send it. The two-argument bind fills
 * the card's text from the row and from its detail rows, which it reads from the local database
 * through DataSource. The payload bind attaches the click listeners and then calls super, which
 * hands off to the two-argument bind. Deleting, voiding, sending and refreshing are passed back to
 * the host through the UpdateAdapters, UpdateSave and UpdateAnular callbacks, while the PDF is
 * built here from HTML.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.print.PDFPrint;
import android.print.PrintAttributes;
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
import com.renrovia.geosystem.Interfaces.UpdateAnular;
import com.renrovia.geosystem.Interfaces.UpdateSave;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DataSource;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;
import com.tejpratapsingh.pdfcreator.utils.PDFUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdapterDevolucion extends RecyclerView.Adapter<AdapterDevolucion.ViewHolder> implements Serializable {

    /**
     * Backing rows, one per return, indexed by adapter position; getDatos hands out this same list
     * reference.
     */
    ArrayList<DatosSQlite> datos;
    /**
     * Called after every confirmed delete or void attempt so the host can reload the list.
     */
    UpdateAdapters updateAdapters;
    /**
     * Receives the id of a return whose send was confirmed; the adapter does not change its own
     * rows afterwards.
     */
    UpdateSave updateSave;
    /**
     * Receives the id of a return that is not pending ("S") when the user confirms deletion,
     * instead of a local delete.
     */
    UpdateAnular updateAnular;

    public AdapterDevolucion(ArrayList<DatosSQlite> datos, UpdateAdapters updateAdapters, UpdateSave updateSave, UpdateAnular updateAnular) {
        this.datos = datos;
        this.updateAdapters = updateAdapters;
        this.updateSave = updateSave;
        this.updateAnular = updateAnular;
    }

    @NonNull
    @Override
    public AdapterDevolucion.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_devolucion, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterDevolucion.ViewHolder holder, final int position) {
        // A fresh DataSource is opened and closed on every bind, so no connection is kept between
        // binds.
        DataSource dataSource = new DataSource(getContext(holder));
        try {
            dataSource.Open();

            // Detail lines of this return, looked up by the header row's id, are read only to sum
            // their quantities for the card.
            ArrayList<DatosSQlite> datosSQliteArrayList = dataSource.selectDevolucionDet(getContext(holder), datos.get(position).getId());
            int cantidad = 0;
            // Each detail quantity is stored as text and parsed, e.g. lines "3" and "2" show 5; a
            // non-numeric value throws and ends in the catch below.
            for (DatosSQlite x : datosSQliteArrayList) {
                cantidad += Integer.parseInt(x.getTotalCantidad());
            }
            holder.cantidad.setText(String.valueOf(cantidad));
            holder.numero.setText(datos.get(position).getNumeroDevolucion());
            holder.cliente.setText(datos.get(position).getNombresCliente());
            holder.fecha.setText(datos.get(position).getFecha());
            holder.observacion.setText(datos.get(position).getObservacion());

            // "S" marks a pending return that can still be sent and "F" a sent one with the send
            // icon disabled; any other value changes neither the status text nor the icon.
            if ((datos.get(position)).getFinalizarDevolucion().equals("S")) {
                holder.estado.setText("PENDIENTE");
                holder.ivEnviar.setEnabled(true);
            }

            if ((datos.get(position)).getFinalizarDevolucion().equals("F")) {
                holder.estado.setText("ENVIADO");
                holder.ivEnviar.setEnabled(false);
            }
        } catch (Exception e) {
            // Any database or parse failure shows its message in a toast; fields already set
            // before the failure keep their new values.
            Toast.makeText(holder.cvCardview.getContext(), "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();

        } finally {
            // Runs after both success and failure, so the connection opened above is closed on
            // every path.
            dataSource.Close();
        }
    }

    /**
     * RecyclerView calls this overload; it attaches the listeners, and the super call at its end
     * delegates to the two-argument bind that fills the text. The listeners read datos at the
     * position captured here.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position, @NonNull List<Object> payloads) {

        // Deletion is confirmed in a dialog that shows the return's description first.
        holder.ivAnular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Utils.preventTwoClick is called on the clicked view before the dialog opens.
                Utils.preventTwoClick(view);
                new SweetAlertDialog(getContext(holder), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Desea eliminar la devolución")
                        .setContentText(datos.get(position).getDescripcion())
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                DataSource dataSource = new DataSource(getContext(holder));

                                try {
                                    dataSource.Open();

                                    // Pending returns ("S") are removed locally, header and detail
                                    // rows by the same id; any other state is passed to the host
                                    // as a void through updateAnular.
                                    if (datos.get(position).getFinalizarDevolucion().equals("S")) {
                                        dataSource.deleteDevolucionById(getContext(holder), datos.get(position).getId());
                                        dataSource.deleteDevolucionDetById(getContext(holder), datos.get(position).getId());
                                    } else {
                                        updateAnular.updateAnular(datos.get(position).getId());
                                    }
                                } catch (Exception ex) {
                                    Toast.makeText(getContext(holder), "Error " + ex.getMessage(), Toast.LENGTH_LONG).show();
                                } finally {
                                    // This runs even when the delete throws, after the error is
                                    // shown. The list is refreshed either way.
                                    dataSource.Close();
                                    updateAdapters.updateAdapter();
                                }
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        //Imprimir//
        holder.ivImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);

                DataSource dataSource = new DataSource(getContext(holder));
                try {

                    dataSource.Open();

                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());

                    String FileName;
                    FileName = "Acme-DEV";

                    // Each print gets its own new timestamped folder (see getFilename), so
                    // repeated prints never write to the same path.
                    File savedPDFFile = new File(getFilename(FileName));

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(" <!DOCTYPE html>\n");
                    stringBuilder.append("<html>\n");
                    stringBuilder.append(" <meta charset=\"utf-8\" />");
                    stringBuilder.append("<style>" + "table {word-wrap:break-word;} table, th, td {border: 1px solid black;  border-collapse: collapse;}" + "</style>");
                    stringBuilder.append("<body>\n");
                    stringBuilder.append("<div><h2><strong>DOC DEVOLUCIÓN - ACME S.A.</h2></strong></div>");
                    // The document-number line is left out when the number is empty.
                    if (!(datos.get(position).getNumeroDevolucion().isEmpty())) {
                        stringBuilder.append("<div>#DOC: " + "<strong>" + datos.get(position).getNumeroDevolucion() + "</strong>" + "</div>" + "</br>");
                    }
                    stringBuilder.append("<div>Cliente: " + "<strong>" + datos.get(position).getNombresCliente() + "</strong>" + "</div>" + "</br>");
                    stringBuilder.append("<div>Fecha: " + datos.get(position).getFecha() + "</div>" + "</br>");
                    // The seller name comes from the logged-in user row, not from the return
                    // itself.
                    stringBuilder.append("<div>Vendedor: " + "<strong>" + (dataSource.Select_UsuarioLogin(getContext(holder))).getNombreLogin() + "</strong>" + "</div>" + "</br>");
                    stringBuilder.append("<div>Observación: " + datos.get(position).getObservacion() + "</div>" + "</br>");
                    stringBuilder.append("<table style='width:100%;'>" + "<thead>" + "<tr>" + "<th>" + "Prod." + "</th>" + "<th>" + "Cant." + "</th>" + "<th>" + "Lote" + "</th>" + "<th>" + "Fecha Caducidad" + "</th>" + "<th>" + "Observación." + "</th>" + "</thead>" + "<tbody>");

                    // The detail lines are read again here and used twice: once for the total and
                    // once for the table rows.
                    ArrayList<DatosSQlite> datosSQliteArrayList = dataSource.selectDevolucionDet(getContext(holder), datos.get(position).getId());

                    int cantidad = 0;
                    for (DatosSQlite x : datosSQliteArrayList) {
                        cantidad += Integer.parseInt(x.getTotalCantidad());
                    }

                    for (DatosSQlite c : datosSQliteArrayList) {
                        stringBuilder.append("<tr>");
                        stringBuilder.append("<td>");
                        // Every character outside ASCII letters and digits is turned into a space,
                        // e.g. "Café 1/2" becomes "Caf  1 2".
                        stringBuilder.append(c.getDescripcion().replaceAll("[^a-zA-Z0-9]", " "));
                        stringBuilder.append("</td>");

                        //cantidad
                        stringBuilder.append("<td>");
                        stringBuilder.append(c.getTotalCantidad());
                        stringBuilder.append("</td>");

                        stringBuilder.append("<td>");
                        stringBuilder.append(c.getLote());
                        stringBuilder.append("</td>");

                        stringBuilder.append("<td>");
                        stringBuilder.append(c.getFecha());
                        stringBuilder.append("</td>");

                        stringBuilder.append("<td>");
                        stringBuilder.append(c.getObservacion());
                        stringBuilder.append("</td>");
                        stringBuilder.append("</tr>");

                    }

                    stringBuilder.append("</tbody>" + "</table>" + "</br>");
                    // The total printed is the sum of the detail quantities, the same figure the
                    // card shows.
                    stringBuilder.append("<div>TOTAL DEV : <strong>" + String.valueOf(cantidad) + "</strong>" + "</div>");
                    stringBuilder.append("</body>\n");
                    stringBuilder.append("</html>\n");

                    // The HTML is complete before this call, so the database reads are over when
                    // the finally block closes the DataSource.
                    PDFUtil.generatePDFFromHTML(getContext(holder), savedPDFFile, stringBuilder.toString(), new PDFPrint.OnPDFPrintListener() {
                        @Override
                        public void onSuccess(File file) {
                            try {
                                // The URI points at the file chosen above; onSuccess does not use
                                // the file it is given.
                                Uri uri = Uri.fromFile(savedPDFFile);

                                PrintAttributes.Builder builder = new PrintAttributes.Builder();
                                builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4);
                                builder.setMinMargins(PrintAttributes.Margins.NO_MARGINS);

                                // ACTION_SEND with a PDF stream lets the user choose which app
                                // receives the document.
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the
                                // holder's context is not an Activity.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                intent.setType("application/pdf");

                                getContext(holder).startActivity(intent);
                            } catch (Exception ex) {
                                Toast.makeText(getContext(holder), ex.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }

                        // Failures are logged and shown to the user.
                        @Override

                        public void onError(Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(holder), "Error " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                } catch (Exception ex) {
                    Toast.makeText(getContext(holder), ex.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    // Closes the connection whether the PDF step was started or an exception was
                    // caught.
                    dataSource.Close();
                }
            }
        });

        // Sending is confirmed in a dialog; the icon is only enabled for pending returns.
        holder.ivEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.preventTwoClick(v);
                new SweetAlertDialog(getContext(holder), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("¿Desea enviar el registro?")
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();

                                // Sending itself is left to the host through updateSave; this
                                // adapter neither changes the row nor refreshes the list.
                                updateSave.updateSave(datos.get(position).getId());
                            }
                        })
                        .setCancelText("Cancelar")
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        });

        // Delegates to RecyclerView's default, which calls the two-argument onBindViewHolder and
        // fills the card's text.
        super.onBindViewHolder(holder, position, payloads);
    }

    //PDF//
    private String getFilename(String NombreArchivo) {
        // The folder sits under the public Documents directory and is named with the current time
        // in milliseconds, so each call gets a new folder.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + "/" + String.valueOf(System.currentTimeMillis()) + "/").getAbsolutePath();
        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }

        // The result is "<folder>/<NombreArchivo>.pdf", e.g. Acme-DEV.pdf inside the timestamped
        // folder; only the path is returned and no file is created here.
        File savedPDFFile = new File(dir.getAbsolutePath() + "/" + NombreArchivo + ".pdf");

        return savedPDFFile.getAbsolutePath();
    }

    @Override
    public int getItemCount() {
        return datos.size();
    }

    /**
     * Returns the live list, so a caller that changes it must then notify the adapter.
     */
    public ArrayList<DatosSQlite> getDatos() {
        return datos;
    }

    /**
     * Holds the card's views, which are looked up once when the holder is created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView cliente, cantidad, fecha, estado, numero, observacion;
        ImageView ivAnular, ivImprimir, ivEnviar;
        CardView cvCardview;


        ViewHolder(View itemView) {
            super(itemView);

            cvCardview = (CardView) itemView.findViewById(R.id.card_view);
            cliente = (TextView) itemView.findViewById(R.id.tv_cliente);
            cantidad = (TextView) itemView.findViewById(R.id.tv_cantidad);
            fecha = (TextView) itemView.findViewById(R.id.tv_fecha);
            estado = (TextView) itemView.findViewById(R.id.tv_estado);
            numero = (TextView) itemView.findViewById(R.id.tv_numero);
            observacion = (TextView) itemView.findViewById(R.id.tv_observacion);
            ivAnular = (ImageView) itemView.findViewById(R.id.iv_anular);
            ivImprimir = (ImageView) itemView.findViewById(R.id.iv_pdf);
            ivEnviar = (ImageView) itemView.findViewById(R.id.iv_send);
        }
    }

    /**
     * The card's context serves toasts, dialogs, the database and starting activities.
     */
    private Context getContext(ViewHolder holder) {
        return holder.cvCardview.getContext();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

}
