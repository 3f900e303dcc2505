package model;

import java.io.Serializable;

/**
 * A rating dialog button: its text, a string resource id.
 */
public final class ButtonText implements Serializable {
    public final int textRes;

    public ButtonText(int textRes) {
        this.textRes = textRes;
    }
}
