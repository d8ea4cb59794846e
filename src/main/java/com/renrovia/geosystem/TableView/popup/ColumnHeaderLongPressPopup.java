package com.renrovia.geosystem.TableView.popup;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.sort.SortState;
import com.renrovia.geosystem.TableView.holder.ColumnHeaderViewHolder;

/**
 * Menu shown on a long-pressed column header: sorts the table by that column, ascending or
 * descending.
 */
public class ColumnHeaderLongPressPopup extends PopupMenu implements PopupMenu.OnMenuItemClickListener {
    private static final int ASCENDING = 1;
    private static final int DESCENDING = 2;
    private final TableView mTableView;
    private final int mColumn;

    public ColumnHeaderLongPressPopup(ColumnHeaderViewHolder viewHolder, TableView tableView) {
        super(viewHolder.itemView.getContext(), viewHolder.itemView);
        mTableView = tableView;
        mColumn = viewHolder.getAdapterPosition();
        getMenu().add(Menu.NONE, ASCENDING, 0, "Orden ascendente");
        getMenu().add(Menu.NONE, DESCENDING, 1, "Orden descendente");
        setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        mTableView.sortColumn(mColumn, item.getItemId() == ASCENDING ? SortState.ASCENDING : SortState.DESCENDING);
        return true;
    }
}
