/*
 * Returns the owner's primary object, cast to ServiceHandle, on each request.
 */
package unnamed;

public final class OwnerSupplier implements ValueProvider {
  public final PointerIconHost owner;

  public OwnerSupplier(PointerIconHost owner) {
    this.owner = owner;
  }

  @Override
  public final Object provide() {
    return (ServiceHandle) owner.primary;
  }
}
