/*
 * Maps wire numbers to status values; forNumber scans every constant and returns null for a number
 * it does not know, never UNRECOGNIZED.
 */
package unnamed;

public enum StatusCode {
    STATUS_UNSPECIFIED(0), SUCCESS(1), FAILURE(2), UNRECOGNIZED(-1);

    public final int number;

    StatusCode(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public static StatusCode forNumber(int number) {
        for (StatusCode code : values()) {
            if (code.number == number && code != UNRECOGNIZED) {
                return code;
            }
        }
        return null;
    }
}
