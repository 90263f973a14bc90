// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import java.util.function.BiFunction;
import java.util.function.Function;

/** network/codec/PacketCodec */
public interface class_9139<B, V> extends class_9141<B, V>, class_9142<B, V> {
    /** ofStatic */
    static <B, V> class_9139<B, V> method_56437(class_9142<B, V> encoder, class_9141<B, V> decoder) {
        return new class_9139<>() {
            @Override
            public V decode(B buf) { return decoder.decode(buf); }
            @Override
            public void encode(B buf, V value) { encoder.encode(buf, value); }
        };
    }
    /** unit: writes nothing and always decodes the given value */
    static <B, V> class_9139<B, V> method_56431(V value) {
        return method_56437((buf, v) -> {
            if (!v.equals(value)) throw new IllegalStateException("Can't encode '" + v + "', expected '" + value + "'");
        }, buf -> value);
    }
    /** xmap */
    default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        class_9139<B, V> self = this;
        return method_56437((buf, o) -> self.encode(buf, from.apply(o)), buf -> to.apply(self.decode(buf)));
    }
    /** tuple */
    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, Function<C, T1> from1, Function<T1, C> to) {
        return method_56437((buf, c) -> codec1.encode(buf, from1.apply(c)), buf -> to.apply(codec1.decode(buf)));
    }
    /** tuple */
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, BiFunction<T1, T2, C> to) {
        return method_56437((buf, c) -> {
            codec1.encode(buf, from1.apply(c));
            codec2.encode(buf, from2.apply(c));
        }, buf -> {
            T1 t1 = codec1.decode(buf);
            T2 t2 = codec2.decode(buf);
            return to.apply(t1, t2);
        });
    }
    /** tuple */
    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, class_9139<? super B, T3> codec3, Function<C, T3> from3,
            Function3<T1, T2, T3, C> to) {
        return method_56437((buf, c) -> {
            codec1.encode(buf, from1.apply(c));
            codec2.encode(buf, from2.apply(c));
            codec3.encode(buf, from3.apply(c));
        }, buf -> {
            T1 t1 = codec1.decode(buf);
            T2 t2 = codec2.decode(buf);
            T3 t3 = codec3.decode(buf);
            return to.apply(t1, t2, t3);
        });
    }
    /** tuple */
    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> codec1, Function<C, T1> from1,
            class_9139<? super B, T2> codec2, Function<C, T2> from2, class_9139<? super B, T3> codec3, Function<C, T3> from3,
            class_9139<? super B, T4> codec4, Function<C, T4> from4, Function4<T1, T2, T3, T4, C> to) {
        return method_56437((buf, c) -> {
            codec1.encode(buf, from1.apply(c));
            codec2.encode(buf, from2.apply(c));
            codec3.encode(buf, from3.apply(c));
            codec4.encode(buf, from4.apply(c));
        }, buf -> {
            T1 t1 = codec1.decode(buf);
            T2 t2 = codec2.decode(buf);
            T3 t3 = codec3.decode(buf);
            T4 t4 = codec4.decode(buf);
            return to.apply(t1, t2, t3, t4);
        });
    }
}
