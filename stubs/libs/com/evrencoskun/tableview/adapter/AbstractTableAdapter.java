// Stand-in for the table library's AbstractTableAdapter, written for this project from its callers: it keeps the
// column headers, row headers and rows of cells, makes and binds their view holders through the subclass, and
// reorders the rows (row headers and cells together) when its TableView sorts.
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.sort.SortState;
import com.evrencoskun.tableview.sort.SortableModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    private TableView mTableView;
    private List<CH> mColumnHeaders = new ArrayList<>();
    private List<RH> mRowHeaders = new ArrayList<>();
    private List<List<C>> mCells = new ArrayList<>();
    private int[] mOrder = new int[0];
    private final RowHeaders mRowHeaderItems = new RowHeaders();

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, CH columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, RH rowHeaderItemModel, int rowPosition);

    public abstract View onCreateCornerView(ViewGroup parent);

    public abstract int getColumnHeaderItemViewType(int position);

    public abstract int getRowHeaderItemViewType(int position);

    public abstract int getCellItemViewType(int column);

    /** Takes new items; the table shows them unsorted. */
    public void setAllItems(List<CH> columnHeaders, List<RH> rowHeaders, List<List<C>> cells) {
        mColumnHeaders = new ArrayList<>(columnHeaders);
        mRowHeaders = new ArrayList<>(rowHeaders);
        mCells = new ArrayList<>(cells);
        sortRows(-1, SortState.UNSORTED);
        if (mTableView != null) mTableView.onItemsChanged();
    }

    public ITableView getTableView() {
        return mTableView;
    }

    /** The cells of one column, in the order the rows are shown. */
    public List<C> getCellColumnItems(int column) {
        List<C> items = new ArrayList<>();
        for (int i : mOrder) items.add(mCells.get(i).get(column));
        return items;
    }

    public RowHeaders getRowHeaderRecyclerViewAdapter() {
        return mRowHeaderItems;
    }

    /** Set by TableView.setAdapter. */
    public void setTableView(TableView tableView) {
        mTableView = tableView;
    }

    public List<CH> getColumnHeaderItems() {
        return mColumnHeaders;
    }

    /** The cells of the row shown at the given position. */
    public List<C> getCellRowItems(int row) {
        return mCells.get(mOrder[row]);
    }

    /**
     * Orders the rows by the data of the cells of a column, or of the row headers when column is -1; UNSORTED
     * gives back the order setAllItems had. Numbers come before text and compare as numbers.
     */
    public void sortRows(final int column, final SortState sortState) {
        Integer[] order = new Integer[mRowHeaders.size()];
        for (int i = 0; i < order.length; i++) order[i] = i;
        if (sortState != SortState.UNSORTED) {
            Arrays.sort(order, (a, b) -> {
                int k = compare(column < 0 ? mRowHeaders.get(a) : mCells.get(a).get(column),
                        column < 0 ? mRowHeaders.get(b) : mCells.get(b).get(column));
                return sortState == SortState.DESCENDING ? -k : k;
            });
        }
        mOrder = new int[order.length];
        for (int i = 0; i < order.length; i++) mOrder[i] = order[i];
    }

    private static int compare(Object a, Object b) {
        String x = String.valueOf(((SortableModel) a).getData()), y = String.valueOf(((SortableModel) b).getData());
        Double p = number(x), q = number(y);
        if (p != null && q != null) return p.compareTo(q);
        if (p != null || q != null) return p != null ? -1 : 1;
        return x.compareToIgnoreCase(y);
    }

    private static Double number(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The row headers in the order they are shown. */
    public class RowHeaders {
        public RH getItem(int position) {
            return mRowHeaders.get(mOrder[position]);
        }

        public int getItemCount() {
            return mOrder.length;
        }
    }
}
