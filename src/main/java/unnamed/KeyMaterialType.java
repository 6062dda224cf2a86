/*
 * Kinds of key material, each carrying the integer number stored in messages.
 */
package unnamed;

public enum KeyMaterialType {
    UNKNOWN_KEYMATERIAL(0), SYMMETRIC(1), ASYMMETRIC_PRIVATE(2), ASYMMETRIC_PUBLIC(3), REMOTE(4);

    public final int number;

    KeyMaterialType(int number) {
        this.number = number;
    }
}
