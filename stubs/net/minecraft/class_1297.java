// Stand-in for Minecraft's Entity (intermediary class_1297): its position and its command tags.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1297 {
    private final double x;
    private final double y;
    private final double z;
    private final Set<String> commandTags = new HashSet<>();

    public class_1297(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public Set<String> method_5752() {
        return commandTags;
    }

    /**
     * This adds the tag without limit, unlike Minecraft, which refuses once an entity holds 1024
     * tags.
     */
    public boolean method_5780(String tag) {
        return commandTags.add(tag);
    }
}
