// Stand-in for a library event-listener marker interface.
package events;

public interface EventListener {
}
