package com.mojang.serialization.codecs;

// Stand-in of Mojang's DataFixerUpper (RecordCodecBuilder): only the members this mod calls.
import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** One field of a record: its map codec and how to read it from the record. */
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends MapCodec<O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    /** The record codec over the fields, in order; {@code maker} gets the decoded values. */
    public static <O> MapCodec<O> build(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], ? extends O> maker) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, MapLike<T> input) {
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    DataResult<?> field = fields.get(i).codec.decode(ops, input);
                    // Decoding stops at the first field that fails and keeps only that field's
                    // message. DataFixerUpper goes on through the other fields and joins the
                    // messages of every field that fails.
                    if (field.isError()) return DataResult.error(() -> field.error().get().message());
                    values[i] = field.result().orElse(null);
                }
                return DataResult.success(maker.apply(values));
            }

            @Override
            public <T> DataResult<Map<T, T>> encode(O input, DynamicOps<T> ops, Map<T, T> out) {
                for (RecordCodecBuilder<O, ?> field : fields) {
                    DataResult<Map<T, T>> written = field.encodeField(input, ops, out);
                    // Encoding also returns at the first field that fails. The fields before it
                    // are already written into out.
                    if (written.isError()) return written;
                }
                return DataResult.success(out);
            }
        };
    }

    private <T> DataResult<Map<T, T>> encodeField(O record, DynamicOps<T> ops, Map<T, T> out) {
        return codec.encode(getter.apply(record), ops, out);
    }

    /**
     * Only groups of 2, 4 and 10 fields exist in this stub. DataFixerUpper offers group for 1 to
     * 16 fields.
     */
    public static final class Instance<O> {
        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3, T4> Products.P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4) {
            return new Products.P4<>(t1, t2, t3, t4);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> Products.P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7, RecordCodecBuilder<O, T8> t8, RecordCodecBuilder<O, T9> t9, RecordCodecBuilder<O, T10> t10) {
            return new Products.P10<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10);
        }

    }
}
