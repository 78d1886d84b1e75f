// Stand-in for Minecraft's MinecraftClient (intermediary class_310), the example mixin's target: empty.
package net.minecraft;

public class class_310 {
}
