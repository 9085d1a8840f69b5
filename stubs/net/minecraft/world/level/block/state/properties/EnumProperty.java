package net.minecraft.world.level.block.state.properties;
// Stand-in of Minecraft 1.20.1 (EnumProperty): only the members this mod calls.

import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    protected EnumProperty(String name, Class<T> type, Collection<T> values) {
        super(name, type);
        if (values.isEmpty()) throw new IllegalArgumentException("No values for " + name);
        this.values = List.copyOf(values);
    }

    @Override
    public Collection<T> m_6908_() {
        return values;
    }

    @Override
    public String m_6940_(T value) {
        // Lower-cased enum name here, where Minecraft uses the value's getSerializedName.
        return value.name().toLowerCase(Locale.ROOT);
    }
}
