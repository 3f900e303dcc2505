/*
 * A serializable holder for one mutable public int, which is zero until assigned.
 */
package model;

import java.io.Serializable;

public final class IntValue implements Serializable {

    public int value;
}
