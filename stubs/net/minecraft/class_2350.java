// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** util/math/Direction: the constants in the table's order (down, up, north, south, west, east). */
public enum class_2350 {
    field_11033(1, -1, "down", class_2350.class_2352.field_11060, class_2350.class_2351.field_11052, new class_2382(0, -1, 0)),
    field_11036(0, -1, "up", class_2350.class_2352.field_11056, class_2350.class_2351.field_11052, new class_2382(0, 1, 0)),
    field_11043(3, 2, "north", class_2350.class_2352.field_11060, class_2350.class_2351.field_11051, new class_2382(0, 0, -1)),
    field_11035(2, 0, "south", class_2350.class_2352.field_11056, class_2350.class_2351.field_11051, new class_2382(0, 0, 1)),
    field_11039(5, 1, "west", class_2350.class_2352.field_11060, class_2350.class_2351.field_11048, new class_2382(-1, 0, 0)),
    field_11034(4, 3, "east", class_2350.class_2352.field_11056, class_2350.class_2351.field_11048, new class_2382(1, 0, 0));

    /** idOpposite */
    private final int field_11031;
    /** idHorizontal */
    private final int field_11030;
    /** name */
    private final String field_11046;
    /** direction */
    private final class_2350.class_2352 field_11044;
    /** axis */
    private final class_2350.class_2351 field_11047;
    /** vector */
    private final class_2382 field_11042;

    class_2350(int idOpposite, int idHorizontal, String name, class_2350.class_2352 direction, class_2350.class_2351 axis, class_2382 vector) {
        this.field_11031 = idOpposite;
        this.field_11030 = idHorizontal;
        this.field_11046 = name;
        this.field_11044 = direction;
        this.field_11047 = axis;
        this.field_11042 = vector;
    }

    /** from */
    public static class_2350 method_10169(class_2350.class_2351 axis, class_2350.class_2352 direction) {
        for (class_2350 d : values()) if (d.field_11047 == axis && d.field_11044 == direction) return d;
        throw new IllegalArgumentException("No such direction: " + axis + " " + direction);
    }
    /** byId */
    public static class_2350 method_10143(int id) { return values()[Math.floorMod(id, 6)]; }
    /** fromHorizontal */
    public static class_2350 method_10139(int id) {
        // This floorMod differs from Minecraft, which takes the absolute value of the plain
        // remainder. For -1 this stub gives horizontal id 3 (east), while Minecraft gives id 1
        // (west). Ids of 0 and above give the same direction in both.
        int h = Math.floorMod(id, 4);
        for (class_2350 d : values()) if (d.field_11030 == h) return d;
        throw new IllegalStateException();
    }
    /** fromRotation */
    public static class_2350 method_10150(double yaw) { return method_10139((int) Math.floor(yaw / 90.0 + 0.5) & 3); }
    /** byName */
    public static class_2350 method_10168(String name) {
        for (class_2350 d : values()) if (d.field_11046.equals(name)) return d;
        return null;
    }
    /** getId */
    public int method_10146() { return ordinal(); }
    /** getHorizontal */
    public int method_10161() { return field_11030; }
    /** getDirection */
    public class_2350.class_2352 method_10171() { return field_11044; }
    /** getOpposite */
    public class_2350 method_10153() { return method_10143(field_11031); }
    /** rotateYClockwise: north, east, south, west */
    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }
    /** rotateYCounterclockwise */
    public class_2350 method_10160() {
        return switch (this) {
            case field_11043 -> field_11039;
            case field_11039 -> field_11035;
            case field_11035 -> field_11034;
            case field_11034 -> field_11043;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }
    /** getOffsetX */
    public int method_10148() { return field_11042.method_10263(); }
    /** getOffsetY */
    public int method_10164() { return field_11042.method_10264(); }
    /** getOffsetZ */
    public int method_10165() { return field_11042.method_10260(); }
    /** getVector */
    public class_2382 method_10163() { return field_11042; }
    /** getName */
    public String method_10151() { return field_11046; }
    /** getAxis */
    public class_2350.class_2351 method_10166() { return field_11047; }
    /** asRotation */
    public float method_10144() { return (float) ((field_11030 & 3) * 90); }

    @Override
    public String toString() { return field_11046; }

    /** util/math/Direction$Axis: x, y, z */
    public static enum class_2351 implements java.util.function.Predicate<class_2350> {
        field_11048("x"), field_11052("y"), field_11051("z");

        private final String field_11053;

        class_2351(String name) { this.field_11053 = name; }

        /** getName */
        public String method_10174() { return field_11053; }
        /** isVertical */
        public boolean method_10178() { return this == field_11052; }
        /** isHorizontal */
        public boolean method_10179() { return this != field_11052; }
        /** choose */
        public int method_10173(int x, int y, int z) { return this == field_11048 ? x : this == field_11052 ? y : z; }
        /** choose */
        public double method_10172(double x, double y, double z) { return this == field_11048 ? x : this == field_11052 ? y : z; }

        @Override
        public boolean test(class_2350 d) { return d != null && d.method_10166() == this; }

        @Override
        public String toString() { return field_11053; }
    }

    /** util/math/Direction$AxisDirection: positive, negative */
    public static enum class_2352 {
        field_11056(1), field_11060(-1);

        private final int field_11059;

        class_2352(int offset) { this.field_11059 = offset; }

        /** offset */
        public int method_10181() { return field_11059; }
        /** getOpposite */
        public class_2350.class_2352 method_26424() { return this == field_11056 ? field_11060 : field_11056; }
    }

    /** util/math/Direction$Type: horizontal (north, east, south, west), vertical (up, down) */
    public static enum class_2353 implements Iterable<class_2350>, java.util.function.Predicate<class_2350> {
        field_11062(new class_2350[] {class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039}),
        field_11064(new class_2350[] {class_2350.field_11036, class_2350.field_11033});

        private final class_2350[] field_11061;

        class_2353(class_2350[] facings) { this.field_11061 = facings; }

        @Override
        public boolean test(class_2350 d) { return d != null && java.util.Arrays.asList(field_11061).contains(d); }

        @Override
        public java.util.Iterator<class_2350> iterator() { return java.util.Arrays.asList(field_11061).iterator(); }

        /** stream */
        public java.util.stream.Stream<class_2350> method_29716() { return java.util.Arrays.stream(field_11061); }
    }
}
