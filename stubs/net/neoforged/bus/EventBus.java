// Stand-in.
package net.neoforged.bus;
import java.util.*;
import java.util.function.*;
import net.neoforged.bus.api.*;
public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();
    public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
        listeners.add(e -> {
            if (type.isInstance(e)) listener.accept(type.cast(e));
        });
    }
    public <T extends Event> T post(T event) {
        List.copyOf(listeners).forEach(l -> l.accept(event));
        return event;
    }
}
