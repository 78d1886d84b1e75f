// Stand-in for Minecraft's Monster (intermediary class_1569): the marker interface of hostile mobs.
package net.minecraft;

public interface class_1569 {
}
