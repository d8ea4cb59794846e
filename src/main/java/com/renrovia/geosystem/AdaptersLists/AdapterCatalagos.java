/*
 * Lists DatosSQlite catalog entries as cards showing a name and a description, reusing
 * AdapterPromocion's holder type and the cardview_promociones layout. The payload bind attaches
 * the PDF tap handler and then calls super, which fills the text. A tap opens the entry's link
 * with an ACTION_VIEW intent; an empty link shows a toast instead.
 */
package com.renrovia.geosystem.AdaptersLists;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovia.geosystem.R;
import com.renrovia.geosystem.SQliteHelper.DatosSQlite;
import com.renrovia.geosystem.Utils.Utils;

import custom_font.MyTextView;
import custom_font.MyTextViewBold;

import java.util.List;

public class AdapterCatalagos extends RecyclerView.Adapter<AdapterPromocion.PromocionViewHolder>{

    List<DatosSQlite> catalogos;

    public AdapterCatalagos(List<DatosSQlite> catalogos){
        this.catalogos = catalogos;
    }

    @Override
    public AdapterPromocion.PromocionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_promociones, parent, false);
        return new AdapterPromocion.PromocionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AdapterPromocion.PromocionViewHolder holder, final int position) {
        // Any exception here is swallowed, leaving the holder's previous text in place.
        try {
            holder.tv_NombrePromocion.setText(catalogos.get(position).getNombrePromocion());
            holder.tv_DescripcionPromocion.setText(catalogos.get(position).getDescripcionPromocion());
        }catch (Exception e){

        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public void onBindViewHolder(final AdapterPromocion.PromocionViewHolder holder, final int pos, List<Object> payloads) {

        // Reattached on every bind, capturing the bound position pos.
        holder.iv_PDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Utils.preventTwoClick(view);
                    // A null link throws here, and having no app that handles the URI throws
                    // ActivityNotFoundException. The catch turns both into the "Error al mostrar
                    // PDF" toast.
                    if(!catalogos.get(pos).getLinkPromocion().equals("")){
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(catalogos.get(pos).getLinkPromocion()));
                        view.getContext().startActivity(intent);
                    }else{
                        Toast.makeText(view.getContext(), "No tiene URL el PDF",Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e) {
                    Toast.makeText(view.getContext(), "Error al mostrar PDF",Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Delegates to the plain bind, which sets the name and description.
        super.onBindViewHolder(holder, pos, payloads);
    }

    @Override
    public int getItemCount() {
        // One card per catalog entry.
        return catalogos.size();
    }

    static class PromocionViewHolder extends RecyclerView.ViewHolder {

        CardView cv_promocion;
        MyTextViewBold tv_NombrePromocion;
        MyTextView tv_DescripcionPromocion;
        ImageView iv_PDF;

        PromocionViewHolder(View v){
            super(v);

            // Finds the card, name, description and PDF icon views by id, casting each to its
            // widget type.
            cv_promocion = (CardView)v.findViewById(R.id.card_view_Catalagos);
            tv_NombrePromocion = (MyTextViewBold) v.findViewById(R.id.tv_NombrePromocion);
            tv_DescripcionPromocion = (MyTextView) v.findViewById(R.id.tv_DescripcionPromocion);
            iv_PDF = (ImageView)v.findViewById(R.id.iv_PDF);

        }

    }
}
