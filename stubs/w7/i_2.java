// Stand-in for a Firebase Provider: b() supplies a value.
package w7;

public interface i_2 {
    Object b();
}
