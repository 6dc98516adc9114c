/*
 * Reads the event and serve API base URLs from the Billboard config, falling back to built-in
 * defaults when they are unset.
 */
package ir.tapsell.mediation.billboard.internal

internal val BillboardConfig.eventApiBaseUrl: String
    get() = getString("eventApiBaseUrl", "https://event.mediation.example/")

internal val BillboardConfig.serveApiBaseUrl: String
    get() = getString("serveApiBaseUrl", "https://serve.mediation.example/")
