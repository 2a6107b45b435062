// Stand-in for Firebase's ComponentFactory: makes a component from the container.
package g7;

public interface e_2 {
    Object a(c_2 container);
}
