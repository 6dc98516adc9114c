package ir.tapsell.mediation.billboard.internal;

/**
 * Billboard dependency graph; adds nothing beyond BillboardAdapterComponent.
 */
public interface BillboardComponent extends BillboardAdapterComponent {
}
