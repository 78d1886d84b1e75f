// Stand-in for Minecraft's LootContextParameters (intermediary class_181): the parameter the mod reads.
package net.minecraft;

public final class class_181 {
    /** The entity whose loot is dropped. */
    public static final class_169<class_1297> field_1226 = new class_169<>();
}
