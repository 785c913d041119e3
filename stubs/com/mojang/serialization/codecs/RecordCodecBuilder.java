// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec from the decoders of its
// fields, one field here.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;

import java.util.function.Function;

public final class RecordCodecBuilder {

    public static <O> Codec<O> create(Function<Instance<O>, ? extends Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <F> P1<O, F> group(Codec<F> field) { return new P1<>(field); }
    }

    public record P1<O, F>(Codec<F> field) {
        public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
            // The field decoder gets the whole JSON object, not a named field as in
            // DataFixerUpper.
            return json -> constructor.apply(field.decode(json));
        }
    }
}
