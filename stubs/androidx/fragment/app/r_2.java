// Stand-in for the ads SDK's full-screen content callback: k dismissed, l failed to show, n shown.
package androidx.fragment.app;

public class r_2 {
    public void k() {
    }

    public void l() {
    }

    public void n() {
    }
}
