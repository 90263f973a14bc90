// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** text/MutableText: a literal string or a translation key with its arguments, a style and siblings */
public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    /** siblings */
    private final List<class_2561> field_39006 = new ArrayList<>();
    /** style */
    private class_2583 field_39007 = class_2583.field_24360;

    private class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static class_5250 literal(String string) { return new class_5250(string, null, null); }

    static class_5250 translatable(String key, Object[] args) { return new class_5250(null, key, args); }

    /** The content's own string: the literal, or the key and then each argument after a space. */
    private String content() {
        if (literal != null) return literal;
        // Unlike Minecraft, which looks the key up in the current language and fills its
        // placeholders with the arguments, this stub never translates and just appends each
        // argument after the key.
        StringBuilder sb = new StringBuilder(key);
        for (Object a : args) sb.append(' ').append(a instanceof class_2561 t ? t.getString() : String.valueOf(a));
        return sb.toString();
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(content());
        for (class_2561 s : field_39006) sb.append(s.getString());
        return sb.toString();
    }
    @Override
    public class_2583 method_10866() { return field_39007; }
    @Override
    public List<class_2561> method_10855() { return field_39006; }
    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.field_39007 = field_39007;
        copy.field_39006.addAll(field_39006);
        return copy;
    }

    /** setStyle */
    public class_5250 method_10862(class_2583 style) {
        this.field_39007 = style;
        return this;
    }
    /** styled */
    public class_5250 method_27694(java.util.function.UnaryOperator<class_2583> styleUpdater) { return method_10862(styleUpdater.apply(field_39007)); }
    /** fillStyle */
    public class_5250 method_27696(class_2583 parent) { return method_10862(field_39007.method_27702(parent)); }
    /** formatted */
    public class_5250 method_27692(class_124 formatting) { return method_10862(field_39007.method_27706(formatting)); }
    /** formatted */
    public class_5250 method_27695(class_124... formattings) {
        class_2583 s = field_39007;
        for (class_124 f : formattings) s = s.method_27706(f);
        return method_10862(s);
    }
    /** append */
    public class_5250 method_10852(class_2561 text) {
        field_39006.add(text);
        return this;
    }
    /** append */
    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && java.util.Objects.equals(t.literal, literal) && java.util.Objects.equals(t.key, key)
                && java.util.Arrays.equals(t.args, args) && t.field_39007.equals(field_39007) && t.field_39006.equals(field_39006);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(literal, key, java.util.Arrays.hashCode(args), field_39007, field_39006); }

    /**
     * Unlike Minecraft, whose toString shows the content, style and siblings as a structure, this
     * stub gives only the plain string from getString.
     */
    @Override
    public String toString() { return getString(); }
}
