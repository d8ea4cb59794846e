package com.renrovia.geosystem.TableView.holder;

import android.view.View;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.TableView.model.Cell;

/**
 * Text cell ViewHolder. setCell shows the cell's data at once, so callers can read it back.
 */
public class CellViewHolder extends AbstractViewHolder {
    public final TextView cell_textview;

    public CellViewHolder(View itemView) {
        super(itemView);
        cell_textview = itemView.findViewById(R.id.cell_data);
    }

    public void setCell(Cell cell) {
        cell_textview.setText(String.valueOf(cell.getData()));
    }
}
