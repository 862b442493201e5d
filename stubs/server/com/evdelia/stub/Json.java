/* Part of the stand-in server (see StubServer): a small JSON writer and a reader for flat objects. */
package com.evdelia.stub;

import java.util.LinkedHashMap;
import java.util.Map;

final class Json {
    private Json() {
    }

    static String write(Object o) {
        StringBuilder sb = new StringBuilder();
        write(o, sb);
        return sb.toString();
    }

    private static void write(Object o, StringBuilder sb) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(String.valueOf(e.getKey()), sb);
                sb.append(':');
                write(e.getValue(), sb);
            }
            sb.append('}');
        } else if (o instanceof Iterable) {
            sb.append('[');
            boolean first = true;
            for (Object v : (Iterable<?>) o) {
                if (!first) {
                    sb.append(',');
                }
                first = false;
                write(v, sb);
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        }
    }

    /** Reads the top-level string, number and boolean fields of a JSON object (enough for the app's JSON bodies). */
    static Map<String, String> readFlat(String s) {
        Map<String, String> out = new LinkedHashMap<>();
        int i = s.indexOf('{') + 1;
        while (i > 0 && i < s.length()) {
            int ks = s.indexOf('"', i);
            if (ks < 0) {
                break;
            }
            int ke = s.indexOf('"', ks + 1);
            String key = s.substring(ks + 1, ke);
            int c = s.indexOf(':', ke) + 1;
            while (Character.isWhitespace(s.charAt(c))) {
                c++;
            }
            StringBuilder v = new StringBuilder();
            if (s.charAt(c) == '"') {
                for (c++; s.charAt(c) != '"'; c++) {
                    char ch = s.charAt(c);
                    if (ch == '\\') {
                        char n = s.charAt(++c);
                        if (n == 'u') {
                            v.append((char) Integer.parseInt(s.substring(c + 1, c + 5), 16));
                            c += 4;
                        } else {
                            v.append(n == 'n' ? '\n' : n == 't' ? '\t' : n == 'r' ? '\r' : n);
                        }
                    } else {
                        v.append(ch);
                    }
                }
                c++;
            } else {
                while (c < s.length() && ",}".indexOf(s.charAt(c)) < 0) {
                    v.append(s.charAt(c++));
                }
            }
            out.put(key, v.toString().trim());
            i = s.indexOf(',', c) + 1;
        }
        return out;
    }
}
