/*
 * Collects CSS declarations per selector and renders them as a stylesheet. add appends "style;" to
 * the selector's stored string and returns this for chaining; render splits each string on ";" and
 * writes one indented declaration per line. HashMap iteration means selectors come out in no fixed
 * order.
 */
package com.jalvito.game.squish;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class Style {
    Map<String, String> selectors;
    Style () {
        selectors = new HashMap<>();
    }

    Style add (String selector, String style) {
        String value;

        value = selectors.get(selector);

        if (value == null) {
            // For example, add("p","color:red") then add("p","margin:0") stores
            // "color:red;margin:0;".
            selectors.put(selector, style + ";");
        } else {
            selectors.put(selector, value + style + ";");
        }
        return this;
    }

    String render() {
        String s;
        String[] strs;

        s = "";

        Iterator<Map.Entry<String, String>> it = selectors.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> pairs = it.next();
            // split drops trailing empty strings, so the final ";" adds no blank declaration; that
            // stored value renders as "p {" with "color:red;" and "margin:0;" lines.
            strs = pairs.getValue().split(";");
            s = s + "\n" + pairs.getKey() + " {";

            for (int i = 0; i < strs.length; i++) {
                s = s + "\n    " + strs[i] + ";";
            }
            s = s + "\n}\n";
        }
        return s;
    }
}
