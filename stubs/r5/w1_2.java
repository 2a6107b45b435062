// Stand-in for the measurement SDK's Supplier: zza() supplies a value.
package r5;

public interface w1_2 {
    Object zza();
}
