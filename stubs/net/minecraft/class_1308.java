// Stand-in for Minecraft's MobEntity (intermediary class_1308): a mob with attribute instances and health.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1308 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private float health;

    /** A mob at x y z that has the given attributes, with these base values; its health starts at its max health. */
    public class_1308(double x, double y, double z, Map<class_6880<class_1320>, Double> baseValues) {
        super(x, y, z);
        baseValues.forEach((attribute, value) -> attributes.put(attribute, new class_1324(value)));
        health = baseValues.getOrDefault(class_5134.field_23716, 0.0).floatValue();
    }

    /** The mob's instance of the attribute, or null when the mob has no such attribute. */
    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        // Stores any value; Minecraft clamps health between 0 and max health.
        this.health = health;
    }
}
