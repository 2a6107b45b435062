/*
 * Holds a context and a SessionProvider, plus a raw HashMap of entries that starts empty and stays
 * mutable.
 */
package state;

import android.content.Context;

import java.util.HashMap;

import session.SessionProvider;

public final class SessionState {

    public final SessionProvider provider;
    public final Context context;
    public final HashMap entries = new HashMap();

    public SessionState(Context context, SessionProvider provider) {
        this.context = context;
        this.provider = provider;
    }
}
