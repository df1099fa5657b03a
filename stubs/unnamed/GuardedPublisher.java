// Stand-in for Firebase's RestrictedPublisher, handed out in place of the container's publisher.
package unnamed;

public class GuardedPublisher implements EventPublisher {
}
