// Stand-in for the measurement SDK's flag holder: FLAGS supplies the process's flag map, made on first use.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.ConcurrentHashMap;

public class FlagHolder {
    public static final MemoizingSupplier FLAGS = new MemoizingSupplier(ConcurrentHashMap::new);
}
