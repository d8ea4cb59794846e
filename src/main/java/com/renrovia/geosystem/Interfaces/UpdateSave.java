package com.renrovia.geosystem.Interfaces;

import java.io.Serializable;

public interface UpdateSave extends Serializable{
    /**
     * Receives the id of the record to send.
     */
    void updateSave(String id);
}
