package com.bytedance.ies.xbridge.model.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import bridge.JsonArray;
import bridge.JsonObject;
import bridge.JsonType;
import bridge.JsonValue;

import org.junit.Test;

import java.util.List;
import java.util.Map;

public class XBridgeParamModelTest {

    /** A page's call params as the bridge hands them over. */
    static JsonObject params(Map<String, Object> map) {
        return new JsonObject() {
            @Override
            public boolean hasKey(String key) {
                return map.containsKey(key);
            }

            @Override
            public JsonValue get(String key) {
                return value(map.get(key));
            }
        };
    }

    @SuppressWarnings("unchecked")
    static JsonValue value(Object v) {
        return new JsonValue() {
            @Override
            public JsonType getType() {
                if (v instanceof Boolean) return JsonType.Boolean;
                if (v instanceof Integer) return JsonType.Int;
                if (v instanceof String) return JsonType.String;
                if (v instanceof Map) return JsonType.Map;
                if (v instanceof List) return JsonType.Array;
                return JsonType.Null;
            }

            @Override public boolean asBoolean() { return (Boolean) v; }
            @Override public int asInt() { return (Integer) v; }
            @Override public String asString() { return (String) v; }
            @Override public JsonObject asMap() { return params((Map<String, Object>) v); }

            @Override
            public JsonArray asArray() {
                List<String> list = (List<String>) v;
                return new JsonArray() {
                    @Override public int size() { return list.size(); }
                    @Override public String getString(int index) { return list.get(index); }
                };
            }
        };
    }

    @Test
    public void chooseMediaTakesThePageParamsAndNeedsASourceType() {
        XChooseMediaMethodParamModel model = XChooseMediaMethodParamModel.convert(params(Map.of(
                "mediaTypes", List.of("image", "video"), "sourceType", "album", "maxCount", 3,
                "compressImage", true, "cameraType", "front")));
        assertEquals(List.of("image", "video"), model.getMediaTypes());
        assertEquals("album", model.getSourceType());
        assertEquals(3, model.getMaxCount());
        assertTrue(model.getCompressImage());
        assertFalse(model.getSaveToPhotoAlbums());
        assertEquals("front", model.getCameraType());

        assertNull(XChooseMediaMethodParamModel.convert(params(Map.of("mediaTypes", List.of("image")))));
        // A count of the wrong type keeps the default.
        assertEquals(1, XChooseMediaMethodParamModel.convert(params(Map.of(
                "mediaTypes", List.of(), "sourceType", "camera", "maxCount", "3"))).getMaxCount());
    }

    @Test
    public void uploadImageNeedsAUrlAndAFileAndKeepsItsFormAndHeaders() {
        XUploadImageMethodParamModel model = XUploadImageMethodParamModel.convert(params(Map.of(
                "url", "https://upload.example/img", "filePath", "/sdcard/a.png",
                "header", Map.of("token", "t"))));
        assertEquals("https://upload.example/img", model.getUrl());
        assertEquals("/sdcard/a.png", model.getFilePath());
        assertNull(model.getParams());
        assertTrue(model.getHeader().hasKey("token"));

        assertNull(XUploadImageMethodParamModel.convert(params(Map.of("url", "https://upload.example/img"))));
    }
}
