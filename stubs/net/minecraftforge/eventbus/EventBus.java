package net.minecraftforge.eventbus;
// Stand-in of Forge 47 (EventBus): the bus behind IEventBus, dispatching by event type and priority.
import java.lang.reflect.*;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType,
                            Type generic, Consumer<Event> handler) {}

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Registering the same object or class twice adds its handlers twice here, so each post calls
     * them twice. Forge's bus skips a target it already holds.
     */
    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
                m.setAccessible(true);
                Type param = m.getGenericParameterTypes()[0];
                Type generic = null;
                if (param instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    Type arg = p.getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType pa) arg = pa.getRawType();
                    if (arg instanceof Class<?>) generic = arg;
                }
                Object receiver = statics ? null : target;
                add(new Listener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], generic, e -> {
                    try {
                        m.invoke(receiver, e);
                    } catch (InvocationTargetException ex) {
                        Throwable cause = ex.getCause();
                        if (cause instanceof RuntimeException r) throw r;
                        if (cause instanceof Error err) throw err;
                        throw new RuntimeException(cause);
                    } catch (IllegalAccessException ex) {
                        throw new IllegalStateException(ex);
                    }
                }));
            }
        }
    }

    private static Class<?> eventTypeOf(Consumer<?> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type))
            throw new IllegalStateException("cannot resolve the event type of listener " + consumer);
        return type;
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
        addListener(priority, false, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Consumer<T> consumer) {
        // Neither this nor the explicit-class overload below refuses a GenericEvent type. Such a
        // listener has no generic filter, so it matches every generic argument. Forge throws
        // IllegalArgumentException for a generic event type here and points to addGenericListener.
        addTyped(priority, receiveCancelled, eventTypeOf(consumer), null, consumer);
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        addTyped(priority, receiveCancelled, eventType, null, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, Consumer<T> consumer) {
        addGenericListener(filter, EventPriority.NORMAL, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, EventPriority priority, Consumer<T> consumer) {
        addTyped(priority, false, eventTypeOf(consumer), filter, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> filter, EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        addTyped(priority, receiveCancelled, eventType, filter, consumer);
    }

    @SuppressWarnings("unchecked")
    private void addTyped(EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<?> consumer) {
        add(new Listener(priority, receiveCanceled, type, generic, (Consumer<Event>) consumer));
    }

    private synchronized void add(Listener l) {
        listeners.add(l);
        listeners.sort(Comparator.comparing(Listener::priority)); // stable: keeps the order of addition within a priority
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener l : snapshot) {
            if (!l.eventType().isInstance(event)) continue;
            if (l.generic() != null && !(event instanceof GenericEvent<?> g && l.generic().equals(g.getGenericType()))) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            l.handler().accept(event);
        }
        return event.isCanceled();
    }
}
