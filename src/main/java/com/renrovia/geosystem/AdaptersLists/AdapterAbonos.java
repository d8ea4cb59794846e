/*
 * Shows receivable documents as cards and lets the user spread the amount stored under
 * "valorAbono" over them. The plain bind fills each card from its entry in result and loads prefs.
 * The payload bind attaches the click handlers and then calls super, which runs the plain bind.
 * Both abono actions read "valorAbono", the applied sum "aplicadoAbono" and the serialized
 * document list "facturasAbonos" from SharedPreferences. They change the matching document in that
 * list and in result, write the list and applied sum back, rebind every card and run the
 * UpdateAdapters callback. The other two actions open ListaAbonosActivity or CrearAbonoActivity
 * with the document's keys as extras.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renrovia.geosystem.Clases.ClsCuentasCobrarClientes;
import com.renrovia.geosystem.Interfaces.UpdateAdapters;
import com.renrovia.geosystem.ListaAbonosActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.Utils.ObjectSerializer;
import com.renrovia.geosystem.Utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class AdapterAbonos extends RecyclerView.Adapter<AdapterAbonos.ViewHolder> {

    /**
     * df formats saldo and abono for display only. Its grouping separator is forced to ','.
     */
    DecimalFormat df = new DecimalFormat("###,##0.00");
    /**
     * df_ formats saldo values that are written back into documents after a typed abono. The
     * pattern "00.00" gives at least two integer digits, exactly two decimals and no grouping, so
     * 5.5 becomes "05.50", which Double.parseDouble can read back.
     */
    DecimalFormat df_ = new DecimalFormat("00.00");
    /**
     * Starts from the default locale's symbols; the constructor then overrides both separators
     * before either format is used.
     */
    DecimalFormatSymbols dfs = new DecimalFormatSymbols();

    /**
     * The documents shown on the cards. The click handlers change these entries in place alongside
     * the persisted copies, matching them by getNumDoc.
     */
    ArrayList<ClsCuentasCobrarClientes> result;
    private UpdateAdapters updateAdapters;
    /**
     * Assigned on each plain bind and read only by the click handlers, so it is set before any
     * card can be clicked.
     */
    private SharedPreferences prefs;
    /**
     * Used only as the cod_persona extra for CrearAbonoActivity.
     */
    private String codPersona;

    public AdapterAbonos(ArrayList<ClsCuentasCobrarClientes> result, String codPersona, UpdateAdapters updateAdapters){
        this.result = result;
        this.codPersona = codPersona;
        this.updateAdapters = updateAdapters;
        // Forcing '.' as the decimal separator keeps df_ output parseable by Double.parseDouble in
        // any locale. Under a locale that uses ',' for decimals, "05.50" would come out as
        // "05,50", and the next parse of that saldo would throw.
        dfs.setDecimalSeparator('.');
        dfs.setGroupingSeparator(',');
        df.setDecimalFormatSymbols(dfs);
        df_.setDecimalFormatSymbols(dfs);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_cxc_abono, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            // Loaded here rather than in the constructor because the adapter holds no Context; the
            // holder's card supplies one.
            prefs = holder.cv_promocion.getContext().getSharedPreferences(Utils.getSHAREDPREFERENCE(), Context.MODE_PRIVATE);

            holder.tvDocument.setText(result.get(position).getNumDoc());
            holder.tvFecha.setText(result.get(position).getFechaDoc());
            holder.tvFechaVencimieto.setText(result.get(position).getFechaVencimiento());
            holder.tvDias.setText(result.get(position).getDiasMora());
            holder.tvEstado.setText(result.get(position).getEstadoMora());
            holder.tvValor.setText(result.get(position).getValorDoc());
            holder.tvRetencion.setText(result.get(position).getRetencDoc());
            holder.tvCobrado.setText(result.get(position).getCobradoDoc());
            // saldo is stored as a string and parsed here. A non-numeric value throws, the empty
            // catch swallows it, and this view and the ones set after it keep whatever the
            // recycled holder showed before.
            holder.tvSaldo.setText(df.format(Double.parseDouble(result.get(position).getSaldoDoc())));
            holder.tvVendedor.setText(result.get(position).getVendedorDoc());
            holder.tvPreAbono.setText(result.get(position).getPreAbonoDoc());
            // getAbono is already numeric, so it is formatted directly with the grouped display
            // pattern.
            holder.tvAbono.setText(df.format(result.get(position).getAbono()));

        }catch (Exception e){

        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * Listeners are reattached on every bind and capture the bound position pos. The super call at
     * the end delegates to the two-argument bind, so the fields and prefs are filled after the
     * listeners exist but before any click can reach them.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos, List<Object> payloads) {

        holder.ivAbono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    Utils.preventTwoClick(view);

                    // If the key is missing, an empty list is serialized as the default and read
                    // back. The loop then matches nothing and only the unchanged applied sum is
                    // written.
                    ArrayList<ClsCuentasCobrarClientes> lista = (ArrayList<ClsCuentasCobrarClientes>) ObjectSerializer.deserialize(prefs.getString("facturasAbonos", ObjectSerializer.serialize(new ArrayList<>())));
                    double totalAbono = Double.parseDouble(prefs.getString("valorAbono","0"));
                    double totalAplicado = Double.parseDouble(prefs.getString("aplicadoAbono","0"));
                    // Only the first stored document whose number equals this card's is touched;
                    // the break stops the search there.
                    for (ClsCuentasCobrarClientes obj : lista){
                        if (obj.getNumDoc().equals(result.get(pos).getNumDoc())){
                            // Example: valorAbono 100 and aplicadoAbono 30 leave 70. A saldo of 50
                            // raises abono by 50, sets saldo "0.0" and makes applied 80. A saldo
                            // of 90 raises abono by 70, leaves saldo 20.0 and makes applied 100.
                            // Once applied reaches the total, only the toast appears.
                            if (totalAbono > totalAplicado){
                                double totalAPlicarInvoice = totalAbono - totalAplicado;
                                double totalSaldo = Double.parseDouble(obj.getSaldoDoc());
                                // A document with zero saldo gets nothing added and shows no
                                // toast.
                                if (totalSaldo != 0){
                                    if (totalAPlicarInvoice >= totalSaldo){
                                        obj.setAbono(obj.getAbono() + totalSaldo);
                                        // The card's entry copies abono and saldo from the stored
                                        // document, so the display changes without reloading the
                                        // list.
                                        result.get(pos).setAbono(obj.getAbono());
                                        obj.setSaldoDoc("0.0");
                                        result.get(pos).setSaldoDoc("0.0");
                                        totalAplicado+=totalSaldo;
                                    }else{
                                        obj.setAbono(obj.getAbono() + totalAPlicarInvoice);
                                        result.get(pos).setAbono(obj.getAbono());
                                        double saldo = totalSaldo - totalAPlicarInvoice;
                                        obj.setSaldoDoc(String.valueOf(saldo));
                                        result.get(pos).setSaldoDoc(String.valueOf(saldo));
                                        totalAplicado+=totalAPlicarInvoice;
                                    }
                                }
                            }else{
                                Toast.makeText(view.getContext(), "No tiene mas valor para aplicar ",Toast.LENGTH_SHORT).show();
                            }
                            break;
                        }
                    }

                    // Runs even when nothing matched or nothing was applied, rewriting the same
                    // values.
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("facturasAbonos", ObjectSerializer.serialize(lista));
                    editor.putString("aplicadoAbono", String.valueOf(totalAplicado));
                    editor.apply();
                    editor.commit();

                    // Rebinds every card so saldo and abono redraw, then lets the owner of the
                    // callback refresh its own views.
                    notifyDataSetChanged();
                    updateAdapters.updateAdapter();

                }catch (Exception e){
                    Toast.makeText(view.getContext(), "Error "+e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.ivShowAbono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Utils.preventTwoClick(view);

                    Intent intentListAbonos = new Intent(holder.ivAbono.getContext(), ListaAbonosActivity.class);
                    // Expects getNumDoc as "<type> - <number>": the part before " - " becomes
                    // cod_tipo_doc and the part after becomes num_doc, so "A - 7" gives "A" and
                    // "7". Without " - ", index 1 throws and the catch shows the toast.
                    intentListAbonos.putExtra("num_doc", result.get(pos).getNumDoc().split(" - ")[1] );
                    intentListAbonos.putExtra("cod_tipo_doc", result.get(pos).getNumDoc().split(" - ")[0]);
                    intentListAbonos.putExtra("serie", result.get(pos).getSerieDoc());
                    intentListAbonos.putExtra("cod_sucursal", result.get(pos).getCodSucuarsal());
                    intentListAbonos.putExtra("cod_empresa", result.get(pos).getCodEmpresa());
                    holder.ivAbono.getContext().startActivity(intentListAbonos);

                }catch (Exception e) {
                    Toast.makeText(view.getContext(), "Error al mostrar PDF",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A long press on a document opens the abono on documents picked from this list.
        holder.cv_promocion.setOnLongClickListener(view -> {
            // Sends the same document extras as the list action, plus codPersona.
            view.getContext().startActivity(new Intent(view.getContext(), com.renrovia.geosystem.CrearAbonoActivity.class)
                    .putExtra("num_doc", result.get(pos).getNumDoc().split(" - ")[1]).putExtra("cod_tipo_doc", result.get(pos).getNumDoc().split(" - ")[0])
                    .putExtra("serie", result.get(pos).getSerieDoc()).putExtra("cod_sucursal", result.get(pos).getCodSucuarsal())
                    .putExtra("cod_empresa", result.get(pos).getCodEmpresa()).putExtra("cod_persona", codPersona));
            // Returning true consumes the long press, so no ordinary click is delivered
            // afterwards.
            return true;
        });

        holder.tvAbono.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.preventTwoClick(view);
                // The field starts with the current abono, shows the saldo as its hint and puts
                // the cursor at the end of the text.
                final EditText etAbono = new EditText(view.getContext());
                etAbono.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                etAbono.setHint( result.get(pos).getSaldoDoc());
                etAbono.setText(String.valueOf(result.get(pos).getAbono()));
                Selection.setSelection(etAbono.getText(), etAbono.getText().toString().length());
                LinearLayout layout = new LinearLayout(view.getContext());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(etAbono);

                // The dialog title is the document number and its text is the current saldo; the
                // input field is attached below as a custom view.
                SweetAlertDialog pDialog = new SweetAlertDialog(holder.tvAbono.getContext(), SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText(result.get(pos).getNumDoc())
                        .setContentText("$"+result.get(pos).getSaldoDoc())
                        .setConfirmText("Aceptar")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                try {
                                    // An empty field counts as 0, which clears this document's
                                    // abono and restores its full saldo.
                                    String value = etAbono.getText().toString().isEmpty()? "0" : etAbono.getText().toString();
                                    double cantidadAbono = Double.parseDouble(value);

                                    ArrayList<ClsCuentasCobrarClientes> lista = (ArrayList<ClsCuentasCobrarClientes>) ObjectSerializer.deserialize(prefs.getString("facturasAbonos", ObjectSerializer.serialize(new ArrayList<>())));
                                    double totalAbono = Double.parseDouble(prefs.getString("valorAbono","0"));
                                    double totalAplicado = Double.parseDouble(prefs.getString("aplicadoAbono","0"));
                                    for (ClsCuentasCobrarClientes obj : lista){
                                        if (obj.getNumDoc().equals(result.get(pos).getNumDoc())){

                                            double abonoPrevio = obj.getAbono();
                                            // Adds the previous abono back, because the typed
                                            // amount replaces this document's abono instead of
                                            // adding to it.
                                            double totalSaldo = Double.parseDouble(obj.getSaldoDoc()) + abonoPrevio;

                                            // Upper limit accepted for this invoice: the lesser of its balance and what is
                                            // left of the payment, compared in cents
                                            double totalAplicadoInvoice = totalAplicado - abonoPrevio;
                                            double maxAbonoFactura = totalAbono - totalAplicadoInvoice;
                                            if (totalSaldo > maxAbonoFactura){
                                                maxAbonoFactura = maxAbonoFactura;
                                            }else{
                                                maxAbonoFactura = totalSaldo;
                                            }
                                            // Example: valorAbono 100, aplicadoAbono 80, previous
                                            // abono 30 and saldo 40 give totalSaldo 70, 50 held by
                                            // other documents, and a limit of min(70, 50) = 50.
                                            // Entering 45 stores abono 45, saldo "25.00" and
                                            // applied 95. Entering 60 is rejected.
                                            if (cantidadAbono > Utils.toRound(maxAbonoFactura)){
                                                // On rejection the dialog stays open and nothing
                                                // changes, though the list and applied sum are still
                                                // written back as they were.
                                                Toast.makeText(view.getContext(), "Cantidad no aceptada ",Toast.LENGTH_SHORT).show();
                                            } else {

                                                obj.setAbono(cantidadAbono);
                                                result.get(pos).setAbono(cantidadAbono);
                                                double saldo = totalSaldo - cantidadAbono;
                                                obj.setSaldoDoc(df_.format(saldo));
                                                result.get(pos).setSaldoDoc(df_.format(saldo));
                                                // Recomputed as the other documents' share plus the
                                                // new amount, not incremented, so repeated edits of
                                                // one document do not count twice.
                                                totalAplicado = totalAplicadoInvoice + cantidadAbono;
                                                // The dialog closes only when an amount is accepted.
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                            break;
                                        }
                                    }

                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putString("facturasAbonos", ObjectSerializer.serialize(lista));
                                    editor.putString("aplicadoAbono", String.valueOf(totalAplicado));
                                    editor.apply();
                                    editor.commit();

                                    notifyDataSetChanged();
                                    updateAdapters.updateAdapter();


                                }catch (Exception e){
                                    Toast.makeText(view.getContext(), "Error "+e.getMessage(), Toast.LENGTH_SHORT).show();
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
                pDialog.setCustomView(layout);
                pDialog.show();
            }
        });

        // Delegates to the plain bind, which fills the views and loads prefs.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        // One card per entry in result.
        return result.size();
    }

    /**
     * Holds one card's views. cv_promocion gives the Context for SharedPreferences and takes the long press.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound to R.id.cv_Cobros.
         */
        CardView cv_promocion;
        TextView tvDocument;
        TextView tvFecha;
        TextView tvFechaVencimieto;
        TextView tvDias;
        TextView tvEstado;
        TextView tvValor;
        TextView tvRetencion;
        TextView tvCobrado;
        TextView tvSaldo;
        TextView tvVendedor;
        ImageView ivAbono;
        ImageView ivShowAbono;
        TextView tvPreAbono;
        TextView tvAbono;

        ViewHolder(View v){
            super(v);

            cv_promocion = v.findViewById(R.id.cv_Cobros);
            tvDocument = v.findViewById(R.id.tv_documento);
            tvFecha = v.findViewById(R.id.tv_fecha);
            tvFechaVencimieto = v.findViewById(R.id.tv_fecha_vencimiento);
            tvDias = v.findViewById(R.id.tv_dias);
            tvEstado = v.findViewById(R.id.tv_estado);
            tvValor = v.findViewById(R.id.tv_valor);
            tvRetencion = v.findViewById(R.id.tv_retencion);
            tvCobrado = v.findViewById(R.id.tv_cobrado);
            tvSaldo = v.findViewById(R.id.tv_saldo);
            tvVendedor = v.findViewById(R.id.tv_vendedor);
            ivAbono = v.findViewById(R.id.iv_abono);
            ivShowAbono = v.findViewById(R.id.iv_view_abonos);
            tvPreAbono = v.findViewById(R.id.tv_preabono);
            tvAbono = v.findViewById(R.id.tv_abono);

        }

    }
}
