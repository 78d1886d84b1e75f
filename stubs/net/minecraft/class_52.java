// Stand-in for Minecraft's LootTable (intermediary class_52): nothing of it is read here.
package net.minecraft;

public class class_52 {
}
