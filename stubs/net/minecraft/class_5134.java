// Stand-in for Minecraft's EntityAttributes (intermediary class_5134): the attributes the mod scales.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = register("max_health");
    public static final class_6880<class_1320> field_23721 = register("attack_damage");
    public static final class_6880<class_1320> field_23724 = register("armor");
    public static final class_6880<class_1320> field_23719 = register("movement_speed");
    public static final class_6880<class_1320> field_23728 = register("jump_strength");
    public static final class_6880<class_1320> field_49079 = register("safe_fall_distance");
    public static final class_6880<class_1320> field_23717 = register("follow_range");

    /**
     * This only wraps a named attribute. Minecraft registers each attribute with a default and
     * clamped bounds.
     */
    private static class_6880<class_1320> register(String name) {
        return new class_6880<>(new class_1320(name));
    }
}
