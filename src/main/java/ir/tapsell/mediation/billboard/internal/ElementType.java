/*
 * Names the eight element kinds, including DeviceBackButton, in declaration order.
 */
package ir.tapsell.mediation.billboard.internal;

public enum ElementType {
    Webview,
    Image,
    Button,
    Video,
    Rectangle,
    Icon,
    DeviceBackButton,
    Progress
}
