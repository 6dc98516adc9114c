/*
 * Thrown when a named component is not available.
 */
package ir.tapsell.mediation.core.internal.init

import ir.tapsell.mediation.core.internal.TapsellException

class ComponentNotAvailableException(name: String) :
    TapsellException("Component $name is not available")
