package com.renrovia.geosystem.Interfaces;

import java.io.Serializable;

public interface UpdateSave extends Serializable{
    /**
     * Receives the invoice number produced by a save.
     */
    void updateSave(String numFact);
}
