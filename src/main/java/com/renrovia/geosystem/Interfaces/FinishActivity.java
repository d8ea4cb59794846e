/*
 * Serializable callback whose single method asks the implementer to finish an activity.
 */
package com.renrovia.geosystem.Interfaces;

import java.io.Serializable;

public interface FinishActivity extends Serializable {
    void finishActivity();
}
