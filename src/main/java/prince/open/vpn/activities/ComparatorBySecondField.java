/*
 * Orders two JSON objects by the strings each holds under a looked-up key, comparing them
 * lexicographically with String.compareTo.
 */
package prince.open.vpn.activities;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringLookup;

public final class ComparatorBySecondField implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        JSONObject A = (JSONObject) a;
        JSONObject B = (JSONObject) b;
        String keyA = new String();
        String keyB = new String();

        // If a lacks its key, the exception skips reading b, so both stay empty and the pair
        // compares equal; if only b lacks it, b's empty string sorts first.
        try {
            keyA = (String) A.get(StringLookup.get(5582487989064235446L));
            keyB = (String) B.get(StringLookup.get(5582487928934693302L));
        } catch (JSONException ignored) {}

        return keyA.compareTo(keyB);
    }
}
