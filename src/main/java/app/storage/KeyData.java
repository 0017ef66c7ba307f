/*
 * Holds the current encryption key in memory. getKey() throws while no key has been assigned,
 * instead of returning null.
 */
package app.storage;

import e.i.b.Intrinsics;

public final class KeyData {

    public String key;
    public final String keyId;

    public final String getKey() {
        final String key = this.key;
        if (key == null) {
            Intrinsics.f("key");
            throw null;
        }
        return key;
    }

    public KeyData() {
        super();
        this.keyId = "keyid";
    }
}
