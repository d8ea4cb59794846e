/*
 * Lists promotions from local SQLite rows as cards showing a name and a description, with a PDF
 * icon that opens the promotion's link in whatever app handles it. Binding goes through the
 * payload overload, which sets the icon's listener and then defers to the plain bind for the text.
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

import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.util.List;

public class AdapterPromocion extends RecyclerView.Adapter<AdapterPromocion.PromocionViewHolder> {
    /**
     * The list is kept by reference, so getItemCount reports its current size.
     */
    List<DatosSQlite> promociones;

    public AdapterPromocion(List<DatosSQlite> promociones) {
        this.promociones = promociones;
    }

    @NonNull
    @Override
    public PromocionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View vista = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cardview_promociones, viewGroup, false);
        return new PromocionViewHolder(vista);
    }

    /**
     * Sets the name and description for index i; any exception becomes a long toast.
     */
    @Override
    public void onBindViewHolder(@NonNull final PromocionViewHolder holder, int i) {
        try {
            holder.tv_NombrePromocion.setText(promociones.get(i).getNombrePromocion());
            holder.tv_DescripcionPromocion.setText(promociones.get(i).getDescripcionPromocion());

        } catch (Exception ex) {
            Toast.makeText(holder.tv_NombrePromocion.getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    /**
     * The click listener is set again on every bind and reads the link at click time from the
     * position captured here.
     */
    @Override
    public void onBindViewHolder(@NonNull final PromocionViewHolder holder, final int pos, @NonNull List<Object> payloads) {
        holder.iv_PDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty link gives a toast instead of an intent. A null link throws in
                    // equals and lands in the catch below, as does startActivity when no app
                    // handles the URI.
                    if(!promociones.get(pos).getLinkPromocion().equals("")){
                        Intent intent=new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(promociones.get(pos).getLinkPromocion()));
                        v.getContext().startActivity(intent);
                    }else{
                        Toast.makeText(v.getContext(),"No tiene URL el PDF",Toast.LENGTH_SHORT).show();
                    }

                }catch (Exception ex){
                    Toast.makeText(v.getContext(),"Error al mostrar PDF "+ex.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        return promociones.size();
    }


    //region Holder
    static class PromocionViewHolder extends RecyclerView.ViewHolder {
        CardView cv_promocion;
        MyTextViewBold tv_NombrePromocion;
        MyTextView tv_DescripcionPromocion;
        ImageView iv_PDF;

        PromocionViewHolder(View vista) {
            super(vista);

            cv_promocion = vista.findViewById(R.id.card_view_Promociones);
            tv_NombrePromocion = vista.findViewById(R.id.tv_NombrePromocion);
            tv_DescripcionPromocion = vista.findViewById(R.id.tv_DescripcionPromocion);
            iv_PDF = vista.findViewById(R.id.iv_PDF);
        }
    }

    //endregion
}
