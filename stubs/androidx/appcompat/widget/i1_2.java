// Stand-in for AppCompat's VectorEnabledTintResources: a says whether vector drawables may be
// loaded from resources.
package androidx.appcompat.widget;

public class i1_2 {
    public static boolean a;
}
