/*
 * One mutable static slot for the manifest metadata, null until set.
 */
package ir.tapsell.mediation.internal;

import ir.tapsell.mediation.core.utils.common.di.Provider;

public abstract class ManifestMetaDataProvider implements Provider {

    public static ManifestMetaData component;

}
