// Stand-in for AppCompat's AppCompatDelegate: only the set of live delegates is used.
package compat;

import java.lang.ref.WeakReference;

import collection.CompactSet;

public abstract class CompatDelegate {
    public static final CompactSet<WeakReference<CompatDelegate>> activeDelegates = new CompactSet<>();
}
