package model;

import java.io.Serializable;

/**
 * The rating dialog's overview confirm button: its text, a string resource id.
 */
public final class ConfirmText implements Serializable {
    public int textRes;
}
