/*
 * Checks JsonUtils round trips: a bean to JSON and back, null for malformed JSON, and copying
 * between two classes that share field names, both singly and in lists.
 */
package com.ralvania.bjadks.ahzjpx.net;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class JsonUtilsTest {
    static class UserA {
        String name;
        int age;

        UserA(String name, int age) {
            this.name = name;
            this.age = age;
        }
    }

    /**
     * Shares only field names with UserA, so the conversions are tested between unrelated classes.
     */
    static class UserB {
        String name;
        int age;
    }

    @Test
    public void beansGoToJsonAndBack() {
        String json = JsonUtils.toJson(new UserA("张三", 30));
        assertEquals("{\"name\":\"张三\",\"age\":30}", json);
        UserA back = JsonUtils.fromJson(json, UserA.class);
        assertEquals("张三", back.name);
        assertEquals(30, back.age);
        // Truncated JSON gives null rather than an exception.
        assertNull(JsonUtils.fromJson("{\"name\":", UserA.class));

        UserB b = JsonUtils.modelA2B(new UserA("李四", 40), UserB.class);
        assertEquals("李四", b.name);
        assertEquals(40, b.age);
        List<UserB> list = JsonUtils.listModelA2B(Arrays.asList(new UserA("a", 1), new UserA("b", 2)), UserB.class);
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).name);
        // An empty list gives null, not an empty list, just as a null input does.
        assertNull(JsonUtils.listModelA2B(new ArrayList<UserA>(), UserB.class));
        assertNull(JsonUtils.listModelA2B(null, UserB.class));
    }
}
