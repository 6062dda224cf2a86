/*
 * Holds the text edit state for autofill.
 */
package unnamed;

public final class AutofillSettings {
    public final TextEditState editState;

    public AutofillSettings(TextEditState editState) {
        this.editState = editState;
    }
}
