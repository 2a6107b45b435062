// Stand-in for androidx.collection's ArraySet: a small set kept in a list.
package collection;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;

public class CompactSet<E> extends AbstractSet<E> {
    private final ArrayList<E> items = new ArrayList<>();

    @Override
    public boolean add(E e) {
        if (items.contains(e)) {
            return false;
        }
        return items.add(e);
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}
