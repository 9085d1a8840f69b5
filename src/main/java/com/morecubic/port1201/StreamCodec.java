/*
 * Defines a codec that reads a value from a buffer of type B and writes one back, built from two
 * lambdas through of. composite combines codecs for a value's parts: encoding writes each part in
 * a fixed order, and decoding reads them back in that same order before a factory rebuilds the
 * value. unit writes nothing, only checks the value on encode, and always decodes to its fixed
 * value. apply passes the codec to an operation that returns a derived codec.
 */
package com.morecubic.port1201;

import java.util.function.BiFunction;
import java.util.function.Function;

/** Codec de flux (1.21) : écrit et relit une valeur dans un tampon. */
public interface StreamCodec<B, V> {

    V decode(B tampon);

    void encode(B tampon, V valeur);

    default <O> StreamCodec<B, O> apply(CodecOperation<B, V, O> operation) {
        return operation.apply(this);
    }

    static <B, V> StreamCodec<B, V> of(StreamEncoder<B, V> encodeur, StreamDecoder<B, V> decodeur) {
        return new StreamCodec<>() {
            @Override public V decode(B tampon) { return decodeur.decode(tampon); }
            @Override public void encode(B tampon, V valeur) { encodeur.encode(tampon, valeur); }
        };
    }

    /** Rien n'est écrit : la valeur est toujours la même. */
    static <B, V> StreamCodec<B, V> unit(V valeur) {
        return of((tampon, v) -> {
            // Encoding a different value throws instead of writing nothing, since decoding could
            // only ever return the fixed one; equals is called on the incoming value, so a null
            // value fails with NullPointerException.
            if (!v.equals(valeur)) throw new IllegalStateException("Valeur inattendue : " + v + " au lieu de " + valeur);
        }, tampon -> valeur);
    }

    static <B, C, T1, T2> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            BiFunction<T1, T2, C> fabrique) {
        return of((tampon, v) -> {
            c1.encode(tampon, g1.apply(v));
            c2.encode(tampon, g2.apply(v));
        }, tampon -> fabrique.apply(c1.decode(tampon), c2.decode(tampon)));
    }

    static <B, C, T1, T2, T3, T4> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> c1, Function<C, T1> g1,
            StreamCodec<? super B, T2> c2, Function<C, T2> g2,
            StreamCodec<? super B, T3> c3, Function<C, T3> g3,
            StreamCodec<? super B, T4> c4, Function<C, T4> g4,
            Function4<T1, T2, T3, T4, C> fabrique) {
        return of((tampon, v) -> {
            c1.encode(tampon, g1.apply(v));
            c2.encode(tampon, g2.apply(v));
            c3.encode(tampon, g3.apply(v));
            c4.encode(tampon, g4.apply(v));
        }, tampon -> fabrique.apply(c1.decode(tampon), c2.decode(tampon), c3.decode(tampon), c4.decode(tampon)));
    }

    @FunctionalInterface
    interface StreamEncoder<B, V> {
        void encode(B tampon, V valeur);
    }

    @FunctionalInterface
    interface StreamDecoder<B, V> {
        V decode(B tampon);
    }

    /** Transforme un codec en un autre (par exemple : en codec de liste). */
    @FunctionalInterface
    interface CodecOperation<B, S, T> {
        StreamCodec<B, T> apply(StreamCodec<B, S> codec);
    }

    @FunctionalInterface
    interface Function4<T1, T2, T3, T4, R> {
        R apply(T1 a, T2 b, T3 c, T4 d);
    }
}
