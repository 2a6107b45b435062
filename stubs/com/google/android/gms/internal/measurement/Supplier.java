// Stand-in for the measurement SDK's Supplier: zza() supplies a value.
package com.google.android.gms.internal.measurement;

public interface Supplier {
    Object zza();
}
