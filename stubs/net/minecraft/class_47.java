// Stand-in for Minecraft's LootContext (intermediary class_47): the parameters a loot table is rolled with.
package net.minecraft;

import java.util.Map;

public class class_47 {
    private final Map<class_169<?>, Object> parameters;

    public class_47(Map<class_169<?>, Object> parameters) {
        this.parameters = parameters;
    }

    public boolean method_300(class_169<?> parameter) {
        return parameters.containsKey(parameter);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_35508(class_169<T> parameter) {
        return (T) parameters.get(parameter);
    }
}
