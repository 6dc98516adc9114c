package ir.tapsell.mediation.example;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the example under Robolectric, which is the Android host here; the placement comes from the
 * system property {@code placement}.
 */
public final class ExampleMain {
    private ExampleMain() {
    }

    public static void main(String[] args) {
        // Runs ExampleHost through JUnit, because Robolectric sets up Android only under its test
        // runner.
        Result result = JUnitCore.runClasses(ExampleHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("example stopped: " + failure.getMessage());
            failure.getException().printStackTrace(System.out);
        }
        // Status 0 only when the run had no failures.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
