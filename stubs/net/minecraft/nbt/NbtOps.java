package net.minecraft.nbt;

// Stand-in of Minecraft 1.20.1 (NbtOps): only the members this mod calls.
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
    /** INSTANCE */
    public static final NbtOps f_128958_ = new NbtOps();

    protected NbtOps() {
    }

    @Override public Tag empty() { return EndTag.f_128534_; }
    @Override public Tag createString(String value) { return StringTag.m_129297_(value); }
    @Override public Tag createBoolean(boolean value) { return ByteTag.m_128273_(value); }

    @Override
    public Tag createNumeric(Number value) {
        if (value instanceof Byte b) return ByteTag.m_128266_(b);
        if (value instanceof Integer i) return IntTag.m_128679_(i);
        if (value instanceof Long l) return LongTag.m_128882_(l);
        if (value instanceof Float f) return FloatTag.m_128566_(f);
        // A Short becomes a DoubleTag here, where Minecraft makes a ShortTag.
        return DoubleTag.m_128500_(value.doubleValue());
    }

    @Override
    public Tag createList(Stream<Tag> values) {
        ListTag list = new ListTag();
        values.forEach(list::add);
        return list;
    }

    @Override
    public Tag createMap(Map<Tag, Tag> entries) {
        CompoundTag tag = new CompoundTag();
        entries.forEach((k, v) -> tag.m_128365_(k.m_7916_(), v));
        return tag;
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.m_7916_()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.m_8103_()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.m_7063_() != 0) : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<Stream<Tag>> getStream(Tag input) {
        if (input instanceof ListTag l) return DataResult.success(l.stream());
        if (input instanceof IntArrayTag a) return DataResult.success(Arrays.stream(a.m_128648_()).mapToObj(IntTag::m_128679_));
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<MapLike<Tag>> getMap(Tag input) {
        if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
        return DataResult.success(new MapLike<>() {
            @Override public Tag get(String key) { return c.m_128423_(key); }

            @Override public Stream<Pair<Tag, Tag>> entries() {
                return c.m_128431_().stream().map(k -> Pair.of(createString(k), c.m_128423_(k)));
            }
        });
    }

    @Override
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        if (input instanceof CompoundTag c) {
            Map<U, U> map = new LinkedHashMap<>();
            for (String k : c.m_128431_()) map.put(outOps.createString(k), convertTo(outOps, c.m_128423_(k)));
            return outOps.createMap(map);
        }
        if (input instanceof ListTag || input instanceof IntArrayTag) {
            return outOps.createList(getStream(input).result().orElseThrow().map(t -> convertTo(outOps, t)));
        }
        if (input instanceof StringTag s) return outOps.createString(s.m_7916_());
        if (input instanceof NumericTag n) return outOps.createNumeric(n.m_8103_());
        return outOps.empty();
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
