package com.renrovia.geosystem.TableView.holder;

import android.view.View;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.renrovia.geosystem.R;

/**
 * Row Header ViewHolder. This class represents an example of a customized row header component
 */
public class RowHeaderViewHolder extends AbstractViewHolder {
    /**
     * Holds only the text view. Nothing here sets its text, so the binding code has to fill it.
     */
    public final TextView row_header_textview;

    public RowHeaderViewHolder(View itemView) {
        super(itemView);
        row_header_textview = itemView.findViewById(R.id.row_header_textview);

    }

}
