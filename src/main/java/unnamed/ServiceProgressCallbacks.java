/*
 * Receives the result of a service binding.
 */
package unnamed;

public interface ServiceProgressCallbacks {
    void onReportServiceBinding(BindResult result);
}
