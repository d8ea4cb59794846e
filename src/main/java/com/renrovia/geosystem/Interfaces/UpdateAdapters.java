/*
 * Serializable callback with one argument-free method, updateAdapter; the implementer decides what
 * it refreshes.
 */
package com.renrovia.geosystem.Interfaces;

import java.io.Serializable;

public interface UpdateAdapters extends Serializable{
    void updateAdapter();
}
