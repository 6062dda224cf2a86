package unnamed;

/**
 * A message builder seeded with a VersionedStatus default instance.
 */
public final class VersionedStatusBuilder extends MessageBuilder {
    public VersionedStatusBuilder(VersionedStatus defaultInstance) {
        super(defaultInstance);
    }
}
