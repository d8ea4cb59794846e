/*
 * Serializable callback that hands a list of ClsDespachoHistorial objects to the implementer,
 * which decides how to use it.
 */
package com.renrovia.geosystem.Interfaces;

import com.renrovia.geosystem.Clases.ClsDespachoHistorial;

import java.io.Serializable;
import java.util.ArrayList;

public interface UpdateAdapterListDespachoHistorial extends Serializable{
    void UpdateAdapterListDespachoHistorial(ArrayList<ClsDespachoHistorial> oListaDespachoHistorial);
}
