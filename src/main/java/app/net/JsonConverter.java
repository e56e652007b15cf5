/*
 * Converts between JSON text and nested HashMap/ArrayList values, and pretty-prints JSON. parseMap
 * runs toMap and toList over org.json objects. toJsonString runs toJsonObject and toJsonArray the
 * other way. formatJson parses first and then walks the maps with formatMap and formatArray.
 * Public methods never throw: they log and return "" or an empty map instead.
 */
package app.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

public class JsonConverter {
    /**
     * Writes one element per line, indented one tab deeper than indent. For example, ["a",1] at
     * indent "" gives "[\n\t\"a\",\n\t1\n]", and an empty list gives "[\n\n]". Strings are quoted
     * as held; other scalars use their toString.
     */
    private String formatArray(String indent, ArrayList<Object> list) {
        StringBuffer sb = new StringBuffer();
        sb.append("[\n");
        int i = 0;
        String nextIndent = indent + "\t";
        for (Object item : list) {
            if (i > 0) {
                sb.append(",\n");
            }
            sb.append(nextIndent);
            String s;
            if (item instanceof HashMap) {
                s = formatMap(nextIndent, (HashMap) item);
                sb.append(s);
            } else if (item instanceof ArrayList) {
                s = formatArray(nextIndent, (ArrayList) item);
                sb.append(s);
            } else if (item instanceof String) {
                sb.append('\"');
                sb.append(item);
                sb.append('\"');
            } else {
                sb.append(item);
            }
            i = i + 1;
        }
        sb.append('\n');
        sb.append(indent).append(']');
        return sb.toString();
    }

