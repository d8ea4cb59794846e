// Stand-in for the table library's ITableView, written for this project from its callers.
package com.evrencoskun.tableview;

import com.evrencoskun.tableview.sort.SortState;

public interface ITableView {
    void sortColumn(int column, SortState sortState);

    void sortRowHeader(SortState sortState);

    SortState getRowHeaderSortingStatus();
}
