// Stand-in for the table library: what a row header or cell model gives the table to sort rows by, written for this project.
package com.evrencoskun.tableview.sort;

public interface SortableModel {
    Object getData();
}
