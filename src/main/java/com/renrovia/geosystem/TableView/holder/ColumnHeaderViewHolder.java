/*
 * Column header holder for a sortable table: it shows the header's title and a sort button whose
 * arrow follows the column's sort state. A click on the button reads the current state and asks
 * the ITableView to sort this column, using the holder's adapter position as the column index.
 * When the sort state changes, onSortingStatusChanged updates the arrow or hides it and re-lays
 * out the views. The arrow drawables are loaded once per holder in the constructor.
 */
package com.renrovia.geosystem.TableView.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.renrovia.geosystem.R;
import com.renrovia.geosystem.TableView.model.ColumnHeader;

/**
 * Simple Column Header ViewHolder.
 * This class represents an example of how create a custom sortable column header component
 */
public class ColumnHeaderViewHolder extends AbstractSorterViewHolder {

    /**
     * The arrow icons are reversed relative to their names: ascending shows arrow_down and
     * descending shows arrow_up.
     */
    public final Drawable arrow_up;
    public final Drawable arrow_down;

    public final LinearLayout column_header_container;
    public final TextView column_header_textview;
    public final ImageButton column_header_sortButton;
    public final ITableView tableView;

    public ColumnHeaderViewHolder(View itemView, ITableView tableView) {
        super(itemView);

        this.tableView = tableView;
        column_header_textview = itemView.findViewById(R.id.column_header_textView);
        column_header_container = itemView.findViewById(R.id.column_header_container);
        column_header_sortButton = itemView.findViewById(R.id.column_header_sortButton);

        // Create arrow drawables
        arrow_up = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_up);
        arrow_down = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_down);

        column_header_sortButton.setOnClickListener(mSortButtonClickListener);
    }

    /**
     * Sets the header title and lets the container wrap its content.
     */
    public void setColumnHeader(ColumnHeader pColumnHeader) {
        // It is necessary to remeasure itself.
        column_header_textview.setText(String.valueOf(pColumnHeader.getData()));
        // Resets the width to wrap content so a recycled holder sizes itself to the new title
        // instead of keeping an earlier width.
        column_header_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;

        column_header_textview.requestLayout();
    }

    @Override
    public void onSortingStatusChanged(SortState pSortState) {
        // The superclass call runs first so that getSortState reports the new state on the next
        // click.
        super.onSortingStatusChanged(pSortState);

        // The arrow's visibility may change, so the width is reset to wrap content and all views
        // are asked to re-layout.
        column_header_container.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        controlSortState(pSortState);

        column_header_textview.requestLayout();
        column_header_sortButton.requestLayout();
        column_header_container.requestLayout();
        itemView.requestLayout();

    }

    private void controlSortState(SortState pSortState) {
        if (pSortState == SortState.ASCENDING) {
            column_header_sortButton.setVisibility(View.VISIBLE);
            column_header_sortButton.setImageDrawable(arrow_down);
        } else if (pSortState == SortState.DESCENDING) {
            column_header_sortButton.setVisibility(View.VISIBLE);
            column_header_sortButton.setImageDrawable(arrow_up);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the header width does not
            // jump when sorting starts.
            column_header_sortButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The cycle runs from unsorted to DESCENDING, then ASCENDING, then DESCENDING again. Once
     * sorted, the column never returns to unsorted through this button.
     */
    private View.OnClickListener mSortButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Change sorting status
            if (getSortState() == SortState.ASCENDING) {
                tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
            } else if (getSortState() == SortState.DESCENDING) {
                tableView.sortColumn(getAdapterPosition(), SortState.ASCENDING);
            } else {
                tableView.sortColumn(getAdapterPosition(), SortState.DESCENDING);
            }

        }
    };
}
