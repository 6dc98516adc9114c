/*
 * Creates the module's log tags once, as strings returned by Tag.constructor_impl. Static
 * initializers run in text order. The seven fields given values where they are declared are built
 * first. The static block then builds Trigger, Event, Callback and Animator.
 */
package ir.tapsell.mediation.billboard.internal;

import ir.tapsell.mediation.core.internal.log.Tag;

public abstract class LogTags {
    public static final String BILLBOARD = Tag.constructor_impl("Billboard");
    public static final String JAVASCRIPT = Tag.constructor_impl("Javascript");
    public static final String PLAYER = Tag.constructor_impl("Player");
    public static final String WEBVIEW = Tag.constructor_impl("Webview");
    public static final String ACTIVITY = Tag.constructor_impl("Activity");
    public static final String DRAW = Tag.constructor_impl("Draw");
    public static final String CONSOLE = Tag.constructor_impl("Console");
    public static final String EVENT;
    public static final String CALLBACK;
    public static final String ANIMATOR;

    static {
        // The trigger tag is created but not kept.
        Tag.constructor_impl("Trigger");
        // These three blank finals are assigned only here, after the Trigger call, so each is set
        // exactly once.
        EVENT = Tag.constructor_impl("Event");
        CALLBACK = Tag.constructor_impl("Callback");
        ANIMATOR = Tag.constructor_impl("Animator");
    }
}
