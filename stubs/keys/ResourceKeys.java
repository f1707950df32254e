// Stand-in for an immutable key set (keys.ResourceKeys): the keys given to of, in order, unchangeable.
package keys;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ResourceKeys extends AbstractSet<String> {
    private final Set<String> keys;

    private ResourceKeys(Set<String> keys) {
        this.keys = Collections.unmodifiableSet(keys);
    }

    public static ResourceKeys of(String... keys) {
        return new ResourceKeys(new LinkedHashSet<>(Arrays.asList(keys)));
    }

    @Override
    public Iterator<String> iterator() {
        return keys.iterator();
    }

    @Override
    public int size() {
        return keys.size();
    }
}
