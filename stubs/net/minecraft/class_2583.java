// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** text/Style: immutable; each with* gives a changed copy. The stand-in keeps an rgb color, the formattings applied, the underline flag and the click event. */
public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, java.util.EnumSet.noneOf(class_124.class), null, null);
    /** color: rgb, or null */
    private final Integer field_11855;
    private final java.util.EnumSet<class_124> formattings;
    /** underlined */
    private final Boolean field_11851;
    /** clickEvent */
    private final class_2558 field_11853;

    private class_2583(Integer color, java.util.EnumSet<class_124> formattings, Boolean underlined, class_2558 clickEvent) {
        this.field_11855 = color;
        this.formattings = formattings;
        this.field_11851 = underlined;
        this.field_11853 = clickEvent;
    }

    /** withColor: rgb */
    public class_2583 method_36139(int rgb) { return new class_2583(rgb & 0xFFFFFF, formattings, field_11851, field_11853); }
    /** withColor */
    public class_2583 method_10977(class_124 color) { return method_27706(color); }
    /** withFormatting */
    public class_2583 method_27706(class_124 formatting) {
        java.util.EnumSet<class_124> f = formattings.clone();
        f.add(formatting);
        return new class_2583(field_11855, f, field_11851, field_11853);
    }
    /** withClickEvent */
    public class_2583 method_10958(class_2558 clickEvent) { return new class_2583(field_11855, formattings, field_11851, clickEvent); }
    /** withUnderline */
    public class_2583 method_30938(Boolean underline) { return new class_2583(field_11855, formattings, underline, field_11853); }
    /** withParent: this style, with what it leaves unset taken from the parent */
    public class_2583 method_27702(class_2583 parent) {
        java.util.EnumSet<class_124> f = parent.formattings.clone();
        f.addAll(formattings);
        return new class_2583(field_11855 != null ? field_11855 : parent.field_11855, f,
                field_11851 != null ? field_11851 : parent.field_11851, field_11853 != null ? field_11853 : parent.field_11853);
    }
    /** getClickEvent */
    public class_2558 method_10970() { return field_11853; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && java.util.Objects.equals(s.field_11855, field_11855) && s.formattings.equals(formattings)
                && java.util.Objects.equals(s.field_11851, field_11851) && java.util.Objects.equals(s.field_11853, field_11853);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(field_11855, formattings, field_11851, field_11853); }
}
