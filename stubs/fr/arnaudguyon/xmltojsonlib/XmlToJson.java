/*
 * Stand-in for the XmlToJson library (fr.arnaudguyon.xmltojsonlib), which no registry here serves.
 * Only what CB_DownloadAndProcessAdsXML and CB_DownloadAndProcessResultsXML call: Builder(InputStream,
 * encoding).build() and toJson(). It converts for real: an element becomes {name: value}, where the
 * value is its text when it has neither attributes nor child elements, and otherwise an object of its
 * attributes and children; a child name that repeats becomes an array, a single one an object.
 */
package fr.arnaudguyon.xmltojsonlib;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

public class XmlToJson {

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    /** The converted document, or null when the input was not well-formed XML. */
    public JSONObject toJson() {
        return json;
    }

    public static class Builder {
        private final InputStream inputStream;
        private final String inputEncoding;

        public Builder(InputStream inputStream, String inputEncoding) {
            this.inputStream = inputStream;
            this.inputEncoding = inputEncoding;
        }

        public XmlToJson build() {
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(inputStream, inputEncoding);
                parser.nextTag();
                JSONObject root = new JSONObject();
                root.put(parser.getName(), readElement(parser));
                return new XmlToJson(root);
            } catch (Exception e) {
                return new XmlToJson(null);
            }
        }

        /** Reads the element the parser is at, up to its end tag. */
        private static Object readElement(XmlPullParser parser) throws Exception {
            JSONObject object = new JSONObject();
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                object.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            int event;
            while ((event = parser.next()) != XmlPullParser.END_TAG) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    put(object, name, readElement(parser));
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                }
            }
            String content = text.toString().trim();
            if (object.length() == 0) {
                return content;
            }
            if (!content.isEmpty()) {
                object.put("content", content);
            }
            return object;
        }

        private static void put(JSONObject object, String name, Object value) throws JSONException {
            Object existing = object.opt(name);
            if (existing == null) {
                object.put(name, value);
            } else if (existing instanceof JSONArray) {
                ((JSONArray) existing).put(value);
            } else {
                object.put(name, new JSONArray().put(existing).put(value));
            }
        }
    }
}
