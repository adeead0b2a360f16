package backend;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Test support: starts the backend stand-in (stubs/backend) once per test run and stops it at the
 * end. Registered as surefire's JUnit listener in pom.xml.
 */
public class BackendRunListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        try {
            Backend.start();
        } catch (Exception e) {
            // e.g. ports 80/443 held by another run on this machine: the tests that need the
            // backend fail on their own, the others still run
            System.err.println("backend stand-in not started: " + e);
        }
    }

    @Override
    public void testRunFinished(Result result) {
        Backend.stop();
    }
}
