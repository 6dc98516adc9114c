/*
 * Passes a mediation component's name, initializer class name, dependency names and GDPR class
 * name unchanged to the core component descriptor.
 */
package ir.tapsell.mediation.internal

import ir.tapsell.mediation.core.internal.init.ComponentDescriptor

internal class MediationComponentDescriptor(
    name: String,
    initializerClass: String,
    dependencies: List<String>,
    gdprClass: String
) : ComponentDescriptor(name, initializerClass, dependencies, gdprClass)
