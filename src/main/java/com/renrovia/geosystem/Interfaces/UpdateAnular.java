/*
 * Serializable callback that passes one string id to the implementer's updateAnular method.
 */
package com.renrovia.geosystem.Interfaces;

import java.io.Serializable;

public interface UpdateAnular extends Serializable {
    void updateAnular(String id);
}
