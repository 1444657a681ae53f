// Stand-in for the host: the runner's own code (loader, session, console), not the real game.
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The host's event bus: @SubscribeEvent methods of a class (static) or an object, one event type per method's
 * parameter, called by priority (HIGHEST first); a cancelled event reaches no later listener.
 */
public class EventBus implements IEventBus {
    private record Listener(Method method, Object target, Class<?> type, int priority) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method m : type.getDeclaredMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null || m.getParameterCount() != 1) continue;
            boolean isStatic = Modifier.isStatic(m.getModifiers());
            // Skipped silently here; Forge throws on such a mismatch.
            if (isStatic != (target instanceof Class<?>)) continue;
            m.setAccessible(true);
            listeners.add(new Listener(m, isStatic ? null : target, m.getParameterTypes()[0], s.priority().ordinal()));
        }
        listeners.sort(Comparator.comparingInt(Listener::priority));
    }

    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (!l.type().isInstance(event)) continue;
            try {
                l.method().invoke(l.target(), event);
            } catch (ReflectiveOperationException e) {
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                if (cause instanceof RuntimeException r) throw r;
                if (cause instanceof Error err) throw err;
                throw new IllegalStateException(cause);
            }
            // Forge still calls later listeners marked receiveCanceled.
            if (event.isCanceled()) break;
        }
        return event.isCanceled();
    }
}
