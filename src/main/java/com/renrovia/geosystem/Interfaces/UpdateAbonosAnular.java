package com.renrovia.geosystem.Interfaces;

import java.io.Serializable;

public interface UpdateAbonosAnular extends Serializable {
    /**
     * Receives the id of the abono to annul and the motivo text supplied with it.
     */
    void UpdateAbonosAnular(String id, String motivo);
}
