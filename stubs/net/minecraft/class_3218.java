// Stand-in for Minecraft's ServerWorld (intermediary class_3218): nothing of it is read here.
package net.minecraft;

public class class_3218 {
}
