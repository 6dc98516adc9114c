package ir.tapsell.mediation.billboard.utils.webview

/**
 * A web view element was asked to do something its load state does not allow.
 */
class IllegalWebviewStateException(state: String, action: String) :
    IllegalStateException("Webview $action was requested in state $state")
