package com.renrovia.geosystem.TableView.model;

/**
 * A column header: an id and its title.
 */
public class ColumnHeader extends Cell {
    public ColumnHeader(String id, Object data) {
        super(id, data);
    }
}
