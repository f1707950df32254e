/*
 * Parses a selector from JSON into a required name, an optional value, a list of PathStep entries
 * and a path type.
 */
package app.nodeselector;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NodeSelector {
    public final String name;
    public final ArrayList path;
    public final String pathType;
    public final String value;

    public NodeSelector(JSONObject jsonObject) throws JSONException {
        // getString makes "name" required and throws JSONException when it is missing, while
        // "value" falls back to an empty string.
        this.name = jsonObject.getString("name");
        this.value = jsonObject.optString("value");
        ArrayList pathArr = new ArrayList();
        JSONArray jsonPathArray = jsonObject.optJSONArray("path");
        // Without a "path" array the list stays empty; a non-object entry makes getJSONObject
        // throw, which abandons the whole selector.
        if (jsonPathArray != null) {
            int i = 0;
            while (i < jsonPathArray.length()) {
                pathArr.add(new PathStep(jsonPathArray.getJSONObject(i)));
                i++;
            }
        }
        this.path = pathArr;
        // Defaults to "absolute" when the key is missing.
        this.pathType = jsonObject.optString("path_type", "absolute");
    }
}
