// Stand-in for Firebase's RestrictedPublisher, handed out in place of the container's publisher: it publishes through it.
package unnamed;

public class GuardedPublisher implements EventPublisher {
    private final EventPublisher delegate;

    public GuardedPublisher(EventPublisher delegate) {
        this.delegate = delegate;
    }

    @Override
    public void publish(Object event) {
        delegate.publish(event);
    }
}
