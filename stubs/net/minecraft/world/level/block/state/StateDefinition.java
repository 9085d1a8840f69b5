package net.minecraft.world.level.block.state;
// Stand-in of Minecraft 1.20.1 (StateDefinition): only the members this mod calls.

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

// Every combination of property values is made once, so equal states are the same object.
public class StateDefinition<O, S> {
    private final O owner;
    private final Map<String, Property<?>> properties;
    private final List<S> states;
    private final Map<Map<Property<?>, Comparable<?>>, S> byValues;

    private StateDefinition(O owner, Map<String, Property<?>> properties, Factory<O, S> factory) {
        this.owner = owner;
        this.properties = Collections.unmodifiableMap(properties);
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> p : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> c : combos) {
                for (Comparable<?> v : p.m_6908_()) {
                    Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> table = new HashMap<>();
        List<S> all = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> c : combos) {
            Map<Property<?>, Comparable<?>> values = Collections.unmodifiableMap(c);
            S state = factory.create(owner, values);
            table.put(values, state);
            all.add(state);
        }
        this.byValues = table;
        this.states = List.copyOf(all);
    }

    /** any: the first state */
    public S m_61090_() {
        return states.get(0);
    }

    S find(Map<Property<?>, Comparable<?>> values) {
        return byValues.get(values);
    }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                // Only duplicate names are rejected here. Minecraft's builder also rejects names
                // outside lowercase letters, digits and underscore, and properties with fewer than
                // two values.
                if (properties.containsKey(p.m_61708_())) {
                    throw new IllegalArgumentException(owner + " has duplicate property: " + p.m_61708_());
                }
                properties.put(p.m_61708_(), p);
            }
            return this;
        }

        /** create */
        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) {
            return new StateDefinition<>(owner, properties, factory);
        }
    }
}
