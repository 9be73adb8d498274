/*
 * A Gson adapter for String that writes values as JSON primitives and reads any element back
 * through getAsString.
 */
package com.ralvania.bjadks.ahzjpx.net;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * String类型的Gson序列化和反序列化
 */
public class StringConverter implements JsonSerializer<String>, JsonDeserializer<String> {

    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A JSON number or boolean also comes back as its text, so 200 and "200" both give "200".
        return json.getAsString();
    }
}
