// Stand-in for Mixin's @Inject: code injected into a method of the target. Nothing applies mixins here.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();

    At[] at();
}
