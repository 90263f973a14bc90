// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

/** sound/SoundEvents: the table names none of these fields; each is the sound event minecraft:<field name> */
public class class_3417 {
    private static final class_5321<class_2378<class_3414>> REGISTRY = class_5321.method_29180(class_2960.method_60656("sound_event"));

    /**
     * Each id is minecraft: plus the field name, not the sound's own id that Minecraft uses, so
     * these events match no sound files, and none of them is added to a registry.
     */
    public static final class_3414 field_15008 = of("field_15008");
    public static final class_6880.class_6883<class_3414> field_15015 = ofReference("field_15015");
    public static final class_3414 field_38830 = of("field_38830");
    public static final class_3414 field_20680 = of("field_20680");
    public static final class_3414 field_14588 = of("field_14588");
    public static final class_3414 field_15025 = of("field_15025");
    public static final class_3414 field_26980 = of("field_26980");
    public static final class_3414 field_26940 = of("field_26940");
    public static final class_3414 field_14833 = of("field_14833");
    public static final class_3414 field_14559 = of("field_14559");
    public static final class_3414 field_14703 = of("field_14703");
    public static final class_3414 field_15045 = of("field_15045");
    public static final class_3414 field_19344 = of("field_19344");
    public static final class_3414 field_14891 = of("field_14891");
    public static final class_3414 field_20605 = of("field_20605");
    public static final class_3414 field_17481 = of("field_17481");
    public static final class_3414 field_14834 = of("field_14834");
    public static final class_3414 field_15010 = of("field_15010");
    public static final class_3414 field_15126 = of("field_15126");
    public static final class_3414 field_15202 = of("field_15202");
    public static final class_3414 field_14979 = of("field_14979");
    public static final class_3414 field_14700 = of("field_14700");
    public static final class_3414 field_14632 = of("field_14632");
    public static final class_3414 field_15177 = of("field_15177");
    public static final class_3414 field_14701 = of("field_14701");
    public static final class_3414 field_15057 = of("field_15057");
    public static final class_3414 field_17611 = of("field_17611");
    public static final class_3414 field_14627 = of("field_14627");
    public static final class_3414 field_14861 = of("field_14861");
    public static final class_3414 field_14766 = of("field_14766");
    public static final class_3414 field_14702 = of("field_14702");
    public static final class_3414 field_15102 = of("field_15102");
    public static final class_3414 field_14671 = of("field_14671");
    public static final class_3414 field_14879 = of("field_14879");
    public static final class_3414 field_14821 = of("field_14821");
    public static final class_6880.class_6883<class_3414> field_15152 = ofReference("field_15152");
    public static final class_3414 field_15222 = of("field_15222");
    public static final class_3414 field_14846 = of("field_14846");
    public static final class_3414 field_15197 = of("field_15197");
    public static final class_3414 field_14956 = of("field_14956");
    public static final class_3414 field_14865 = of("field_14865");
    public static final class_3414 field_14649 = of("field_14649");
    public static final class_3414 field_21077 = of("field_21077");
    public static final class_3414 field_15233 = of("field_15233");
    public static final class_3414 field_15131 = of("field_15131");
    public static final class_3414 field_15082 = of("field_15082");
    public static final class_3414 field_14667 = of("field_14667");
    public static final class_3414 field_15228 = of("field_15228");
    public static final class_3414 field_15134 = of("field_15134");
    public static final class_3414 field_14999 = of("field_14999");
    public static final class_3414 field_14840 = of("field_14840");
    public static final class_3414 field_14706 = of("field_14706");
    public static final class_3414 field_23116 = of("field_23116");
    public static final class_6880.class_6883<class_3414> field_23117 = ofReference("field_23117");
    public static final class_3414 field_14873 = of("field_14873");
    public static final class_6880<class_3414> field_14581 = ofReference("field_14581");
    public static final class_6880<class_3414> field_14862 = ofReference("field_14862");
    public static final class_6880<class_3414> field_14883 = ofReference("field_14883");
    public static final class_6880<class_3414> field_21866 = ofReference("field_21866");

    private static class_3414 of(String id) { return class_3414.method_47908(class_2960.method_60656(id)); }

    /**
     * Minecraft gets this reference back from registering the event in the sound event registry;
     * here it is built directly from a key and a new event, so no registry holds it.
     */
    private static class_6880.class_6883<class_3414> ofReference(String id) {
        class_2960 identifier = class_2960.method_60656(id);
        return new class_6880.class_6883<>(class_5321.method_29179(REGISTRY, identifier), class_3414.method_47908(identifier));
    }
}
