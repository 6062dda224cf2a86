/*
 * Holds the autofill settings of an input configuration.
 */
package unnamed;

public final class InputConfiguration {
    public final AutofillSettings autofill;

    public InputConfiguration(AutofillSettings autofill) {
        this.autofill = autofill;
    }
}
