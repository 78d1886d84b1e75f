// Stand-in for Mixin's CallbackInfo: handed to an injected method.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * No cancel(), unlike Mixin's CallbackInfo.
 */
public class CallbackInfo {
}
