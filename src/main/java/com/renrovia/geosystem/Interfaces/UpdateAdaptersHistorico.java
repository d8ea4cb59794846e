/*
 * Serializable callback with one argument-free method, updateAdapterHistorico, whose effect the
 * implementer defines.
 */
package com.renrovia.geosystem.Interfaces;

import java.io.Serializable;

public interface UpdateAdaptersHistorico extends Serializable{
    void updateAdapterHistorico();
}
