package vch.qfq.auth.impl;

/**
 * The framework's auth service, one per process. The app only fetches the instance.
 */
public class AuthService {

    private static final AuthService INSTANCE = new AuthService();

    public static AuthService getInstance() {
        return INSTANCE;
    }
}
