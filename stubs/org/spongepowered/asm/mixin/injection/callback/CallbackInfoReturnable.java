// Stand-in for Mixin's CallbackInfoReturnable: setting a return value cancels the target method.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> {

    private R returnValue;

    /**
     * Only stores it, unlike Mixin, which also cancels.
     */
    public void setReturnValue(R returnValue) { this.returnValue = returnValue; }
}
