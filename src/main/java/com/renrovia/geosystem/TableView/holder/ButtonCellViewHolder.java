package com.renrovia.geosystem.TableView.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.renrovia.geosystem.R;

/**
 * Button cell ViewHolder. This holder class represents a cell which contains a clickable button.
 */
public class ButtonCellViewHolder extends AbstractViewHolder {
    public final LinearLayout cell_container;
    public final ImageView cell_image;

    public ButtonCellViewHolder(View itemView) {
        super(itemView);
        cell_container = itemView.findViewById(R.id.cell_container);
        cell_image = itemView.findViewById(R.id.cell_image);
    }

    /**
     * data must be a non-null Integer, or the cast throws. Type 1 shows the clear icon, and any
     * other value, EDIT (2) included, shows ic_add_circle. The drawable is loaded again on every
     * bind.
     */
    public void setData(Object data) {

        int type = (int) data; // 1 = clear button, otherwise add button

        // Create drawable
        Drawable drawable = ContextCompat.getDrawable(
                itemView.getContext(),
                (type == 1) ? R.drawable.ic_clear_black_24dp : R.drawable.ic_add_circle);

        // Set image
        cell_image.setImageDrawable(drawable);
    }

}
