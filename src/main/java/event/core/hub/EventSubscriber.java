package event.core.hub;

/**
 * The subscriber the application registers with EventHub in every process.
 */
public class EventSubscriber {
}
