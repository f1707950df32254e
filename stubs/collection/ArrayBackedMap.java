// Stand-in for AndroidX ArrayMap under its minified name: hands on to androidx.collection.ArrayMap.
package collection;

public class ArrayBackedMap extends androidx.collection.ArrayMap<Object, Object> {
    public ArrayBackedMap(int capacity) {
        super(capacity);
    }
}
