package session;

/**
 * The provider a SessionState is built with and holds; nothing calls into it.
 */
public interface SessionProvider {
}
