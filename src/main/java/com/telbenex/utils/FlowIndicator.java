package com.telbenex.utils;

/**
 * Indicator kept in step with a ViewFlow through its switch and scroll callbacks.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Sets the ViewFlow this indicator belongs to.
     */
    public void setViewFlow(ViewFlow view);

    /**
     * Called when the scroll position within the ViewFlow changes.
     */
    public void onScrolled(int h, int v, int oldh, int oldv);

}