    /**
     * Same layout as formatArray, with each key written as "key": and no space. The entry order is
     * the HashMap's iteration order, not the order of the original text.
     */
    private String formatMap(String indent, HashMap<String, Object> map) {
        StringBuffer sb = new StringBuffer();
        sb.append("{\n");
        int i = 0;
        String nextIndent = indent + "\t";
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (i > 0) {
                sb.append(",\n");
            }
            sb.append(nextIndent);
            sb.append('\"').append(entry.getKey()).append("\":");
            Object item = entry.getValue();
            String s;
            if (item instanceof HashMap) {
                s = formatMap(nextIndent, (HashMap) item);
                sb.append(s);
            } else if (item instanceof ArrayList) {
                s = formatArray(nextIndent, (ArrayList) item);
                sb.append(s);
            } else if (item instanceof String) {
                sb.append('\"');
                sb.append(item);
                sb.append('\"');
            } else {
                sb.append(item);
            }
            i++;
        }
        sb.append('\n');
        sb.append(indent).append('}');
        return sb.toString();
    }

    /**
     * JSON null elements stay in the list as JSONObject.NULL, whereas toMap drops null values.
     */
    private ArrayList<Object> toList(JSONArray array) {
        ArrayList<Object> list = new ArrayList();
        int size = array.length();
        for (int i = 0; i < size; i++) {
            Object value = array.opt(i);
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            list.add(value);
        }
        return list;
    }

    /**
     * Keys whose value is JSON null are left out entirely, so the result may have fewer keys than
     * the object. The cast to T is unchecked.
     */
    private <T> HashMap<String, T> toMap(JSONObject object) {
        HashMap<String, T> map = new HashMap();
        Iterator<String> keysItr = object.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.opt(key);
            if (JSONObject.NULL.equals(value)) {
                value = null;
            }
            if (value != null) {
                if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                }
                map.put(key, (T) value);
            }
        }
        return map;
    }

    /**
     * Only HashMap and ArrayList elements are converted; primitive arrays inside a list are put
     * into the JSONArray as they are.
     */
    private JSONArray toJsonArray(ArrayList<Object> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (Object value : list) {
            if (value instanceof HashMap) {
                value = toJsonObject((HashMap) value);
            } else if (value instanceof ArrayList) {
                value = toJsonArray((ArrayList) value);
            }
            array.put(value);
        }
        return array;
    }

    /**
     * Unlike toJsonArray, this also expands primitive arrays and String[] values into JSONArrays
     * through primitiveArrayToList.
     */
    private <T> JSONObject toJsonObject(HashMap<String, T> map) throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, T> entry : map.entrySet()) {
            Object nested = entry.getValue();
            if (nested instanceof HashMap) {
                nested = toJsonObject((HashMap) nested);
            } else if (nested instanceof ArrayList) {
                nested = toJsonArray((ArrayList) nested);
            } else if (isPrimitiveArray(nested)) {
                nested = toJsonArray(primitiveArrayToList(nested));
            }
            object.put(entry.getKey(), nested);
        }
        return object;
    }

    /**
     * Covers exactly the types primitiveArrayToList handles, String[] included, so toJsonObject
     * never reaches that method's null return.
     */
    private boolean isPrimitiveArray(Object object) {
        return (object instanceof byte[]) || (object instanceof short[]) || (object instanceof int[]) || (object instanceof long[]) || (object instanceof float[]) || (object instanceof double[]) || (object instanceof char[]) || (object instanceof boolean[]) || (object instanceof String[]);
    }

    /**
     * Boxes each element in order into a new list, e.g. int[]{1,2} gives [1, 2] as Integers.
     */
    private ArrayList<Object> primitiveArrayToList(Object object) {
        if (object instanceof byte[]) {
            ArrayList<Object> list = new ArrayList();
            for (byte element : (byte[]) object) {
                list.add(Byte.valueOf(element));
            }
            return list;
        } else if (object instanceof short[]) {
            ArrayList<Object> list = new ArrayList();
            for (short element2 : (short[]) object) {
                list.add(Short.valueOf(element2));
            }
            return list;
        } else if (object instanceof int[]) {
            ArrayList<Object> list = new ArrayList();
            for (int element3 : (int[]) object) {
                list.add(Integer.valueOf(element3));
            }
            return list;
        } else if (object instanceof long[]) {
            ArrayList<Object> list = new ArrayList();
            for (long element4 : (long[]) object) {
                list.add(Long.valueOf(element4));
            }
            return list;
        } else if (object instanceof float[]) {
            ArrayList<Object> list = new ArrayList();
            for (float element5 : (float[]) object) {
                list.add(Float.valueOf(element5));
            }
            return list;
        } else if (object instanceof double[]) {
            ArrayList<Object> list = new ArrayList();
            for (double element6 : (double[]) object) {
                list.add(Double.valueOf(element6));
            }
            return list;
        } else if (object instanceof char[]) {
            ArrayList<Object> list = new ArrayList();
            for (char element7 : (char[]) object) {
                list.add(Character.valueOf(element7));
            }
            return list;
        } else if (object instanceof boolean[]) {
            ArrayList<Object> list = new ArrayList();
            for (boolean element8 : (boolean[]) object) {
                list.add(Boolean.valueOf(element8));
            }
            return list;
        } else if (!(object instanceof String[])) {
            return null;
        } else {
            ArrayList<Object> list = new ArrayList();
            for (String element9 : (String[]) object) {
                list.add(element9);
            }
            return list;
        }
    }

    /**
     * Invalid input does not give "": parseMap returns an empty map, which prints as "{\n\n}". For
     * example, '{"a":1}' gives "{\n\t\"a\":1\n}".
     */
    public String formatJson(String jsonStr) {
        try {
            return formatMap("", parseMap(jsonStr));
        } catch (Throwable throwable) {
            Logger.error("HashHelper", "exception:" + throwable);
            return "";
        }
    }

    /**
     * toJsonObject always returns a new object, so the "" fallback is reached only through the
     * catch, e.g. when map is null.
     */
    public <T> String toJsonString(HashMap<String, T> map) {
        String jsonString = "";
        try {
            JSONObject object = toJsonObject(map);
            return object != null ? object.toString() : jsonString;
        } catch (Throwable throwable) {
            Logger.error("HashHelper", "exception:" + throwable);
            return "";
        }
    }

    /**
     * Null or empty input gives an empty map. A top-level array such as "[1,2]" comes back as a
     * map with the single key "fakelist" holding [1, 2]. Text with leading whitespace before "["
     * is not wrapped and fails to parse as an object. On a failed parse the whole input is logged
     * and an empty map is returned.
     */
    public <T> HashMap<String, T> parseMap(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return new HashMap();
        }
        try {
            // a top-level array is wrapped so that it parses as an object
            if (jsonStr.startsWith("[") && jsonStr.endsWith("]")) {
                jsonStr = "{\"fakelist\":" + jsonStr + "}";
            }
            return toMap(new JSONObject(jsonStr));
        } catch (Throwable throwable) {
            Logger.error("HashHelper", jsonStr);
            Logger.error("HashHelper", "exception:" + throwable);
            return new HashMap();
        }
    }
}
