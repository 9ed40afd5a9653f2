/*
 * Immutable once built: the constructor takes five values but fills only name, its single field.
 */
package app.protocol;

import java.io.Serializable;

/**
 * The session after login (reply 0x25), handed to screens as an Intent extra. name is the charger
 * id, which the screens show; the other values of the reply are not kept.
 */
public class Session implements Serializable {

    public Session(String chargerId, String username, String password, int level, int mode) {
        this.name = chargerId;
    }

    public final String name;
}
