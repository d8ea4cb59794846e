package com.renrovia.geosystem.Interfaces;

import java.io.Serializable;

public interface UpdateAbonosAnular extends Serializable {
    /**
     * Receives the number of the abono to annul and its secuencia.
     */
    void UpdateAbonosAnular(String numAbono, String secuencia);
}
