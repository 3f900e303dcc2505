/*
 * A serializable wrapper for one int that is set in the constructor and never changed.
 */
package model;

import java.io.Serializable;

public final class FixedIntValue implements Serializable {
    public final int value;

    public FixedIntValue(int value) {
        this.value = value;
    }
}
