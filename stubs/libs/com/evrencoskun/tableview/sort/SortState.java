// Stand-in for the table library's SortState, written for this project from its callers.
package com.evrencoskun.tableview.sort;

public enum SortState {
    ASCENDING,
    DESCENDING,
    UNSORTED
}
