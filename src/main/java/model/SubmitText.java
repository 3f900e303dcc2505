package model;

import java.io.Serializable;

/**
 * The rating dialog's custom feedback submit button: its text, a string resource id.
 */
public final class SubmitText implements Serializable {
    public int textRes;
}
