/*
 * Serializable callback whose updateAdapter method receives one string id from the caller.
 */
package com.renrovia.geosystem.Interfaces;

import java.io.Serializable;

public interface UpdateApdaterWithParameter extends Serializable {
    void updateAdapter(String id);
}
