package com.renrovia.geosystem.TableView.model;

import com.evrencoskun.tableview.sort.SortableModel;

/**
 * A table cell: an id and the data it shows. The table sorts rows by the data.
 */
public class Cell implements SortableModel {
    private final String mId;
    private final Object mData;

    public Cell(String id, Object data) {
        mId = id;
        mData = data;
    }

    @Override
    public Object getData() {
        return mData;
    }
}
