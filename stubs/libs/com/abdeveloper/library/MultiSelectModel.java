package com.abdeveloper.library;

/**
 * Stand-in for the multi select dialog library's MultiSelectModel, written for this project from its callers:
 * one checkable entry of a MultiSelectDialog, an id and the name shown.
 */
public class MultiSelectModel {

    private final Integer id;
    private final String name;

    public MultiSelectModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    Integer getId() {
        return id;
    }

    String getName() {
        return name;
    }
}
