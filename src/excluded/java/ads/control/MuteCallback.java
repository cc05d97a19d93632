/*
 * Connects a TaskScheduler's callbacks to the ad layer. Count changes and selections go out
 * through the inherited event dispatcher as unmute and mute events that carry the timeout value.
 * Finish and complete go to the registry's AdController.
 */
package ads.control;

import events.Resources2;

import app.scheduling.TaskScheduler;

import player.EventSource;

public final class MuteCallback extends TaskScheduler {
    public final ControlRegistry owner;

    public MuteCallback(ControlRegistry controlRegistry, EventSource eventSource) {
        super(eventSource);
        this.owner = controlRegistry;
    }

    @Override
    public final void onCountChanged(Integer timeoutOverride) {
        Object[] objArr = {timeoutOverride};
        this.eventDispatcher.dispatch(Resources2.OnUnMute, objArr);
    }

    @Override
    public final void onCountSelected(Integer timeoutOverride) {
        Object[] objArr = {timeoutOverride};
        this.eventDispatcher.dispatch(Resources2.OnMute, objArr);
    }

    @Override
    public final void onFinish() {
        AdController controller = this.owner.controller;
        // The controller is read from the owner at each callback, so it may be set or replaced
        // later; while it is unset these callbacks do nothing.
        if (controller != null) {
            controller.finish();
        }
    }

    @Override
    public final void onComplete() {
        AdController controller = this.owner.controller;
        if (controller != null) {
            controller.play();
        }
    }

    @Override
    public final String getLabel() {
        return (String) this.eventDispatcher.name;
    }
}
