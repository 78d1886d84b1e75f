// Stand-in for Minecraft's HostileEntity (intermediary class_1588): a mob that is a monster.
package net.minecraft;

import java.util.Map;

public class class_1588 extends class_1308 implements class_1569 {
    public class_1588(double x, double y, double z, Map<class_6880<class_1320>, Double> baseValues) {
        super(x, y, z, baseValues);
    }
}
