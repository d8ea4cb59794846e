package com.renrovia.geosystem.TableView.model;

/**
 * A row header: an id and the text it shows.
 */
public class RowHeader extends Cell {
    public RowHeader(String id, Object data) {
        super(id, data);
    }
}
