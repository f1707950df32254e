/*
 * Checks that NodeSelector and its PathStep entries are read from JSON, including the defaults
 * used for optional fields and the exceptions thrown when a required name is absent.
 */
package app.nodeselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class NodeSelectorTest {
    @Test
    public void readsSelectorAndStepsWithDefaults() throws Exception {
        // The first step leaves out index, tag and match_bitmask, and the second sets them, so one
        // parse covers both the defaults and the explicit values.
        NodeSelector selector = new NodeSelector(new JSONObject(
                "{\"name\":\"btn\",\"path\":[{\"class_name\":\"Button\",\"id\":5,\"text\":\"OK\"},"
                        + "{\"class_name\":\"TextView\",\"index\":2,\"tag\":\"t\",\"description\":\"d\",\"hint\":\"h\",\"match_bitmask\":3}],"
                        + "\"path_type\":\"relative\",\"value\":\"v\"}"));
        assertEquals("btn", selector.name);
        assertEquals("v", selector.value);
        assertEquals("relative", selector.pathType);
        assertEquals(2, selector.path.size());
        PathStep button = (PathStep) selector.path.get(0);
        assertEquals("Button", button.className);
        // When a field is missing, index defaults to -1, tag to the empty string and match_bitmask
        // to 0.
        assertEquals(-1, button.index);
        assertEquals(5, button.id);
        assertEquals("OK", button.text);
        assertEquals("", button.tag);
        assertEquals(0, button.matchBitmask);
        PathStep text = (PathStep) selector.path.get(1);
        assertEquals(2, text.index);
        assertEquals("h", text.hint);
        assertEquals(3, text.matchBitmask);

        // With only a name, value defaults to the empty string, path_type to "absolute" and the
        // path to no steps.
        NodeSelector bare = new NodeSelector(new JSONObject("{\"name\":\"n\"}"));
        assertEquals("", bare.value);
        assertEquals("absolute", bare.pathType);
        assertEquals(0, bare.path.size());
    }

    @Test
    public void missingRequiredNamesThrow() throws Exception {
        try {
            // name is required, and the JSONException from the JSON lookup carries the message "No
            // value for name".
            new NodeSelector(new JSONObject("{}"));
            fail();
        } catch (JSONException e) {
            assertEquals("No value for name", e.getMessage());
        }
        try {
            // Every step needs class_name, even when it gives an id.
            new NodeSelector(new JSONObject("{\"name\":\"n\",\"path\":[{\"id\":1}]}"));
            fail();
        } catch (JSONException e) {
            assertEquals("No value for class_name", e.getMessage());
        }
    }
}
