// Plain stand-in for Minecraft 1.21.1, which can't be had here: only the members the mod calls, written from its callers and the names table.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/** block/AbstractBlock */
public abstract class class_4970 {
    /** settings */
    protected final class_4970.class_2251 field_23155;
    /** collidable */
    protected final boolean field_23159;

    public class_4970(class_4970.class_2251 settings) {
        this.field_23155 = settings;
        this.field_23159 = settings.field_10664;
    }

    /** getCodec */
    protected abstract MapCodec<? extends class_2248> method_53969();
    /** createCodec: block codecs are not serialized here */
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> blockFromSettings) { return null; }

    /** onUseWithItem */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_9062.field_47731; }
    /** onUse */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }
    /** getOutlineShape */
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); }
    /** onSyncedBlockEvent */
    protected boolean method_9592(class_2680 state, class_1937 world, class_2338 pos, int type, int data) { return false; }
    /** onStateReplaced: a block entity goes away with its block */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }
    /** canPlaceAt */
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }
    /** mirror: each direction-valued property is mirrored */
    protected class_2680 method_9569(class_2680 state, class_2415 mirror) {
        // Unlike Minecraft, whose base mirror returns the state unchanged and leaves each block to
        // override it, this stub mirrors every property whose value is a direction. It turns the
        // direction by the mirror's rotation for that direction, so a block with a facing property
        // is mirrored without overriding this method.
        class_2680 result = state;
        for (class_2769<?> property : state.method_28501()) {
            if (state.method_11654(property) instanceof class_2350 dir) result = withDirection(result, property, mirror.method_10345(dir).method_10503(dir));
        }
        return result;
    }
    /** rotate: each direction-valued property is rotated */
    protected class_2680 method_9598(class_2680 state, class_2470 rotation) {
        // Unlike Minecraft, whose base rotate returns the state unchanged and leaves rotation to
        // each block's override, this stub rotates every direction-valued property of the state.
        class_2680 result = state;
        for (class_2769<?> property : state.method_28501()) {
            if (state.method_11654(property) instanceof class_2350 dir) result = withDirection(result, property, rotation.method_10503(dir));
        }
        return result;
    }
    @SuppressWarnings("unchecked")
    private static class_2680 withDirection(class_2680 state, class_2769<?> property, class_2350 dir) {
        class_2769<class_2350> p = (class_2769<class_2350>) property;
        // If the property does not allow the turned direction (for example, a horizontal-only
        // facing given up or down), that property keeps its old value rather than failing.
        return p.method_11898().contains(dir) ? state.method_11657(p, dir) : state;
    }
    /** getStateForNeighborUpdate */
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) { return state; }
    /** getRenderType */
    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
    /** isTransparent */
    protected boolean method_9579(class_2680 state, class_1922 world, class_2338 pos) { return !state.method_26234(world, pos); }
    /** getCollisionShape */
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23159 ? method_9530(state, world, pos, context) : class_259.method_1073();
    }
    /** getCullingShape */
    protected class_265 method_9571(class_2680 state, class_1922 world, class_2338 pos) { return method_9530(state, world, pos, class_3726.method_16194()); }
    /** hasSidedTransparency */
    protected boolean method_9526(class_2680 state) { return false; }
    /** asItem */
    public abstract class_1792 method_8389();
    /** asBlock */
    protected abstract class_2248 method_26160();
    /** getHardness */
    public float method_36555() { return field_23155.field_10669; }

    /** block/AbstractBlock$Settings */
    public static class class_2251 {
        /** mapColor */
        Function<class_2680, class_3620> field_10662 = state -> class_3620.field_16008;
        /** collidable */
        boolean field_10664 = true;
        /** soundGroup */
        class_2498 field_10665 = class_2498.field_11544;
        /** luminance */
        ToIntFunction<class_2680> field_10663 = state -> 0;
        /** resistance */
        float field_10660;
        /** hardness */
        float field_10669;
        /** toolRequired */
        boolean field_25185;
        /** dropsNothing (a block without a loot table) */
        boolean field_10666;
        /** opaque */
        boolean field_20721 = true;
        /** isAir */
        boolean field_26397;
        /** replaceable */
        boolean field_44630;

        private class_2251() {
        }

        /** create */
        public static class_4970.class_2251 method_9637() { return new class_2251(); }
        /** strength */
        public class_4970.class_2251 method_9629(float hardness, float resistance) {
            this.field_10669 = hardness;
            this.field_10660 = Math.max(0.0F, resistance);
            return this;
        }
        /** strength */
        public class_4970.class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        /** sounds */
        public class_4970.class_2251 method_9626(class_2498 soundGroup) { this.field_10665 = soundGroup; return this; }
        /** mapColor */
        public class_4970.class_2251 method_31710(class_3620 color) { this.field_10662 = state -> color; return this; }
        /** luminance */
        public class_4970.class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.field_10663 = luminance; return this; }
        /** nonOpaque */
        public class_4970.class_2251 method_22488() { this.field_20721 = false; return this; }
        /** dropsNothing */
        public class_4970.class_2251 method_42327() { this.field_10666 = true; return this; }
        /** requiresTool */
        public class_4970.class_2251 method_29292() { this.field_25185 = true; return this; }
        /** noCollision */
        public class_4970.class_2251 method_9634() { this.field_10664 = false; this.field_20721 = false; return this; }
        /** air */
        public class_4970.class_2251 method_26250() { this.field_26397 = true; return this; }
        /** replaceable */
        public class_4970.class_2251 method_51371() { this.field_44630 = true; return this; }
    }

    /** block/AbstractBlock$AbstractBlockState */
    public static abstract class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> propertyMap, MapCodec<class_2680> codec) {
            super(block, propertyMap, codec);
        }

        protected abstract class_2680 method_26233();
        /**
         * Each state reads its block's settings again on every call. Minecraft's block states copy
         * values such as luminance, opacity, hardness and map colour once, when the state is
         * built, so a settings object changed after construction would give different answers
         * here.
         */
        private class_4970.class_2251 settings() { return field_24739.field_23155; }

        /** isIn: its block's registry entry is in the tag */
        public boolean method_26164(class_6862<class_2248> tag) { return class_7923.field_41175.method_47983(field_24739).method_40220(tag); }
        /** canReplace */
        public boolean method_26166(class_1750 context) { return method_45474(); }
        /** canPlaceAt */
        public boolean method_26184(class_4538 world, class_2338 pos) { return field_24739.method_9558(method_26233(), world, pos); }
        /** isOf */
        public boolean method_27852(class_2248 block) { return field_24739 == block; }
        /** mirror */
        public class_2680 method_26185(class_2415 mirror) { return field_24739.method_9569(method_26233(), mirror); }
        /** rotate */
        public class_2680 method_26186(class_2470 rotation) { return field_24739.method_9598(method_26233(), rotation); }
        /** getRenderingSeed */
        public long method_26190(class_2338 pos) { return 0; }
        /** getBlock */
        public class_2248 method_26204() { return field_24739; }
        /** onUseWithItem */
        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return field_24739.method_55765(stack, method_26233(), world, hit.method_17777(), player, hand, hit);
        }
        /** onUse */
        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return field_24739.method_55766(method_26233(), world, hit.method_17777(), player, hit);
        }
        /** getLuminance */
        public int method_26213() { return settings().field_10663.applyAsInt(method_26233()); }
        /** blocksMovement */
        public boolean method_51366() { return field_24739.field_23159 && !method_26215() && !method_45474(); }
        /** isSideSolidFullSquare */
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 direction) { return method_51367(); }
        /** isSolid */
        public boolean method_51367() { return method_51366(); }
        /** getHardness */
        public float method_26214(class_1922 world, class_2338 pos) { return settings().field_10669; }
        /** isAir */
        public boolean method_26215() { return settings().field_26397; }
        /** isOpaque */
        public boolean method_26225() { return settings().field_20721 && !method_26215(); }
        /** isOpaqueFullCube */
        public boolean method_26216(class_1922 world, class_2338 pos) { return method_26225(); }
        /** isLiquid */
        public boolean method_51176() { return !method_26227().method_15769(); }
        /** getFluidState */
        public class_3610 method_26227() { return class_3612.field_15906.method_15785(); }
        /** getOutlineShape */
        public class_265 method_26218(class_1922 world, class_2338 pos) { return field_24739.method_9530(method_26233(), world, pos, class_3726.method_16194()); }
        /** getCollisionShape */
        public class_265 method_26220(class_1922 world, class_2338 pos) { return field_24739.method_9549(method_26233(), world, pos, class_3726.method_16194()); }
        /** shouldSuffocate */
        public boolean method_26228(class_1922 world, class_2338 pos) { return method_51366() && method_26225(); }
        /** isReplaceable */
        public boolean method_45474() { return settings().field_44630; }
        /** isFullCube */
        public boolean method_26234(class_1922 world, class_2338 pos) { return method_26225(); }
        /** hasBlockEntity */
        public boolean method_31709() { return field_24739 instanceof class_2343; }
        /** getSoundGroup */
        public class_2498 method_26231() { return settings().field_10665; }
        /** isToolRequired */
        public boolean method_29291() { return settings().field_25185; }
        /** getMapColor */
        public class_3620 method_26205(class_1922 world, class_2338 pos) { return settings().field_10662.apply(method_26233()); }
        /** onStateReplaced */
        public void method_26197(class_1937 world, class_2338 pos, class_2680 newState, boolean moved) { field_24739.method_9536(method_26233(), world, pos, newState, moved); }
        /** getStateForNeighborUpdate */
        public class_2680 method_26191(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            return field_24739.method_9559(method_26233(), direction, neighborState, world, pos, neighborPos);
        }
        /** getRenderType */
        public class_2464 method_26217() { return field_24739.method_9604(method_26233()); }
    }
}
