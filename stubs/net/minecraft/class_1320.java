// Stand-in for Minecraft's EntityAttribute (intermediary class_1320): an attribute, known by its name.
package net.minecraft;

public final class class_1320 {
    private final String name;

    public class_1320(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
