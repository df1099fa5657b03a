// Stand-in for Firebase's Publisher type.
package unnamed;

public interface EventPublisher {
    void publish(Object event);
}
