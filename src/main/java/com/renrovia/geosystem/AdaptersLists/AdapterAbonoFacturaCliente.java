/*
 * Binds a list of customer invoice payments to cards in a RecyclerView, one card per list element,
 * showing payment type, number, date, withholding series and number, concept and the two amounts
 * with two decimals. RecyclerView calls the payload overload of onBindViewHolder, which attaches
 * the icon's click handler and then, through super, reaches the plain overload that fills the
 * texts. The icon is shown only for payments whose type reads as a credit note. Tapping it opens
 * PdfViewActivity with a URL and file name built from the payment number. The list given to the
 * constructor is kept by reference and read on every bind and count.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.Clases.ClsAbonoFacturaCliente;
import com.renrovia.geosystem.PdfViewActivity;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.Utils.Utils;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class AdapterAbonoFacturaCliente extends RecyclerView.Adapter<AdapterAbonoFacturaCliente.AbonoViewHolder> {
    /**
     * Backing list; getItemCount reports its size, so a change to it shows only after the adapter
     * is notified.
     */
    ArrayList<ClsAbonoFacturaCliente> abonos;

    public AdapterAbonoFacturaCliente(ArrayList<ClsAbonoFacturaCliente> abonos){
        this.abonos = abonos;
    }

    @NonNull
    @Override
    public AbonoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_abono_factura_cliente, parent,false);
        AbonoViewHolder pvh = new AbonoViewHolder(v);
        return pvh;
    }

    @Override
    public void onBindViewHolder(AbonoViewHolder holder, int position) {
        try {

            holder.tv_Abono.setText(abonos.get(position).getFormaAbono());
            holder.tv_NumAbono.setText(abonos.get(position).getNumAbono());
            holder.tv_FechaAbono.setText(abonos.get(position).getFechaAbono());
            holder.tv_SerieRet.setText(abonos.get(position).getSerieRetencion());
            holder.tv_NumRet.setText(abonos.get(position).getNumRetencion());
            holder.tv_Concepto.setText(abonos.get(position).getConcepto());

            // Formats to exactly two decimals, so "12.5" becomes "12.50" and "3" becomes "3.00".
            // Forcing the separator to '.' keeps "12.50" even on a device locale that uses a
            // comma.
            DecimalFormat formato = new DecimalFormat("0.00");
            DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
            simbolos.setDecimalSeparator('.');
            formato.setDecimalFormatSymbols(simbolos);

            // Holders are recycled, so the amounts are cleared and the icon is hidden before parsing.
            holder.tv_ValorAbono.setText("");
            holder.tv_ValorRet.setText("");
            holder.ivNc.setVisibility(View.GONE);

            // Amounts arrive as strings. A value that is not a number, or is null, makes
            // parseDouble throw into the catch below, leaving this amount and the ones after it
            // blank and the icon hidden.
            holder.tv_ValorAbono.setText(formato.format(Double.parseDouble(abonos.get(position).getValorAbono())));
            holder.tv_ValorRet.setText(formato.format(Double.parseDouble(abonos.get(position).getValorRetencion())));

            holder.ivNc.setVisibility(View.GONE);

            // Upper-casing and trimming let variants such as " Nota de crédito " match; any other
            // payment type keeps the icon hidden.
            if(abonos.get(position).getFormaAbono().toUpperCase().trim().equals("NOTA DE CRÉDITO")){
                holder.ivNc.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            // A failure on one card shows its message as a toast instead of stopping the list;
            // fields set before the failure keep their new values.
            Toast.makeText(holder.tv_Abono.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs on every bind, so the icon's listener is replaced each time and captures this bind's
     * position. The super call then forwards to the two-argument onBindViewHolder that fills the
     * card.
     */
    @Override
    public void onBindViewHolder(@NonNull AbonoViewHolder holder, int pos, @NonNull List<Object> payloads) {
        holder.ivNc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Utils.preventTwoClick(v);
                    // For payment number "123" the URL ends in "pdf-nota-credito/001002123" and
                    // the file name passed along is "NOTA CREDITO 001002123".
                    String urlAbonoNc= com.renrovia.geosystem.WebServiceHelper.Helper.URL_VERIFY + "pdf-nota-credito/001002"+abonos.get(pos).getNumAbono();
                    v.getContext().startActivity(new Intent(v.getContext(), PdfViewActivity.class)
                            .putExtra("url", urlAbonoNc)
                            .putExtra("FileName", "NOTA CREDITO "+ "001002"+abonos.get(pos).getNumAbono()));
                }catch (Exception ex){
                    Toast.makeText(v.getContext(), "Error al mostrar PDF", Toast.LENGTH_SHORT).show();
                }

            }
        });
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return abonos.size();
    }

    /**
     * Holds the card's views, looked up once per inflated card so that later binds do not search
     * the layout again.
     */
    static class AbonoViewHolder extends RecyclerView.ViewHolder {

        CardView cv_abono;
        MyTextViewBold tv_Abono;
        MyTextView tv_NumAbono;
        MyTextView tv_FechaAbono;
        MyTextView tv_SerieRet;
        MyTextView tv_NumRet;
        MyTextView tv_ValorAbono;
        MyTextView tv_ValorRet;
        MyTextView tv_Concepto;
        ImageView ivNc;

        AbonoViewHolder(View itemView){
            super(itemView);
            cv_abono = itemView.findViewById(R.id.card_view_abono);
            tv_Abono = itemView.findViewById(R.id.tv_Abono);
            tv_NumAbono = itemView.findViewById(R.id.tv_NumAbono);
            tv_FechaAbono = itemView.findViewById(R.id.tv_FechaAbono);
            tv_SerieRet = itemView.findViewById(R.id.tv_SerieRet);
            tv_NumRet = itemView.findViewById(R.id.tv_NumRet);
            tv_ValorAbono = itemView.findViewById(R.id.tv_ValorAbono);
            tv_ValorRet = itemView.findViewById(R.id.tv_ValorRet);
            tv_Concepto = itemView.findViewById(R.id.tv_Concepto);
            ivNc = itemView.findViewById(R.id.iv_nc);
        }
    }
}
