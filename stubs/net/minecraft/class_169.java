// Stand-in for Minecraft's LootContextParameter (intermediary class_169): a key of a loot context, typed by its value.
package net.minecraft;

public final class class_169<T> {
}
