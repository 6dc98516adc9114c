/*
 * The kinds of network connection an ad request can be recorded with.
 */
package ir.tapsell.mediation.internal

enum class ConnectionType {
    Wifi,
    Mobile,
    VPN,
    Ethernet,
    Unknown,
    NotConnected
}
