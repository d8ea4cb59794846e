/*
 * Serializable callback that delivers a list of ClsInventario objects to the implementer through
 * UpdateAdaptersArrayList.
 */
package com.renrovia.geosystem.Interfaces;

import com.renrovia.geosystem.Clases.ClsInventario;

import java.io.Serializable;
import java.util.ArrayList;

public interface UpdateAdaptersArrayList extends Serializable{
    void UpdateAdaptersArrayList(ArrayList<ClsInventario> oListaIventario);
}
