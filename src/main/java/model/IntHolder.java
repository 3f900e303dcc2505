/*
 * A serializable holder for one mutable int, which is zero until assigned.
 */
package model;

import java.io.Serializable;

public final class IntHolder implements Serializable {
    public int value;
}
