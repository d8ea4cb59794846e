// Stand-in for the table library's TableView, written for this project from its callers. Inside scroll views it
// shows a header row (the adapter's corner view, then a RecyclerView of the column headers) above one row per row
// header with its cells, all made and bound by the adapter's view holders, each column as wide as its widest view.
// It sorts the rows by a column or by the row headers, and reports clicks and long presses to its listener.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;

import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class TableView extends FrameLayout implements ITableView {
    private static final int UNSPECIFIED = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    private final LinearLayout mTop;
    private final LinearLayout mRows;
    private final RecyclerView mColumnHeaders;
    private final Holders mRowHeaderHolders = new Holders(1);
    private final Holders mCellHolders = new Holders(2);
    private AbstractTableAdapter mAdapter;
    private ITableViewListener mListener;
    private SortState mRowHeaderSortState = SortState.UNSORTED;
    private SortState mColumnSortState = SortState.UNSORTED;
    private int mSortedColumn = -1;
    private int[] mWidths = new int[0];

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTop = new LinearLayout(context);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        // Measured as wide as all its column headers, so each of them is bound and shown.
        mColumnHeaders = new RecyclerView(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                super.onMeasure(UNSPECIFIED, heightSpec);
            }
        };
        mColumnHeaders.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mColumnHeaders.setAdapter(new Holders(0));
        mTop.addView(mColumnHeaders);
        // Unlike the library's TableView, whose column header row and row header column stay fixed
        // while the cells scroll beneath and beside them, this stub puts headers and cells in one
        // grid inside nested scroll views, so the headers scroll out of sight along with the
        // cells.
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.addView(mTop);
        grid.addView(mRows);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        horizontal.addView(grid);
        ScrollView vertical = new ScrollView(context);
        vertical.addView(horizontal);
        addView(vertical);
    }

    public void setAdapter(AbstractTableAdapter adapter) {
        mAdapter = adapter;
        adapter.setTableView(this);
        if (mTop.getChildCount() > 1) mTop.removeViewAt(0);
        mTop.addView(adapter.onCreateCornerView(mTop), 0);
        onItemsChanged();
    }

    public AbstractTableAdapter getAdapter() {
        return mAdapter;
    }

    public void setTableViewListener(ITableViewListener listener) {
        mListener = listener;
    }

    /** Called by the adapter when it has new items: shows them unsorted. */
    public void onItemsChanged() {
        int columns = mAdapter.getColumnHeaderItems().size();
        for (int r = 0; r < mAdapter.getRowHeaderRecyclerViewAdapter().getItemCount(); r++) {
            columns = Math.max(columns, mAdapter.getCellRowItems(r).size());
        }
        mWidths = new int[columns];
        mSortedColumn = -1;
        mColumnSortState = mRowHeaderSortState = SortState.UNSORTED;
        mColumnHeaders.getAdapter().notifyDataSetChanged();
        showRows();
    }

    @Override
    public void sortColumn(int column, SortState sortState) {
        mSortedColumn = column;
        mColumnSortState = sortState;
        mRowHeaderSortState = SortState.UNSORTED;
        sort(column, sortState);
    }

    @Override
    public void sortRowHeader(SortState sortState) {
        mSortedColumn = -1;
        mRowHeaderSortState = sortState;
        sort(-1, sortState);
    }

    @Override
    public SortState getRowHeaderSortingStatus() {
        return mRowHeaderSortState;
    }

    private void sort(int column, SortState sortState) {
        mAdapter.sortRows(column, sortState);
        showRows();
        for (int i = 0; i < mColumnHeaders.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = mColumnHeaders.getChildViewHolder(mColumnHeaders.getChildAt(i));
            int c = holder.getAdapterPosition();
            if (c >= 0) {
                showSortState(holder, c);
                setWidth(holder.itemView, mWidths[c]);
            }
        }
    }

    private void showSortState(RecyclerView.ViewHolder holder, int column) {
        SortState state = column == mSortedColumn ? mColumnSortState : SortState.UNSORTED;
        if (holder instanceof AbstractSorterViewHolder && ((AbstractSorterViewHolder) holder).getSortState() != state) {
            ((AbstractSorterViewHolder) holder).onSortingStatusChanged(state);
        }
    }

    /** Makes and binds a row header and its cells for each row, in the adapter's current order. */
    private void showRows() {
        mRows.removeAllViews();
        View corner = mTop.getChildAt(0);
        int rowHeaderWidth = width(corner);
        // Every row's views are made and bound here at once, and rebuilt after each sort, unlike
        // the library, which recycles row and cell views through RecyclerViews and binds only
        // those on screen, so a long table builds all its views up front.
        for (int r = 0; r < mAdapter.getRowHeaderRecyclerViewAdapter().getItemCount(); r++) {
            LinearLayout row = new LinearLayout(getContext());
            AbstractViewHolder holder = mRowHeaderHolders.createViewHolder(row, mAdapter.getRowHeaderItemViewType(r));
            mAdapter.onBindRowHeaderViewHolder(holder, mAdapter.getRowHeaderRecyclerViewAdapter().getItem(r), r);
            row.addView(listen(holder, -1, r));
            rowHeaderWidth = Math.max(rowHeaderWidth, width(holder.itemView));
            List cells = mAdapter.getCellRowItems(r);
            for (int c = 0; c < cells.size(); c++) {
                holder = mCellHolders.createViewHolder(row, mAdapter.getCellItemViewType(c));
                mAdapter.onBindCellViewHolder(holder, cells.get(c), c, r);
                row.addView(listen(holder, c, r));
                mWidths[c] = Math.max(mWidths[c], width(holder.itemView));
            }
            mRows.addView(row);
        }
        setWidth(corner, rowHeaderWidth);
        for (int r = 0; r < mRows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) mRows.getChildAt(r);
            setWidth(row.getChildAt(0), rowHeaderWidth);
            for (int c = 1; c < row.getChildCount(); c++) setWidth(row.getChildAt(c), mWidths[c - 1]);
        }
    }

    private View listen(final AbstractViewHolder holder, final int column, final int row) {
        // A click only reaches the listener: the stub does not shade the selected cell, row or
        // column as the library's selection handling does.
        holder.itemView.setOnClickListener(v -> {
            if (mListener == null) return;
            if (row < 0) mListener.onColumnHeaderClicked(holder, column);
            else if (column < 0) mListener.onRowHeaderClicked(holder, row);
            else mListener.onCellClicked(holder, column, row);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mListener == null) return false;
            if (row < 0) mListener.onColumnHeaderLongPressed(holder, column);
            else if (column < 0) mListener.onRowHeaderLongPressed(holder, row);
            else mListener.onCellLongPressed(holder, column, row);
            return true;
        });
        return holder.itemView;
    }

    /** The width the view takes by its layout params and content. */
    private static int width(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        view.measure(getChildMeasureSpec(UNSPECIFIED, 0, params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.width), UNSPECIFIED);
        return view.getMeasuredWidth();
    }

    private static void setWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        view.setLayoutParams(params);
    }

    /**
     * Makes the adapter's view holders of one kind (0 column headers, 1 row headers, 2 cells) through
     * RecyclerView.Adapter.createViewHolder, so each holder knows its view type; the column header one also
     * feeds the header row.
     */
    private class Holders extends RecyclerView.Adapter<AbstractViewHolder> {
        private final int mKind;

        Holders(int kind) {
            mKind = kind;
        }

        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (mKind == 0) return mAdapter.onCreateColumnHeaderViewHolder(parent, viewType);
            if (mKind == 1) return mAdapter.onCreateRowHeaderViewHolder(parent, viewType);
            return mAdapter.onCreateCellViewHolder(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getColumnHeaderItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return mAdapter == null ? 0 : mAdapter.getColumnHeaderItems().size();
        }

        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int column) {
            mAdapter.onBindColumnHeaderViewHolder(holder, mAdapter.getColumnHeaderItems().get(column), column);
            showSortState(holder, column);
            listen(holder, column, -1);
            int width = width(holder.itemView);
            if (width > mWidths[column]) {
                mWidths[column] = width;
                for (int r = 0; r < mRows.getChildCount(); r++) {
                    View cell = ((ViewGroup) mRows.getChildAt(r)).getChildAt(column + 1);
                    if (cell != null) setWidth(cell, width);
                }
            }
            setWidth(holder.itemView, mWidths[column]);
        }
    }
}
